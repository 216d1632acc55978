/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): shows the custom keyboard (CustomKeyboard.hide() undoes it).
 */
package unnamed;

import android.view.View;

public class ShowKeyboardTask implements Runnable {

    private final CustomKeyboard keyboard;

    public ShowKeyboardTask(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.keyboardView.setEnabled(true);
        keyboard.keyboardView.setVisibility(View.VISIBLE);
    }
}
