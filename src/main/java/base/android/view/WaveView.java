/*
 * Draws expanding, fading concentric circles centered in the view. Each wave stores only its start
 * time; onDraw derives its radius and alpha from elapsed time, drops waves older than duration,
 * and reposts a redraw every 40 ms while any remain. addWave creates waves no closer than speed
 * milliseconds apart, startWaves runs the spawner Runnable directly, and pauseWaves switches to a
 * single faint static circle.
 */
package base.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import lanbetra.toolbox.full.baseresources.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
	// 声波持续时间，大于等于此时间声波将消失
	private long duration = 10000;
	/**
	 * Set by startWaves and cleared by stopWaves and pauseWaves; startWaves does nothing while it
	 * is true.
	 */
	boolean running;
	int speed = 800;
	// 波动间隔时间
	int spawnInterval = 5000;
	// 画笔
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// 透明度插值器
	private Interpolator alphaInterpolator = new LinearInterpolator();
	// 半径插值器
	private Interpolator radiusInterpolator = new DecelerateInterpolator();
	// 最大的半径，可通过比率直接设置
	private float maxRadius;
	// 初始半径
	private float initialRadius;
	// 最大半径比率，可通过修改此变量修改最大半径
	private float maxRadiusRate = 0.9f;
	// 最大半径是否固定
	private boolean maxRadiusFixed;
	private boolean staticMode = false;
	int counter = 0;
	private List<WaveCircle> waves = new ArrayList<WaveCircle>();
	// 启动声波时执行的任务
	Runnable spawner = new WaveRunnable(this);
	private long lastWaveTime;
	/**
	 * 单个声波
	 *
	 */
	private class WaveCircle {
		/**
		 * 开始时间用以计算此声波所存在时间，过长将会删除
		 */
		private long startTime = System.currentTimeMillis();
		/**
		 * 获取此声波半径
		 * @return 半径
		 */
		float getRadius() {
			// Example: duration 10000 and 5000 ms elapsed give t 0.5; the default
			// DecelerateInterpolator maps that to 1-(1-t)^2 = 0.75, so with radii 30 and 144 the
			// wave is at 30 + 0.75 * 114 = 115.5.
			float t = (System.currentTimeMillis() - startTime) * 1.0f
					/ duration;
			return initialRadius
					+ radiusInterpolator.getInterpolation(t)
					* (maxRadius - initialRadius);
		}
		/**
		 * 获取此声波透明值
		 * @return 透明值
		 */
		int getAlpha() {
			// Alpha follows radius progress rather than time, falling from 64 at the initial
			// radius to 0 at the maximum; with the default linear interpolator, radius 115.5 above
			// gives t 0.75 and alpha 16.
			float t = (getRadius() - initialRadius)
					/ (maxRadius - initialRadius);
			return (int) (64 * (1.0f - alphaInterpolator.getInterpolation(t)));
		}
	}

	/**
	 * 如果需要在代码中使用，直接使用此构造函数
	 * @param context
	 */
	public WaveView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (staticMode) {
			paint.setAlpha(25);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2,
					maxRadius * 0.62f, paint);
			return;
		}
		Iterator<WaveCircle> iterator = waves.iterator();
		while (iterator.hasNext()) {
			WaveCircle wave = iterator.next();
			float radius = wave.getRadius();
			if (System.currentTimeMillis() - wave.startTime < duration) {
				paint.setAlpha(wave.getAlpha());
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius,
						paint);
			} else {
				iterator.remove();
			}
		}
		// Redrawing continues only while waves remain, so an empty list stops the loop until
		// addWave calls invalidate.
		if (waves.size() > 0) {
			this.postInvalidateDelayed(40); // 不要一直刷新
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example: 480 by 320 with rate 0.9 gives a max radius of 320 * 0.9 / 2 = 144 and, if
		// unset, an initial radius of 480 / 16 = 30 (integer division).
		if (!maxRadiusFixed) {
			// 没设置最大半径时，用最大半径的比率来控制
			maxRadius = Math.min(w, h) * maxRadiusRate / 2;
		}
		if (initialRadius == 0) {
			initialRadius = w / 16;
		}
	}
	/**
	 * 设置声波持续时间，默认10000ms
	 * @param duration 总时间
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}
	/**
	 * 设置初始半径，默认w/16
	 * @param initialRadius 初始半径
	 */
	public void setInitialRadius(float initialRadius) {
		this.initialRadius = initialRadius;
	}
	/**
	 * 设置透明度插值器
	 * @param interpolator 一个插值器
	 */
	public void setInterpolator(Interpolator interpolator) {
		alphaInterpolator = interpolator;
		if (alphaInterpolator == null) {
			alphaInterpolator = new LinearInterpolator();
		}
	}
	/**
	 * 设置最大半径，如果设置了最大半径，设置的比率将无效
	 * @param radius 最大半径
	 */
	public void setMaxRadius(float radius) {
		maxRadius = radius;
		maxRadiusFixed = true;
	}
	/**
	 * 设置最大半径比率，可设置其他数值进行缩放<br>
	 * 判断最大半径的公式为<code>Math.min(w, h) * maxRadiusRate / 2</code>
	 * @param maxRadiusRate 最大半径比率
	 */
	public void setMaxRadiusRate(float maxRadiusRate) {
		this.maxRadiusRate = maxRadiusRate;
	}
	/**
	 * 设置画笔的颜色
	 * @param color 颜色
	 */
	public void setPaintColor(int color) {
		paint.setColor(color);
	}
	/**
	 * 设置两次声波之间的最短间隔（毫秒）
	 * @param speed 间隔
	 */
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	/**
	 * 设置画笔样式
	 * @param style 样式
	 */
	public void setStyle(Paint.Style style) {
		paint.setStyle(style);
	}
	/**
	 * Calls closer than speed apart are ignored: with speed 800 and a wave at 1000 ms, a call at
	 * 1500 is dropped and one at 1800 adds a wave.
	 */
	final void addWave() {
		long current = System.currentTimeMillis();
		if (current - lastWaveTime < speed)
			return;
		WaveCircle wave = new WaveCircle();
		waves.add(wave);
		invalidate();
		lastWaveTime = current;
	}
	/**
	 * 启动声波
	 */
	public void startWaves() {
		// Guard against starting the spawner twice. A spawn still posted from before a stop or
		// pause is dropped, so only one spawner loop runs.
		if (!running) {
			running = true;
			staticMode = false;
			removeCallbacks(spawner);
			spawner.run();
		}
	}
	/**
	 * 停止并清除声波
	 */
	public void stopWaves() {
		this.running = false;
		this.waves.clear();
		invalidate();
	}
	/**
	 * 暂停声波，只绘制静态圆
	 */
	public void pauseWaves() {
		// The wave list is kept; while static mode is on, onDraw shows only the faint circle.
		this.staticMode = true;
		this.running = false;
	}
	/**
	 * xml中使用此构造函数，初始化一些数据
	 * @param context 上下文
	 * @param attrs 布局中xml数据来源
	 */
	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
		// Attribute defaults are duration 10000, speed 800 and a radius rate of 1.0, unlike the
		// 0.9 kept by the code constructor.
		duration = styles.getColor(R.styleable.WaveView_wave_duration, 10000);
		speed = styles.getInt(R.styleable.WaveView_wave_speed, 800);
		maxRadiusRate = styles.getFloat(R.styleable.WaveView_wave_max_radius_rate,1.0f);
		styles.recycle();
		// 半透明白色
		paint.setColor(0x80ffffff);
	}



}
