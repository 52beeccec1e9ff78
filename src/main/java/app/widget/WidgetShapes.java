/*
 * Holds two fixed integer kind sets, where every member of PRIMARY_KINDS is also in SCORING_KINDS.
 * Also provides a Canvas helper that draws a filled rounded rectangle centred on a point, rotated
 * when an angle is given.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class WidgetShapes {
    public static final Set<Integer> SCORING_KINDS = SetsKt.setOf(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30});
    public static final Set<Integer> PRIMARY_KINDS = SetsKt.setOf(new Integer[]{1, 4, 5});

    /**
     * The rectangle measures 3 by 8 units times scale, so scale 2 gives 6 by 16 around (cx, cy).
     * save and restore keep the translation and rotation from affecting later drawing on the same
     * canvas.
     */
    public static void drawTiltedChip(Canvas $this$drawTiltedChip, float cx, float cy, int color, float scale, float rotateDegrees) {
        float width = 3.0f * scale;
        float height = 8.0f * scale;
        float left = -width / 2.0f;
        float top = -height / 2.0f;
        float right = width / 2.0f;
        float bottom = height / 2.0f;
        // The radius is capped at half the narrower side, which here is always half the width:
        // scale 2 gives min(10, min(3, 8)) = 3.
        float corner = Math.min(5.0f * scale, Math.min(right, bottom));
        Paint p = new Paint(1);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        $this$drawTiltedChip.save();
        $this$drawTiltedChip.translate(cx, cy);
        if (rotateDegrees != 0.0f) {
            $this$drawTiltedChip.rotate(rotateDegrees);
        }
        $this$drawTiltedChip.drawRoundRect(left, top, right, bottom, corner, corner, p);
        $this$drawTiltedChip.restore();
    }
}
