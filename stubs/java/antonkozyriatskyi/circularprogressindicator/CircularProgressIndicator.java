/*
 * Stand-in for antonKozyriatskyi's CircularProgressIndicator (a JitPack library no registry here
 * serves): a ring filled to progress / max with the percentage in its middle. Only the members
 * the app calls.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fixed grey track and a round-capped arc running clockwise from the top, with the rounded
 * percentage centred inside. Stroke widths, colours and text size are set once in the constructor,
 * and the attrs passed in are not read, unlike the library, which styles the ring from its XML
 * attributes.
 */
public class CircularProgressIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double progress;
    private double maxProgress = 100;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.GRAY);
    }

    /** Fills the ring to current out of max. */
    public void setProgress(double current, double max) {
        maxProgress = max;
        progress = current;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    /** The ring's colour. */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        float sweep = maxProgress <= 0 ? 0 : (float) (360 * progress / maxProgress);
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
        canvas.drawText((int) Math.round(maxProgress <= 0 ? 0 : 100 * progress / maxProgress) + "%",
                getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
