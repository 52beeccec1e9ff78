/*
 * Draws one small theme element chosen by variant. Variant 0 calls showDivider, variant 1 calls
 * showSpacer with 0.0F, and any other value calls WidgetUtilsKt.showDot. Only variant 1 calls
 * composer.L() instead of drawing, which happens when the low two bits of the second argument are
 * 2 and composer.x() returns true.
 */
package app.widget;

public final class WidgetPreviewContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;

    /**
     * The one-argument constructor gives variant 1.
     */
    public WidgetPreviewContent(WidgetTheme theme) {
        variant = 1;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        t.m_2 composer = (t.m_2) composerObj;
        Integer changed = (Integer) changedObj;
        switch (variant) {
            case 0:
                {
                    changed.getClass();
                    ThemeComponentsKt.showDivider(theme, composer, 1);
                    return K7.y_2.a;
                }
            case 1:
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    ThemeComponentsKt.showSpacer(theme, 0.0F, composer, 0);
                }
                return K7.y_2.a;
            default:
                {
                    changed.getClass();
                    WidgetUtilsKt.showDot(theme, composer, 1);
                    return K7.y_2.a;
                }
        }
    }

    /**
     * flags is not stored. Any variant other than 0 or 1 reaches the showDot branch.
     */
    public WidgetPreviewContent(WidgetTheme theme, int flags, int variant) {
        this.variant = variant;
        this.theme = theme;
    }
}
