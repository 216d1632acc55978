/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the server's pay content.
 */
package com.baidu.paysdk.datamodel;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.base.datamodel.PayData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DirectPayContentResponse {

    public User user;

    public PayData.DirectPayPay pay;

    public Misc misc;

    public Sp sp;

    public String cashdesk_type;

    public CardData.BondCard[] bond_card_list;

    public String getSpSign() {
        return sp != null ? sp.sign : "";
    }

    public String getSpNo() {
        return sp != null ? sp.sp_no : "";
    }

    public String getSpUno() {
        return sp != null ? sp.sp_uno : "";
    }

    public String getSpPostNoiseValue() {
        return sp != null ? sp.post_noise_value : "";
    }

    public String getSpName() {
        return sp != null ? sp.sp_name : "";
    }

    public CardData.BondCard[] getBondCards() {
        return bond_card_list;
    }

    public CardData.BondCard[] getCompletdBondCards() {
        return cards(false, true);
    }

    public boolean hasBindCards() {
        return cards(false, false).length > 0;
    }

    public boolean hasBindDebits() {
        return cards(true, false).length > 0;
    }

    public boolean hasCompledCards() {
        return cards(false, true).length > 0;
    }

    public boolean hasCompledDebits() {
        return cards(true, true).length > 0;
    }

    private CardData.BondCard[] cards(boolean debitOnly, boolean completedOnly) {
        List<CardData.BondCard> found = new ArrayList<>();
        if (bond_card_list != null) {
            for (CardData.BondCard card : bond_card_list) {
                if ((!debitOnly || card.card_type == 2) && (!completedOnly || card.isCompled())) {
                    found.add(card);
                }
            }
        }
        return found.toArray(new CardData.BondCard[0]);
    }

    // Nothing beyond the screen that holds it keeps the pay content here.
    public void storeResponse(Context context) {
    }

    public static class User {

        public Score score;

        public Account account;

        public String certificate_code;

        public String true_name;

        public boolean has_mobile_pwd;

        public String getCanAmount() {
            return account != null && !TextUtils.isEmpty(account.can_amount)
                    ? account.can_amount : "0";
        }

        public boolean hasMobilePwd() {
            return has_mobile_pwd;
        }

        public void setHasMobilePwd() {
            has_mobile_pwd = true;
        }

        public boolean isBalanceEnough(String money) {
            return !TextUtils.isEmpty(money)
                    && new BigDecimal(getCanAmount()).compareTo(new BigDecimal(money)) >= 0;
        }
    }

    public static class Score {

        public String score_num;
    }

    public static class Account {

        public String can_amount;

        public boolean hasCanAmount() {
            return !TextUtils.isEmpty(can_amount) && new BigDecimal(can_amount).signum() > 0;
        }
    }

    public static class Misc {

        public String inside_trans_order;

        public String getInsideTransOrder() {
            return inside_trans_order;
        }
    }

    public static class Sp {

        public String sp_no;

        public String sp_uno;

        public String sp_name;

        public String sign;

        public String post_noise_value;

        public String seller_user_id;

        public String getSellerUserId() {
            return seller_user_id;
        }
    }
}
