/*
 * Countdown for a verification-code button: construction disables the view and starts at once,
 * each tick shows the whole seconds left, and onFinish restores the label and re-enables the view.
 */
package com.bridarex.postgraduate.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class TimecountUtils extends CountDownTimer {
    TextView view;
    public TimecountUtils(long millisInFuture, long countDownInterval,View view) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        // view must be a TextView, or the cast throws ClassCastException.
        this.view=(TextView)view;
        view.setEnabled(false);
        start();
    }

    @Override
    public void onFinish() {//计时完毕时触发   
        view.setText("获取验证码");
        view.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示   
        // Integer division, so 59,400 ms shows as 59.
        view.setText(millisUntilFinished/1000+"秒后重试");
    }

}
