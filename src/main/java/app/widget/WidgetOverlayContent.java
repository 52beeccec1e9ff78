/*
 * Replays a call to ThemeComponentsKt.showContainer (variant 0) or showSection (any other variant)
 * with a stored theme, target and content lambda. target must be an H0.p_2 for the container and a
 * String for the section. Variant 0 also needs content to be an A.d_2, since invoke casts to these
 * types.
 */
package app.widget;

public final class WidgetOverlayContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final WidgetTheme theme;
    public final Object target;
    public final Y7.f_2 content;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // Bit 0 of the stored changed flags is set before the call, so 4 becomes 5 and
                    // 5 stays 5. Defaults are passed unchanged.
                    int changed = this.changedFlags | 1;
                    A.d_2 lambda = (A.d_2) content;
                    int defaults = this.defaultFlags;
                    ThemeComponentsKt.showContainer(theme, (H0.p_2) target, lambda, composer, changed, defaults);
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = this.changedFlags | 1;
                    Y7.f_2 lambda = content;
                    int defaults = this.defaultFlags;
                    ThemeComponentsKt.showSection(theme, (String) target, lambda, composer2, changed, defaults);
                    return K7.y_2.a;
                }
        }
    }

    public WidgetOverlayContent(WidgetTheme theme, Object target, Y7.f_2 content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.theme = theme;
        this.target = target;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
