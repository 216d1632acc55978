/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a dialog with the SDK's theme. Built in code: a content area over a negative and a
 * positive button; a button with no listener of its own dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ThemedDialog extends Dialog {

    protected Context context;
    private LinearLayout contentLayout;
    private Button negativeButton;
    private Button positiveButton;

    public ThemedDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        contentLayout = new LinearLayout(context);
        root.addView(contentLayout);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setOnClickListener(v -> dismiss());
        positiveButton.setOnClickListener(v -> dismiss());
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setContent(View content) {
        contentLayout.removeAllViews();
        contentLayout.addView(content);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void hideNegativeButton() {
        negativeButton.setVisibility(View.GONE);
    }
}
