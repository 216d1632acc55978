/*
 * Converts tokens and users in both directions between the stored model types and the domain entry
 * types, whose Token accessors use snake_case names. The model-to-entry overloads return null for
 * null input, while the entry-to-model overloads read their argument directly and need it
 * non-null. Because all four share the name transform, a bare null argument is ambiguous and will
 * not compile, so callers must pass a typed reference.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.sharebike.data.model.TokenModel;
import com.norbenex.sharebike.data.model.UserModel;
import com.norbenex.sharebike.domain.entry.Token;
import com.norbenex.sharebike.domain.entry.User;

public class UserMapper {

    public static Token transform(TokenModel model) {
        Token token = null;
        if (model != null) {
            token = new Token();
            // All five token fields, including both expiry values, are copied one-to-one without
            // conversion.
            token.setAccess_token(model.getAccessToken());
            token.setAccess_token_expires(model.getAccessTokenExpires());
            token.setAuthorization_type(model.getAuthorizationType());
            token.setRefresh_token(model.getRefreshToken());
            token.setRefresh_token_expires(model.getRefreshTokenExpires());
        }
        return token;
    }

    public static User transform(UserModel entry) {
        User user = null;
        if (entry != null) {
            user = new User();
            // Create and login times are not copied to the User, so a model mapped to a User and
            // back loses both.
            user.setUserId(entry.getUserId());
            user.setChannel(entry.getChannel());
            user.setNickName(entry.getNickName());
            user.setIsCertification(entry.getIsCertification());
            user.setIsCash(entry.getIsCash());
            user.setRealName(entry.getRealName());
            user.setCardNo(entry.getCardNo());
            user.setTelephone(entry.getTelephone());
            user.setThumbnailIcon(entry.getThumbnailIcon());
            user.setOriginalIcon(entry.getOriginalIcon());
            user.setPoints(entry.getPoints());
        }
        return user;
    }

    public static UserModel transform(User entry) {
        // There is no null check: a null User throws NullPointerException on the first getter.
        UserModel model = new UserModel();
        model.setChannel(entry.getChannel());
        model.setCreateTime(entry.getCreateTime());
        model.setNickName(entry.getNickName());
        model.setLoginTime(entry.getLoginTime());
        model.setUserId(entry.getUserId());
        model.setTelephone(entry.getTelephone());
        model.setOriginalIcon(entry.getOriginalIcon());
        model.setThumbnailIcon(entry.getThumbnailIcon());
        model.setIsCertification(entry.getIsCertification());
        model.setIsCash(entry.getIsCash());
        model.setRealName(entry.getRealName());
        model.setCardNo(entry.getCardNo());
        model.setPoints(entry.getPoints());
        return model;
    }

    public static TokenModel transform(Token entry) {
        // A null Token likewise throws on its first getter. The five fields map back one-to-one.
        TokenModel model = new TokenModel();
        model.setAccessToken(entry.getAccess_token());
        model.setAccessTokenExpires(entry.getAccess_token_expires());
        model.setAuthorizationType(entry.getAuthorization_type());
        model.setRefreshToken(entry.getRefresh_token());
        model.setRefreshTokenExpires(entry.getRefresh_token_expires());
        return model;
    }
}
