/*
 * Shows elapsed time as baseTime plus the time since baseAt, both on the elapsed-realtime clock,
 * so wall-clock changes do not affect it. start draws at once and then reposts tick every second
 * while running; stop clears the flag and the pending post.
 */
package cn.belviro.app.manage.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.belviro.app.manage.util.TaskFormatter;

/**
 * 正计时显示（时:分:秒）：从 setBaseTime 给出的已用时长起每秒走一次。
 */
public class DigitalTimer extends TextView {

    private long baseTime;
    /**
     * Starts at construction time, so a tick before setBaseTime counts from when the view was
     * built.
     */
    private long baseAt = SystemClock.elapsedRealtime();
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(TaskFormatter.formatTime(baseTime + SystemClock.elapsedRealtime() - baseAt));
            if (running) {
                // Reposted one second after each draw; delays can add up between draws, but each
                // shown value is recomputed from the clock.
                postDelayed(this, 1000);
            }
        }
    };

    public DigitalTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置已用时长（毫秒）并开始计时
     */
    public void setBaseTime(long millis) {
        baseTime = millis;
        baseAt = SystemClock.elapsedRealtime();
        start();
    }

    public void start() {
        running = true;
        removeCallbacks(tick);
        tick.run();
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }
}
