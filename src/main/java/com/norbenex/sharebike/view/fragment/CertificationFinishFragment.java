/*
 * Last step of certification. On view creation it starts a 3-second countdown that relabels the ok
 * button each second, then calls onFinishSuccess on the host if the host implements
 * RealNameListener. onDestroyView cancels and drops the timer, so a recreated view starts a fresh
 * countdown with its own tick counter.
 */
package com.norbenex.sharebike.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseFragment;

import unnamed.RealNameListener;

/**
 * Counts down on the ok button, then reports onFinishSuccess. A button press reports it
 * right away.
 */
public class CertificationFinishFragment extends BaseFragment {

    @BindView(R.id.ok_btn)
    Button mOkBtn;

    private CountDownTimer countDownTimer;
    private final int seconds = 3;
    private RealNameListener listener;

    @OnClick void onBtnClick() {
        notifyFinish();
    }

    public static CertificationFinishFragment newInstance(){
        return new CertificationFinishFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RealNameListener){
            listener  = (RealNameListener) activity;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certification_finish;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCountdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCountdown();
    }

    private void startCountdown(){
        // The timer is built only once per view; cancel() before start() makes a repeat call
        // restart from the full 3000 ms at 100 ms ticks.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(seconds * 1000, 100) {
                public int tickCount = 0;
                @Override
                public void onTick(long millisUntilFinished) {
                    // refresh the label once per second (every 10 ticks of 100 ms)
                    if (tickCount % 10 == 0) {
                        // Rounds up to whole seconds and caps at 3: 2950 ms gives 2 + 1 = 3, 1200
                        // ms gives 2, and a tick at exactly 3000 ms would give 4, clamped to 3.
                        int s = (int)millisUntilFinished / 1000 + 1;
                        if (s > seconds) {
                            s =  seconds;
                        }
                        mOkBtn.setText(getString(R.string.certified_finish_btn_label, s));
                    }
                    tickCount++;
                }

                @Override
                public void onFinish() {
                    notifyFinish();
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void notifyFinish(){
        // Without a RealNameListener host, both the timer's end and the button press finish
        // silently.
        if (null != listener){
            listener.onFinishSuccess();
        }
    }
}
