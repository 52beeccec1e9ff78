/*
 * Immutable value pairing how many match rows to show with whether there is enough space.
 * Equality, hashing and toString are based on both fields.
 */
package app.widget;

public final class MatchListPlan {
    public final boolean hasEnoughSpace;
    public final int visibleCount;

    public MatchListPlan(int visibleCount, boolean hasEnoughSpace) {
        this.visibleCount = visibleCount;
        this.hasEnoughSpace = hasEnoughSpace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MatchListPlan) {
                MatchListPlan matchListPlan = (MatchListPlan) obj;
                // Two plans are equal only when both the count and the space flag match; null or
                // any other type gives false.
                if (this.visibleCount == matchListPlan.visibleCount && this.hasEnoughSpace == matchListPlan.hasEnoughSpace) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the count's hash plus the flag's hash; for example count 2 and true
        // give 62 + 1231 = 1293.
        return Boolean.hashCode(this.hasEnoughSpace) + (Integer.hashCode(this.visibleCount) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("MatchListPlan(visibleCount=").append(this.visibleCount).append(", hasEnoughSpace=").append(this.hasEnoughSpace).append(")").toString();
    }
}
