/*
 * An immutable value holding a minute, a WidgetEventKind, a rotation in degrees and a goal-halo
 * flag. equals, hashCode and toString all cover the same four fields. Two markers with equal
 * fields therefore behave as the same key in hash maps and sets.
 */
package app.widget;

public final class WidgetLiveEventMarker {
    public final int minute;
    public final WidgetEventKind kind;
    public final float rotateDegrees;
    public final boolean showGoalHalo;

    /**
     * With mask 12 (8 | 4), both the passed rotation and the halo flag are replaced, giving 0.0f
     * and false; with mask 0, both passed values are kept.
     */
    public WidgetLiveEventMarker(int n, WidgetEventKind widgetEventKind, float f, boolean bl, int n2) {
        // Bits 4 and 8 of the mask select the defaults for rotateDegrees and showGoalHalo.
        if ((n2 & 4) != 0) {
            f = 0.0f;
        }
        if ((n2 & 8) != 0) {
            bl = false;
        }
        this.minute = n;
        this.kind = widgetEventKind;
        this.rotateDegrees = f;
        this.showGoalHalo = bl;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WidgetLiveEventMarker)) {
            return false;
        }
        WidgetLiveEventMarker other = (WidgetLiveEventMarker)object;
        if (this.minute != other.minute) {
            return false;
        }
        if (this.kind != other.kind) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which agrees
        // with Float.hashCode.
        if (Float.compare(this.rotateDegrees, other.rotateDegrees) != 0) {
            return false;
        }
        return this.showGoalHalo == other.showGoalHalo;
    }

    public int hashCode() {
        int n = Integer.hashCode(this.minute);
        n = (((n * 31 + this.kind.hashCode()) * 31 + Float.hashCode(this.rotateDegrees)) * 31 + Boolean.hashCode(this.showGoalHalo));
        return n;
    }

    public String toString() {
        return "WidgetLiveEventMarker(minute=" + this.minute + ", kind=" + (Object)this.kind + ", rotateDegrees=" + this.rotateDegrees + ", showGoalHalo=" + this.showGoalHalo + ")";
    }
}
