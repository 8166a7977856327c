/*
 * Touch events build an ordered list of cells, together with a 3x3 grid of chosen flags kept in
 * step with it, and onDraw paints from both plus the last touch point. The listener hears when a
 * stroke reaches its first dot, each time dots are added, on lift and on cancel, always with a
 * copy of the list. Cell sizes and centres are worked out from the current size and padding on
 * every call, and onMeasure keeps the view square.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.cyraren.applocker.activity.LockPatternActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern pad. The user draws a path through the dots; when the finger lifts, the cells passed
 * are handed to the listener in order. A dot lying straight between two chosen dots is taken on
 * the way, as on the system lock screen.
 * <p>
 * While LockPatternActivity.patternVisible is true (it holds the "pattern_invisible" setting, the
 * stealth flag) the path is not drawn; a wrong pattern is always shown.
 * Style 0 draws for the light lock screen, style 1 light dots for the tinted overlay windows.
 */
public class LockPatternView extends View {

	/**
	 * Wrong paints the path and the chosen dots in wrongColor and shows them even when the path is
	 * hidden; resetPattern sets Correct again.
	 */
	public enum DisplayMode {
		Correct, Wrong
	}

	/**
	 * One dot of the grid, row and column 0 to 2. Instances are shared: compare with ==.
	 */
	public static class PatternCell {
		/**
		 * Built once, so of() always hands out the same nine objects; a row or column outside 0 to
		 * 2 throws ArrayIndexOutOfBoundsException.
		 */
		private static final PatternCell[][] CELLS = new PatternCell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new PatternCell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private PatternCell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static PatternCell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	public interface OnPatternListener {
		void onPatternStarted();

		void onPatternProgress(List<PatternCell> pattern);

		void onPatternCleared();

		void onPatternDetected(List<PatternCell> pattern);
	}

	/**
	 * Cells in the order they were entered; selected blocks repeats, so the list never holds more
	 * than nine.
	 */
	private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);
	/**
	 * Mirrors pattern as [row][column] flags, for a constant-time check of whether a cell is
	 * taken.
	 */
	private final boolean[][] selected = new boolean[3][3];
	private OnPatternListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * True from the stroke's first dot until lift or cancel; while it is true, onDraw extends the
	 * path to the finger.
	 */
	private boolean inProgress = false;
	private float touchX = -1;
	private float touchY = -1;

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final int normalColor;
	private final int activeColor;
	private final int wrongColor = 0xFFE53935;

	public LockPatternView(Context context) {
		this(context, 0);
	}

	/**
	 * Any style other than 1 gets the style 0 colours. Stroke widths are in dp: at density 3 the
	 * ring is 6 px wide and the path 18 px.
	 */
	public LockPatternView(Context context, int style) {
		super(context);
		if (style == 1) {
			normalColor = 0xCCFFFFFF;
			activeColor = 0xFFFFFFFF;
		} else {
			normalColor = 0xFF9E9E9E;
			activeColor = 0xFF2196F3;
		}
		float density = context.getResources().getDisplayMetrics().density;
		dotPaint.setStyle(Paint.Style.FILL);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * density);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeWidth(6 * density);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	/**
	 * The mode holds until the next touch down or clearPattern, both of which reset it to Correct.
	 */
	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	/**
	 * Neither inProgress nor the listener is touched here.
	 */
	public void clearPattern() {
		resetPattern();
	}

	private void resetPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				selected[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	/**
	 * Example: a width of 300 with no padding gives cells of 100, a centerX(1) of 150, a dot
	 * radius of 10, a ring of 30 and a hit radius of 35.
	 */
	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
	}

	private float dotRadius() {
		return Math.min(cellWidth(), cellHeight()) / 10f;
	}

