/*
 * Draws a ring-shaped progress gauge: a faint full ring behind, a solid arc whose length follows
 * sweepPercent, and the value as a percentage label in the middle. onMeasure makes the view
 * square. Each onDraw recomputes centre, radius and thickness into protected fields that drawArc,
 * drawLabel and the rect helpers then read, so those fields hold real values only once a draw has
 * run. Each arc is a closed Path between two concentric squares, optionally capped with circles.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClockView extends View {
    protected Path arcPath = new Path();

    protected Paint paint = new Paint();

    protected int centerX, centerY;

    protected int radius;

    protected int squareSize, squareSizeAlt;

    protected int progressStart;
    protected int sweepPercent;

    /**
     * onDraw recomputes this every frame from radius times circleThickRatio, so a value from
     * setCircleThick lasts only until the next draw.
     */
    private int circleThick;

    /**
     * 0.1 on a 400-pixel view gives radius 200 and thickness 20.
     */
    private float circleThickRatio;

    private int colorOnlay;

    private int colorText;

    private int colorUnderlay;

    /**
     * Degrees where arcs begin, measured as on the Canvas: 0 points right and angles grow
     * clockwise on screen, so 135 puts zero at the lower left.
     */
    protected int startAngleOffset;

    /**
     * drawArc multiplies each sweep by this over 360, so 270 stops a full value at three quarters
     * of a circle.
     */
    protected int sweepAngleRange;

    private int centerTextSize;

    private String text;

    private boolean clockWise;

    private boolean roundEdge;

    private float density;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint.setAntiAlias(true);

        density = getContext().getResources().getDisplayMetrics().density;

        colorUnderlay = 0x44FFFFFF;
        colorOnlay = 0xFFFFFFFF;
        colorText = 0xFF000000;

        text = "";
        centerTextSize = (int) (16 * density);

        startAngleOffset = 135;
        sweepAngleRange = 360;
        clockWise = false;
        roundEdge = true;

        circleThickRatio = .1f;
    }

    private int getViewSize() {
        return Math.max(getWidth(), getHeight());
    }

    protected float getScale() {
        float scale = Math.min((float) squareSize / squareSize, (float) squareSizeAlt
                / squareSizeAlt);

        return scale;
    }

    /**
     * The integer multiply and divide drop fractions before the float conversion: 33 gives 11880 /
     * 100 = 118, not 118.8.
     */
    protected float percentToAngle(int percent) {
        return (percent * 360)/100;
    }

    public int getCircleThick() {
        return circleThick;
    }

    public float getCircleThickRatio() {
        return circleThickRatio;
    }

    public int getColorOnlay() {
        return colorOnlay;
    }

    public int getColorText() {
        return colorText;
    }

    public int getColorUnderlay() {
        return colorUnderlay;
    }

    public int getStartAngleOffset() {
        return startAngleOffset;
    }

    public int getSweepAngleRange() {
        return sweepAngleRange;
    }

    public int getSweepPercent() {
        return sweepPercent;
    }

    public String getText() {
        return text;
    }

    public int getCenterTextSize() {
        return centerTextSize;
    }

    public boolean isClockWise() {
        return clockWise;
    }

    public boolean isRoundEdge() {
        return roundEdge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        squareSize = getViewSize();
        squareSizeAlt = getViewSize();

        radius = getViewSize() / 2;

        centerX = squareSize / 2;
        centerY = squareSizeAlt / 2;

        circleThick = (int) (radius * getCircleThickRatio());

        int progressEnd = (int) percentToAngle(sweepPercent);

        float scale = getScale();

        canvas.save();

        canvas.scale(scale, scale, centerX, centerY);

        // The sweep is 359 rather than 360 because, with the default range, a full turn lands the
        // end point on the start point, and drawArc draws nothing then.
        drawArc(canvas, radius, 0, 359, getCircleThick(), getColorUnderlay());
        drawArc(canvas, radius, progressStart, progressEnd, getCircleThick(),
                getColorOnlay());

        drawLabel(canvas);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Square from the smaller offered side: 600 by 400 becomes 400 by 400.
        int dimension = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(dimension, dimension);
    }

    public void setCenterTextSize(int centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public void setCircleThick(int circleThick) {
        this.circleThick = circleThick;
    }

    public void setCircleThickRatio(float circleThickRatio) {
        this.circleThickRatio = circleThickRatio;
    }

    public void setClockWise(boolean clockWise) {
        this.clockWise = clockWise;
    }

    public void setColorOnlay(int colorOnlay) {
        this.colorOnlay = colorOnlay;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public void setColorUnderlay(int colorUnderlay) {
        this.colorUnderlay = colorUnderlay;
    }

    public void setRoundEdge(boolean roundEdge) {
        this.roundEdge = roundEdge;
    }

    public void setStartAngleOffset(int startAngleOffset) {
        this.startAngleOffset = startAngleOffset;
    }

    public void setSweepAngleRange(int sweepAngleRange) {
        this.sweepAngleRange = sweepAngleRange;
    }

    public void setSweepPercent(int sweepPercent) {
        this.sweepPercent = sweepPercent;

        // The only setter in this class that schedules a redraw.
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextVisible(boolean visible) {
        // drawLabel skips a null label, and any non-null value turns it back on because drawLabel
        // rewrites it.
        text = visible ? "" : null;
    }

    protected RectF getExpandedRect(int offset) {
        RectF rect = getCenterRect();
        rect.left -= offset;
        rect.top -= offset;
        rect.right += offset;
        rect.bottom += offset;
        return rect;
    }

    protected RectF getCenterRect() {
        return new RectF(centerX, centerY, centerX, centerY);
    }

    /**
     * The net half-side is offset minus strokeWidth: 178 with stroke 10 reaches 168 pixels from
     * the centre.
     */
    protected RectF getRingRect(int offset, int strokeWidth) {
        RectF rect = getExpandedRect(offset);
        rect.left += strokeWidth;
        rect.top += strokeWidth;
        rect.right -= strokeWidth;
        rect.bottom -= strokeWidth;
        return rect;
    }

    protected void drawLabel(Canvas canvas) {
        if (getText() != null) {
            // Replaces the stored text with the current value on every draw; other text shows only
            // through an overriding getText, which the calls below read.
            setText(getSweepPercent() + "%");

            paint.setTextSize(getCenterTextSize());

            paint.setColor(getColorText());

            paint.setStyle(Paint.Style.FILL);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();

            int textWidth = (int) paint.measureText(getText());
            // drawText places the baseline, so it is pushed down by a third of the line height to
            // sit near the middle: 42 pixels puts it 14 below centre.
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

            canvas.drawText(getText(), centerX - textWidth / 2, centerY + textHeight / 3, paint);
        }
    }

    protected void drawArc(Canvas canvas, int radius, int startAngle,
                           int sweepAngle, int clockThick, int color) {
        int thickDif = radius - clockThick;

        // Scale the sweep from a full circle to the configured range.
        sweepAngle = (sweepAngle * getSweepAngleRange()) / 360;

        if (isClockWise()) {
            sweepAngle = -sweepAngle;
        }

        Point start = getPointOnCircle(centerX, centerY, thickDif - 2,
                getStartAngleOffset());
        Point end = getPointOnCircle(centerX, centerY, thickDif - 2,
                getStartAngleOffset() + sweepAngle);

        // Endpoints that round to the same pixel mean a zero sweep or a full turn; at 0 percent
        // the progress arc is skipped here.
        if (start.equals(end)) {
            return;
        }

        arcPath.reset();

        arcPath.moveTo(start.x, start.y);

        // With radius 200 and thickness 20 the endpoints sit at 178, the inner edge at 178 - 10 =
        // 168 and the outer at 198 - 10 = 188: a 20-pixel band centred on the line where the caps
        // sit.
        RectF innerRect = getRingRect(thickDif - 1 - 1, clockThick / 2);
        RectF outerRect = getRingRect(thickDif - 1 - 1 + clockThick, clockThick / 2);

        // arcTo joins from the current point with a straight line; the outer edge runs forward and
        // the inner edge back, so together they enclose the band.
        arcPath.arcTo(outerRect, getStartAngleOffset() + startAngle, sweepAngle);
        arcPath.arcTo(innerRect, getStartAngleOffset() + sweepAngle, -sweepAngle);

        if (isRoundEdge()) {
            arcPath.addCircle(start.x, start.y, clockThick / 2, !clockWise ? Path.Direction.CW
                    : Path.Direction.CCW);
            arcPath.addCircle(end.x, end.y, clockThick / 2, !clockWise ? Path.Direction.CW
                    : Path.Direction.CCW);
        }

        arcPath.close();

        paint.setColor(color);

        canvas.drawPath(arcPath, paint);
    }

    private Point getPointOnCircle(int cx, int cy, int radius, float degree) {
        Point p = new Point();

        // 135 degrees at radius 178 around (200, 200) gives (74, 326) after rounding.
        double radians = degree * (Math.PI / 180.0);

        p.x = (int) Math.round(cx + radius * Math.cos(radians));
        p.y = (int) Math.round(cy + radius * Math.sin(radians));

        return p;
    }
}
