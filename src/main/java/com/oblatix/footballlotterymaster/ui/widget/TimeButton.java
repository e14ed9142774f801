/*
 * A button that counts down after each click: it calls the caller's listener, disables itself and
 * shows prefixText with the seconds left, then re-enables showing finishText. A java.util.Timer
 * fires TimeButtonTask each second on a background thread, and the task posts to
 * TimeButtonHandler, which updates the text and remainingMillis and stops the timer at the end.
 * saveState and restoreState carry the remaining time across a pause through the shared
 * MyApp.timestamps map.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.oblatix.footballlotterymaster.MyApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button  implements View.OnClickListener{
    /**
     * Milliseconds left; TimeButtonHandler shows it and then lowers it by 1000 on each tick.
     */
    long remainingMillis;
    private long durationMillis=60*1000L;

    String prefixText="重新获取";
    String finishText ="重新获取";
    private Timer timer;
    private TimerTask timerTask;
    private OnClickListener clickListener;
    private final String remainingKey="time";
    private final String savedAtKey="ctime";
    Map<String, Long> storage=new HashMap<String, Long>();
    @SuppressLint("HandlerLeak")
    Handler handler=new TimeButtonHandler(this);
    public TimeButton(Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }
    private void initTimer(){
        remainingMillis=durationMillis;
        // A cancelled Timer or an already scheduled TimerTask cannot be scheduled again, so each
        // countdown makes new ones.
        timer=new Timer();
        timerTask=new TimeButtonTask(this);
    }

    /**
     * 取消计时器
     */
    final void stopTimer(){
        if (timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
        if (timer!=null){
            timer.cancel();
        }
        timer=null;
    }
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors register this button through super; any other listener is kept and
        // called from onClick before the countdown starts.
        if (l instanceof TimeButton){
            super.setOnClickListener(l);
        }
        else {
            this.clickListener=l;
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener!=null){
            clickListener.onClick(view);
        }
        startCountdown();
    }

    public void startCountdown() {
            initTimer();
            setText(prefixText + "(" + remainingMillis / 1000 + ")");
            setEnabled(false);
            // The first tick runs at once and then every 1000 ms; from 60000 the label shows 60
            // here and on that tick, then 59 down to 0, and the next tick ends it, 60 s after the
            // start.
            timer.schedule(timerTask, 0, 1000);
    }
    public void saveState(){
        if (MyApp.timestamps==null){
            MyApp.timestamps=new HashMap<>();
        }
        MyApp.timestamps.put(remainingKey, remainingMillis);
        MyApp.timestamps.put(savedAtKey,System.currentTimeMillis());
        stopTimer();
    }

    public void restoreState(Bundle savedInstanceState){
        if (MyApp.timestamps!=null
                &&MyApp.timestamps.size()>0){
            // E.g. 40000 ms saved at time T and restored at T + 15000 gives 15000 - 40000 =
            // -25000, so the countdown resumes at 25 s; at T + 50000 it gives 10000 and nothing
            // resumes. The map is cleared in both cases.
            long overrunMillis=System.currentTimeMillis()-MyApp.timestamps.get(savedAtKey)
                    -MyApp.timestamps.get(remainingKey);
            MyApp.timestamps.clear();
            if (overrunMillis<=0){
                initTimer();
                remainingMillis=Math.abs(overrunMillis);
                timer.schedule(timerTask, 0, 1000);
                setText(prefixText + "(" + remainingMillis / 1000 + ")");
                setEnabled(false);
            }
        }
    }

    public TimeButton setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        return this;
    }

    public TimeButton setFinishText(String end) {
        finishText = end;
        setText(finishText);
        return this;
    }


    public TimeButton setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }
}
