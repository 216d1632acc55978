/*
 * A small square dialog that shows a progress layout with an optional message. onCreateView reads
 * the message once, so setMessage must be called before the view is created. onCreateView also
 * configures the window: centered, with a transparent background.
 */
package com.norbenex.sharebike.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;

import unnamed.ScreenUtils;

public class ProgressDialog extends DialogFragment {
    
    /**
     * Kept in a plain field, so a fragment the system recreates shows the layout's default text.
     */
    private String message;
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.progress_dailog, container);
        TextView contentView = (TextView) view.findViewById(R.id.dlg_content);
        // A null or empty message leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(message))
            contentView.setText(message);
        setupWindow();
        return view;
    }
    
    private void setupWindow() {
        Window window = getDialog().getWindow();  
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();  
        window.setGravity(Gravity.CENTER);
        // Width and height both get this same converted value of 120, so the window is square.
        int widthAndHeight = ScreenUtils.dpToPx(BikeApplication.getInstance(), 120.0F);
        wlp.height = widthAndHeight;
        wlp.width = widthAndHeight;
        window.setAttributes(wlp);
    }
    
}
