/*
 * A button that disables itself for 60 seconds after startCountdown, shows the seconds left, then
 * re-enables itself with a retry label.
 */
package com.calrodex.library.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：倒计时期间不可点击
 */
public class SHMsgCodeButton extends AppCompatButton {

    private static final int SECONDS = 60;
    private CountDownTimer timer;

    public SHMsgCodeButton(Context context) {
        super(context);
    }

    public SHMsgCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so a tick at 59400 ms shows (59400 + 999) / 1000 = 60 rather than 59.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText("重新获取");
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks from touching a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
