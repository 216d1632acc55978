/*
 * A bottom dialog offering camera, gallery or cancel, which reports the choice through
 * OnPhotoSelectListener. onCreateView drops the title bar, inflates the layout and binds the three
 * click handlers. onStart then stretches the window to full width at the bottom of the screen.
 * Each handler closes the dialog first and only then notifies the listener, if one is set, and
 * onDestroy drops the listener.
 */
package com.norbenex.sharebike.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.sharebike.R;

import unnamed.AppLogger;

public class BottomSelectPhotoDialog extends DialogFragment {

    public interface OnPhotoSelectListener {
        void onCamera ();
        void onGallery ();
        void onCancel ();
    }
    
    /**
     * A plain field, not saved with the fragment, so a fragment the system recreates has it null;
     * the handlers' null checks cover that case.
     */
    private OnPhotoSelectListener listener;
    
    @OnClick(R.id.select_icon_from_camera_btn)
    void onClickCamera () {
        // dismissAllowingStateLoss does not throw when the host has already saved its state, and
        // the dialog closes whether or not a listener is set.
        dismissAllowingStateLoss();
        if (listener != null)
            listener.onCamera();
    }
    
    @OnClick(R.id.select_icon_from_gallery_btn)
    void onClickGallery () {
        dismissAllowingStateLoss();
        if (listener != null)
            listener.onGallery();
    }
    
    @OnClick(R.id.cancel_btn)
    void onClickCancel () {
        dismissAllowingStateLoss();
        if (listener != null)
            listener.onCancel();
    }
    
    @Override
    public void onStart() {
        // Runs after super.onStart has shown the dialog, so the window settings apply to the live
        // window on every start.
        super.onStart();
        setupWindow();
    }
    
    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.buttom_dailog, container);
        ButterKnife.bind(this, view);
        return view;
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity together give a full-width
        // strip along the bottom edge. The transparent background lets the layout's own background
        // show.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }
    
    @Override
    public void onDestroy() {
        AppLogger.logDebugMessage("BottomSelectPhotoDialog", "onDestroy");
        super.onDestroy();
        // Clearing the listener here means something still holding this fragment no longer keeps
        // the host reachable through it.
        listener = null;
    }
}
