/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the key listener of the custom keyboard. Delete, shift, mode change and done are
 * Keyboard's codes; any other code is a character for the focused field.
 */
package unnamed;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;

public class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    private final CustomKeyboard keyboard;

    public KeyboardActionListener(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                keyboard.sendKeyEvent(KeyEvent.KEYCODE_DEL);
                break;
            case Keyboard.KEYCODE_SHIFT:
                keyboard.toggleShift();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                Keyboard current = keyboard.keyboardView.getKeyboard();
                if (current == keyboard.symbolsKeyboard || current == keyboard.symbolsShiftKeyboard) {
                    keyboard.showQwertyKeyboard();
                } else {
                    keyboard.showRandomNumberKeyboard();
                }
                break;
            case Keyboard.KEYCODE_DONE:
            case Keyboard.KEYCODE_CANCEL:
                keyboard.hide();
                break;
            default:
                keyboard.sendKey(primaryCode);
                break;
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