	/** The cell whose hit circle (0.35 of the cell) holds the point, or null. */
	private PatternCell hitCell(float x, float y) {
		// Two hit circles together span 0.7 of a cell, while centres are a whole cell apart, so at
		// most one cell can match and the gaps between circles match none.
		float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - centerX(j);
				float dy = y - centerY(i);
				if (dx * dx + dy * dy <= hitRadius * hitRadius) {
					return PatternCell.of(i, j);
				}
			}
		}
		return null;
	}

	/** Adds the hit cell (and a skipped middle cell) and returns it, or null if nothing new. */
	private PatternCell detectAndAddHit(float x, float y) {
		PatternCell cell = hitCell(x, y);
		// Passing again over a dot that is already taken adds nothing.
		if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
			return null;
		}
		if (!pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			int dRow = cell.getRow() - last.getRow();
			int dColumn = cell.getColumn() - last.getColumn();
			// True when the move jumps exactly one cell along a row, column or diagonal; both
			// deltas being 0 cannot happen, because the last cell is already selected. From (0,0)
			// to (2,2) the middle is (1,1); from (0,0) to (1,2) dRow is 1, so no middle is added.
			if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
				int midRow = last.getRow() + dRow / 2;
				int midColumn = last.getColumn() + dColumn / 2;
				// A middle dot that is already taken keeps its earlier place and is not added
				// twice.
				if (!selected[midRow][midColumn]) {
					addCell(PatternCell.of(midRow, midColumn));
				}
			}
		}
		// The middle goes in before the target, so the list follows the order the finger took.
		addCell(cell);
		return cell;
	}

	private void addCell(PatternCell cell) {
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view leaves the event unconsumed.
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every down starts afresh, dropping the last pattern and any Wrong display.
			resetPattern();
			if (detectAndAddHit(x, y) != null) {
				inProgress = true;
				if (listener != null) {
					listener.onPatternStarted();
				}
			} else if (inProgress) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternCleared();
				}
			}
			touchX = x;
			touchY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The size is taken before the hit, so progress fires once when a jump adds both the
			// middle and the target, and not at all when nothing was added.
			int before = pattern.size();
			PatternCell hit = detectAndAddHit(x, y);
			// Covers a stroke that began between dots and reached its first dot while moving.
			if (hit != null && before == 0) {
				inProgress = true;
				if (listener != null) {
					listener.onPatternStarted();
				}
			}
			if (pattern.size() > before && listener != null) {
				// A copy is passed, since the view goes on changing its own list.
				listener.onPatternProgress(new ArrayList<PatternCell>(pattern));
			}
			touchX = x;
			touchY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// The pattern stays on screen after lift, so the caller can switch to Wrong before the
			// next down clears it; a lift with no dots reports nothing.
			if (!pattern.isEmpty()) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			resetPattern();
			if (inProgress) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternCleared();
				}
			}
			return true;
		}
		// Any other action code is not consumed.
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// The view is a square of the smaller side; when that side is 0 the larger one is used, so
		// 1080 by 0 measures 1080 by 1080.
		int size = Math.min(width, height);
		if (size <= 0) {
			size = Math.max(width, height);
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean wrong = displayMode == DisplayMode.Wrong;
		boolean showPath = wrong || !LockPatternActivity.patternVisible;
		int pathColor = wrong ? wrongColor : activeColor;
		float radius = dotRadius();

		if (showPath && !pattern.isEmpty()) {
			path.rewind();
			for (int i = 0; i < pattern.size(); i++) {
				PatternCell cell = pattern.get(i);
				float cx = centerX(cell.getColumn());
				float cy = centerY(cell.getRow());
				if (i == 0) {
					path.moveTo(cx, cy);
				} else {
					path.lineTo(cx, cy);
				}
			}
			if (inProgress) {
				path.lineTo(touchX, touchY);
			}
			pathPaint.setColor(pathColor);
			// setColor also sets alpha from the colour, so the alpha must come after it: 160 of
			// 255 is about 63 % opacity.
			pathPaint.setAlpha(160);
			canvas.drawPath(path, pathPaint);
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float cx = centerX(j);
				float cy = centerY(i);
				// With the path hidden, chosen dots look like the rest, so the screen shows no
				// trace of the pattern.
				boolean on = showPath && selected[i][j];
				dotPaint.setColor(on ? pathColor : normalColor);
				canvas.drawCircle(cx, cy, radius, dotPaint);
				if (on) {
					ringPaint.setColor(pathColor);
					// The ring, at three dot radii, is 0.3 of a cell, just inside the 0.35 hit
					// circle.
					canvas.drawCircle(cx, cy, radius * 3, ringPaint);
				}
			}
		}
	}
}
