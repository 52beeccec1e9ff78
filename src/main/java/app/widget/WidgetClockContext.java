/*
 * Immutable pair of a current time and a sync time, with value equality, hashing and toString over
 * both fields.
 */
package app.widget;

public final class WidgetClockContext {
    public final long nowMillis;
    /**
     * Going by the names, this is in seconds while nowMillis is in milliseconds, so one must be
     * converted before comparing them.
     */
    public final long syncedAtSec;

    public WidgetClockContext(long nowMillis, long syncedAtSec) {
        this.nowMillis = nowMillis;
        this.syncedAtSec = syncedAtSec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetClockContext)) {
            return false;
        }
        WidgetClockContext widgetClockContext = (WidgetClockContext) obj;
        return this.nowMillis == widgetClockContext.nowMillis && this.syncedAtSec == widgetClockContext.syncedAtSec;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times nowMillis's Long hash plus syncedAtSec's; for example 1 and 2 give 31 +
        // 2 = 33.
        return Long.hashCode(this.syncedAtSec) + (Long.hashCode(this.nowMillis) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("WidgetClockContext(nowMillis=").append(this.nowMillis).append(", syncedAtSec=").append(this.syncedAtSec).append(")").toString();
    }
}
