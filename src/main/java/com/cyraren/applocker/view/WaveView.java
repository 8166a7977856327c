/*
 * Draws rings that grow and fade from the view's centre. addWave appends a ripple stamped with the
 * current time, at most once per speed milliseconds. onDraw computes each ripple's radius and
 * alpha from its age, drops ripples older than duration and redraws every 40 ms while any remain.
 * start runs waveRunner after cancelling any pending post of it, stop clears all ripples, and
 * static mode replaces the animation with one faint fixed circle.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.cyraren.applocker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    /**
     * Lifetime of each ripple in milliseconds; getRadius reads it live, so changing it also
     * rescales ripples already on screen.
     */
    private long duration = 10000L;
    /**
     * Minimum gap in milliseconds between added ripples; with the defaults of 10000 and 800, about
     * 12 to 13 ripples can be live at once.
     */
    int speed=800;
    int pauseDuration = 5000;
    /**
     * Fraction of half the smaller view side used as the largest radius; the two-argument
     * constructor reads 1.0 as its default instead.
     */
    private float maxRadiusRate = 0.9F;
    private boolean staticMode = false;
    private float maxRadius;
    private float initialRadius;
    private List<WaveRipple> waves;
    private long lastWaveTime;
    private boolean maxRadiusFixed;
    boolean running;
    int delay = 0;

    Runnable waveRunner = new WaveRunnable(this);
    private Interpolator alphaInterpolator;// 透明度差值器，透明度从1到0
    private Interpolator radiusInterpolator;// 半径差值器，半径从0到max
    private Paint wavePaint;

    public WaveView(Context context) {
        super(context);
        this.waves = new ArrayList();
        this.alphaInterpolator = new LinearInterpolator();
        this.radiusInterpolator = new DecelerateInterpolator();
        this.wavePaint = new Paint(1);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.waves = new ArrayList();
        this.alphaInterpolator = new LinearInterpolator();
        this.radiusInterpolator = new DecelerateInterpolator();
        this.wavePaint = new Paint(1);

        /*extract the attribute value*/
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // Attribute index 0 is read as the duration, index 1 as the radius rate and index 2 as the
        // speed.
        duration =  (long) a.getColor(0, 10000);
        speed = a.getInt(2, 800);
        maxRadiusRate = a.getFloat(1, 1.0F);
        a.recycle();

        this.wavePaint.setColor(-2130706433);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.staticMode) {
            this.wavePaint.setAlpha(25);// static and small
            // Static mode draws one circle at 62% of the largest radius with alpha 25 and
            // schedules no further frames.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, maxRadius * 0.62F, this.wavePaint);
        } else {
            Iterator iterator = this.waves.iterator();

            while (iterator.hasNext()) {
                WaveRipple wave = (WaveRipple) iterator.next();
                float radius = wave.getRadius();// 当前波纹半径
                long startTime = wave.startTime;
                long cur = System.currentTimeMillis();

                if (cur - startTime < this.duration) {
                    this.wavePaint.setAlpha(wave.getAlpha());// 动画没结束，画一条透明度渐变的圆环
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, this.wavePaint);
                } else {// else 动画结束，移除这个圆环渲染
                    iterator.remove();
                }
            }

            if (this.waves.size() > 0) {
                // Redrawing stops once the list is empty, so the animation ends on its own after
                // the last ripple expires.
                postInvalidateDelayed(40L);// 用户界面渲染，延迟40毫秒，形成动画效果
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!this.maxRadiusFixed) {// this.maxRadius 可以被通过方法:setMaxRadius(float radius)设定
            // Example: a 400 by 300 view at rate 0.9 gives 0.9 * 300 / 2 = 135.
            this.maxRadius = (this.maxRadiusRate * Math.min(w, h) / 2.0F);
        }

        if (this.initialRadius == 0.0F) {
            // Integer division: width 400 gives 25 and width 30 gives 1. This runs only while no
            // initial radius has been set.
            this.initialRadius = (w / 16);// 没有设定半径时，确定一个初始半径
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置初试半径
     */
    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    /**
     * 设置透明度差值
     */
    public void setInterpolator(Interpolator interpolator) {
        this.alphaInterpolator = interpolator;
        // A null interpolator falls back to linear, so alpha drops evenly from 64 to 0 across the
        // radius range.
        if (this.alphaInterpolator == null) {
            this.alphaInterpolator = new LinearInterpolator();// 透明度动画差值器，没设定就是默认值（从1到0）
        }
    }

    /**
     * 设置最大圆半径
     */
    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        // Marks the radius as fixed, so later size changes stop recomputing it from the rate.
        this.maxRadiusFixed = true;
    }

    public void setMaxRadiusRate(float rate) {
        this.maxRadiusRate = rate;
    }

    /**
     * 设置画笔颜色，应该最好是白透明
     */
    public void setPaintColor(int color) {
        this.wavePaint.setColor(color);
    }

    /**
     * 设置速率，决定波纹密度
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置画圆环style
     */
    public void setStyle(Paint.Style style) {
        this.wavePaint.setStyle(style);
    }

    final void addWave() {// 添加了一条波纹，引发一次绘制
        long curTime = System.currentTimeMillis();
        if (curTime - this.lastWaveTime < this.speed) {// 这里speed等于最小波纹添加时间间隔，在不同的满足这个条件时，可以有下面的new WaveRipple()
            return;
        }

        WaveRipple wave = new WaveRipple();
        this.waves.add(wave);// 添加一条波纹
        invalidate();// 一条波纹的渲染
        this.lastWaveTime = curTime;
    }

    public void start() {
        // Repeat calls while running do nothing; the runner runs on the calling thread. A run
        // still posted from before a stop or pause is dropped, so only one runner loop runs.
        if (!this.running) {
            this.running = true;
            this.staticMode = false;
            removeCallbacks(this.waveRunner);
            this.waveRunner.run();
        }
    }

    public void stop() {
        this.running = false;
        // With the list cleared, the next onDraw finds nothing to draw and schedules no more
        // frames.
        this.waves.clear();
        invalidate();
    }

    public void showStatic() {
        // No invalidate here, so the static circle appears at the next draw; ripples already in
        // the list stay there but are not drawn.
        this.staticMode = true;
        this.running = false;
    }

    private class WaveRipple {
        private long startTime;

        WaveRipple() {
            startTime = System.currentTimeMillis();
        }

        float getRadius() {
            float rate = 1.0F;
            rate *= (float) (System.currentTimeMillis() - this.startTime);// 这个时刻之前流逝了多少时间
            rate /= duration;// 处于动画持续的duration时间内的时间长度百分比
            // Example: with duration 10000, age 5000 gives rate 0.5, which the decelerate curve
            // maps to 0.75; with radii 25 and 135 that is 25 + 0.75 * 110 = 107.5.
            return initialRadius + radiusInterpolator.getInterpolation(rate)// this.radiusInterpolator 有一个插值系数
                    * (maxRadius - initialRadius);
        }

        int getAlpha() {
            float fraction = getRadius() - initialRadius;
            // Alpha follows radius progress, not time: progress 0.75 through the default linear
            // interpolator gives 64 - 48 = 16.
            fraction /= maxRadius - initialRadius;// 根据已经过的时间，人为的算出经历的比例系数
            return (int) (64.0F - alphaInterpolator.getInterpolation(fraction) * 64.0F);
        }
    }
}
