/*
 * A View that draws a countdown ring and a seconds label from three fields it keeps: totalTime and
 * remainingTime in milliseconds, and progressRatio starting at 1. init resets these and starts a
 * CountDownTextViewTimer that ticks every 100 ms. The timer uses the package-level static
 * accessors to write remainingTime and progressRatio and to read the timer and listener. Detaching
 * the view from its window cancels the timer.
 */
package com.dorsalia.xk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round skip button that counts down: it draws the seconds left and a ring of what is left of
 * the time (progressRatio), and tells its listener when the time is up.
 */
public class CountDownTextView extends View {
    private int totalTime;
    private int remainingTime;
    private float progressRatio = 1f;
    private CountDownTimer timer;
    private ViewCountDownFinishListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public interface ViewCountDownFinishListener {
        void countDownFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from seconds. */
    public void init(int seconds) {
        // Cancelling the old timer first keeps two timers from writing the same fields when init
        // is called again.
        if (timer != null) {
            timer.cancel();
        }
        // Example: init(5) sets totalTime and remainingTime to 5000.
        totalTime = seconds * 1000;
        remainingTime = totalTime;
        progressRatio = 1f;
        // Ticks every 100 ms, so the ring moves in tenths of a second while the label changes once
        // per second.
        timer = new CountDownTextViewTimer(this, totalTime, 100L);
        timer.start();
        invalidate();
    }

    public void setViewCountDownFinishListener(ViewCountDownFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes follow the smaller side: for a 120 by 120 view the stroke is 10, the radius 50 and
        // the text size 40.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the top (-90 degrees) and sweeps clockwise through 360 times
        // progressRatio degrees, so a ratio of 0.5 draws half a ring.
        canvas.drawArc(ring, -90, 360 * progressRatio, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent centres the text
        // vertically on cy.
        canvas.drawText(getText(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /** The whole seconds left, rounded up: "3s". */
    public String getText() {
        // Adding 999 before integer division rounds up: 2001 ms gives "3s", 2000 gives "2s" and 0
        // gives "0s".
        return (remainingTime + 999) / 1000 + "s";
    }

    static CountDownTimer getTimer(CountDownTextView view) {
        return view.timer;
    }

    static ViewCountDownFinishListener getListener(CountDownTextView view) {
        return view.listener;
    }

    static int getRemainingTime(CountDownTextView view) {
        return view.remainingTime;
    }

    static void setRemainingTime(CountDownTextView view, int remainingTime) {
        view.remainingTime = remainingTime;
    }

    static int getTotalTime(CountDownTextView view) {
        return view.totalTime;
    }

    static void setProgressRatio(CountDownTextView view, float progressRatio) {
        view.progressRatio = progressRatio;
    }
}
