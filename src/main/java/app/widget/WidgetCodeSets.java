/*
 * Exposes KNOWN_CODES, a set of eleven integer codes: 1 to 11 except 4, plus 99.
 */
package app.widget;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class WidgetCodeSets {
    public static final Set<Integer> KNOWN_CODES = SetsKt.setOf(new Integer[]{1, 3, 7, 9, 11, 2, 5, 6, 8, 10, 99});

    static {
        SetsKt.setOf(new Integer[]{2, 5, 6, 8, 10});
    }
}
