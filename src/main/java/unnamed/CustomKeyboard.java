/*
 * Drives an on-screen KeyboardView inside the host activity in place of the system input method.
 * show picks a layout from the focused field's input class, and sendKey writes pressed characters
 * into the focused SafeEditText. toggleShift flips case on the letter layout or swaps between the
 * two digit layouts. The three layouts are built lazily and reused, and each time a digit layout
 * is shown its first ten keys get a fresh random order of 0 to 9.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.android.pay.SafePay;
import com.baidu.wallet.base.widget.SafeEditText;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("NewApi")
public class CustomKeyboard {

    static final String TAG = CustomKeyboard.class.getSimpleName();
    private ImeKeyboard qwertyKeyboard;
    private ImeKeyboard currentKeyboard;
    ImeKeyboard symbolsKeyboard;
    ImeKeyboard symbolsShiftKeyboard;

    private String specialChars = "~!@#$%^&*()+`-=[]\\{}|;_':\",./<>?";
    private boolean shifted = false;

    KeyboardView keyboardView;

    /**
     * Supplies the activity whose window holds the keyboard view and the focused field, and the
     * handler used to delay showing.
     */
    Host host;
    /**
     * Chooses which digit layout showRandomNumberKeyboard uses: true for the unshifted symbols
     * layout and false for the shifted one. show resets it to true.
     */
    boolean symbolsPage = true;

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardActionListener(this);

    /**
     * keyboardResId must name a KeyboardView already in the host activity's layout, since the
     * lookup and the listener registration both happen here.
     */
    public CustomKeyboard(Host host, int keyboardResId) {
        this.host = host;
        this.keyboardView = (KeyboardView) this.host.getActivity().findViewById(keyboardResId);
        this.keyboardView.setPreviewEnabled(false); // NOTE 不显示长按气泡
        this.keyboardView.setOnKeyboardActionListener(keyListener);
    }

    final void sendKey(int keyCode) {
        LogUtil.d(TAG, "sendKey");
        View focus = host.getActivity().getWindow().getCurrentFocus();
        // Writes only to a focused view whose class is exactly SafeEditText; a subclass or any
        // other view type is skipped.
        if (focus == null || focus.getClass() == SafeEditText.class) {
            SafeEditText editText = (SafeEditText) focus;
            if (editText != null) {
                Editable editable = editText.getText();
                int start = editText.getSelectionStart();
                // When b() is nonzero, a character accepted by a(keyCode) goes through SafePay's
                // inputKeyboardChar and the returned text is set with setJniText. Otherwise the
                // character is inserted plainly at the cursor.
                if (editText.b() != 0) {
                    if (editText.a(keyCode)) {
                        editText.setJniText(SafePay.a().inputKeyboardChar(
                                editText.b(), (char) keyCode,
                                editText.getMaxLen()));
                    }
                } else {
                    editable.insert(start, Character.toString((char) keyCode));
                }
            }
        }
    }

    final void sendKeyEvent(int keyCode) {
        try {
            // A down event followed by its matching up event makes one full key press. Exceptions
            // from either dispatch are caught and dropped.
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            host.getActivity().dispatchKeyEvent(down);

            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            host.getActivity().dispatchKeyEvent(up);
        } catch (Exception e) {
        }
    }

    final void showRandomNumberKeyboard() {
        if (symbolsPage) {
            if (symbolsKeyboard == null) {
                symbolsKeyboard = new ImeKeyboard(this.host.getActivity(),
                        ResourceUtil.getXmlId(this.host.getActivity(),
                                "ebpay_symbols"));
            }
            symbolsKeyboard.setShifted(false);
            currentKeyboard = symbolsKeyboard;
        } else {
            if (symbolsShiftKeyboard == null) {
                symbolsShiftKeyboard = new ImeKeyboard(this.host.getActivity(),
                        ResourceUtil.getXmlId(this.host.getActivity(),
                                "ebpay_symbols_shift"));
            }
            symbolsShiftKeyboard.setShifted(true);
            currentKeyboard = symbolsShiftKeyboard;
        }

        List<Keyboard.Key> keys = currentKeyboard.getKeys();
        int[] rands = shuffleDigits();
        // Only indices 0 to 9 are relabeled, matching the ten entries of rands; later keys keep
        // their labels and codes from the layout.
        for (int i = 0; i < keys.size(); i++) {
            if (i < 10) {
                keys.get(i).label = "" + rands[i];
                // Adding 48 turns the digit into its character code; for example, 7 becomes 55,
                // which is '7'.
                keys.get(i).codes[0] = rands[i] + 48;
            }
        }

        keyboardView.setKeyboard(currentKeyboard);
        LogUtil.d(TAG, "key with=" + currentKeyboard.getKeys().get(0).width
                + "#" + keyboardView.getMeasuredWidth());
    }

    /**
     * Builds a random permutation of 0 to 9 by repeatedly taking a SecureRandom index into the
     * shrinking list of remaining digits. For example, if the first nextInt(10) returns 3, digit 3
     * goes into slot 9 and the list drops to nine entries.
     */
    private int[] shuffleDigits() {
        int[] digitArray = new int[10];
        ArrayList<Integer> holder = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            holder.add(i);
        }

        Random random = new SecureRandom();
        for (int i = 10; i > 0; i--) {
            int ran = random.nextInt(i);
            LogUtil.info("key", "i=" + i + "#ran len="
                    + holder.size());
            digitArray[i - 1] = holder.get(ran);
            holder.remove(ran);
        }
        return digitArray;
    }

    final void showQwertyKeyboard() {
        if (qwertyKeyboard == null) {
            qwertyKeyboard = new ImeKeyboard(this.host.getActivity(),
                    ResourceUtil.getXmlId(this.host.getActivity(),
                            "ebpay_qwerty"));
        }
        currentKeyboard = qwertyKeyboard;
        keyboardView.setShifted(shifted);
        keyboardView.setKeyboard(currentKeyboard);
        LogUtil.d(TAG, "key with=" + currentKeyboard.getKeys().get(0).width
                + "#" + keyboardView.getMeasuredWidth());
    }

    final void toggleShift() {
        if (keyboardView != null) {
            Keyboard k = keyboardView.getKeyboard();
            if (qwertyKeyboard == k) {
                // On the letter layout the view stays shifted while shifted is set; otherwise each
                // call flips its shift state.
                keyboardView.setShifted(shifted ? true : !keyboardView
                        .isShifted());
            } else if (k == symbolsKeyboard) {
                symbolsPage = false;
                showRandomNumberKeyboard();
            } else if (k == symbolsShiftKeyboard) {
                symbolsPage = true;
                showRandomNumberKeyboard();
            }
        }
    }

    public void show(SafeEditText focus) {
        LogUtil.d(TAG, "showCustomKeyboard1111");
        if (null == focus) {
            return;
        }

        InputMethodManager im = (InputMethodManager) host.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        
        // Shift and page state are reset on every show, so the keyboard always opens unshifted and
        // on the first digit layout.
        int type = focus.getInputType();
        shifted = false;
        symbolsPage = true;

        LogUtil.d(TAG, "inputtype=" + type + "#" + (type & InputType.TYPE_MASK_CLASS));
        switch (type & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT:
                showQwertyKeyboard();
                break;
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                showRandomNumberKeyboard();
                break;
            default:
                showQwertyKeyboard();
                break;
        }
        // Every switch branch sets currentKeyboard, so the enter-key label applied here matches
        // the layout just chosen.
        currentKeyboard.applyImeAction(host.getActivity().getResources(),
                focus.getImeOptions());

        // ShowKeyboardTask is posted to run 200 ms later on the host's handler, after the system
        // input method has been told to hide.
        host.getHandler().postDelayed(new ShowKeyboardTask(this), 200);

    }

    public boolean isVisible() {
        LogUtil.info("key",
                "isCustomKeyboardVisible="
                        + (keyboardView.getVisibility() == View.VISIBLE));
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * True when the character for keyCode is in specialChars; for example, '@' (64) matches and
     * 'a' does not.
     */
    public boolean isSpecialChar(int keyCode) {
        return specialChars.contains(String.valueOf((char) keyCode));
    }

    public void hide() {
        LogUtil.info("key", "hideCustomKeyboard");
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    public interface Host {

        Activity getActivity();

        Handler getHandler();

    }

}
