/*
 * Draws one title, caption or rank-row element, choosing among five calls by variant. primary and
 * secondary are read as whatever types the chosen call needs. The flags field goes into a slot
 * that depends on the variant: variant 2 passes it as the changed argument with bit 0 set, and the
 * others pass it unchanged next to fixed values such as 3073 or 1. No branch checks whether
 * drawing can be skipped; each only checks that the second argument is a non-null Integer.
 */
package app.widget;

public final class WidgetTextContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;
    /**
     * A String in variants 0, 1, 2 and 4, and a WidgetStandingsRow in variant 3.
     */
    public final Object primary;
    /**
     * An H0.n_2 in variant 0, a FieldView in variant 1, an H0.t_2 in variants 2 and 3, and an
     * H0.p_2 in variant 4.
     */
    public final Object secondary;
    public final int flags;

    /**
     * Variant 4 caption constructor; changed is not kept.
     */
    public WidgetTextContent(WidgetTheme theme, String text, H0.p_2 modifier, int changed, int flags) {
        variant = 4;
        this.theme = theme;
        this.primary = text;
        this.secondary = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // Variant 0 casts secondary to H0.n_2, whereas the caption branch casts it to
                    // H0.p_2.
                    H0.n_2 modifier = (H0.n_2) this.secondary;
                    int flags = this.flags;
                    ThemeComponentsKt.showTitleText(theme, (String) this.primary, modifier, flags, composer, 3073);
                    return K7.y_2.a;
                }
            case 1:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    String text = (String) this.primary;
                    int flags = this.flags;
                    ThemeComponentsKt.showTitleBar(theme, (FieldView) this.secondary, text, composer2, 1, flags);
                    return K7.y_2.a;
                }
            case 2:
                {
                    t.m_2 composer3 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // For example, stored flags of 6 are passed as 7, and 7 stays 7.
                    int changed = this.flags | 1;
                    String text = (String) this.primary;
                    H0.t_2 image = (H0.t_2) this.secondary;
                    ThemeComponentsKt.showIconTitle(theme, text, image, composer3, changed);
                    return K7.y_2.a;
                }
            case 3:
                {
                    t.m_2 composer4 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    H0.t_2 image = (H0.t_2) this.secondary;
                    int flags = this.flags;
                    WidgetUtilsKt.showRankRow(theme, (WidgetStandingsRow) this.primary, image, flags, composer4, 3073);
                    return K7.y_2.a;
                }
            // Any variant other than 0 to 3 reaches this caption branch; the first constructor
            // uses 4.
            default:
                {
                    t.m_2 composer5 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    H0.p_2 modifier = (H0.p_2) this.secondary;
                    int flags = this.flags;
                    WidgetUtilsKt.showCaption(theme, (String) this.primary, modifier, composer5, 1, flags);
                    return K7.y_2.a;
                }
        }
    }

    /**
     * General constructor. defaults is not stored, and primary and secondary must suit the chosen
     * variant or the casts in invoke throw.
     */
    public WidgetTextContent(WidgetTheme theme, Object primary, Object secondary, int flags, int defaults, int variant) {
        this.variant = variant;
        this.theme = theme;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
    }

    /**
     * Variant 2; here flags becomes the changed value for showIconTitle.
     */
    public WidgetTextContent(int flags, H0.t_2 image, WidgetTheme theme, String text) {
        variant = 2;
        this.theme = theme;
        this.primary = text;
        this.secondary = image;
        this.flags = flags;
    }

    /**
     * Variant 1; changed is dropped, and flags is passed as showTitleBar's last argument.
     */
    public WidgetTextContent(WidgetTheme theme, FieldView field, String text, int changed, int flags) {
        variant = 1;
        this.theme = theme;
        this.secondary = field;
        this.primary = text;
        this.flags = flags;
    }
}
