package app.widget;

/**
 * The type of first and second depends on variant. Variants 0–4 use a WidgetTheme first, with
 * second being A.d_2, WidgetData, WidgetTransferView, CompetitionRankingEntry or DirectionState
 * respectively. Variant 5 uses String and TextStyleParams. Any other variant uses t.S[] and A.d_2.
 */
public final class WidgetRowContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final Object first;
    public final Object second;

    public WidgetRowContent(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        H0.p_2 fillModifier = android.support.v4.media.session.b_2.F(H0.n_2.a);
                        int pageBackground = ((WidgetTheme) this.first).pageBackgroundRes;
                        // One of three colors is chosen by comparing pageBackgroundRes to two
                        // fixed values. Any other value gets the last color.
                        long color = pageBackground == 2131231222 ? a.a_2.a(-419890692) : pageBackground == 2131231218 ? a.a_2.a(-435022296) : a.a_2.a(-435285991);
                        T0.i tint = new T0.i(color);
                        // The tinted row is padded by WidgetDimens, 16 horizontally and 10
                        // vertically.
                        Q1.O_2.a(R1.w_2.W(E3.b_2.d(fillModifier, tint), WidgetDimens.horizontalPadding, WidgetDimens.verticalPadding), 0, (A.d_2) this.second, composer, 0, 6);
                    }
                    return K7.y_2.a;
                }
            case 1:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer2.x()) {
                        composer2.L();
                    } else {
                        WidgetData matchInfo = (WidgetData) this.second;
                        WidgetTheme theme = (WidgetTheme) this.first;
                        ThemeComponentsKt.showContainer(theme, null, A.e_2.b(composer2, -731612354, new WidgetItemLambda(0, theme, matchInfo)), composer2, 384, 2);
                    }
                    return K7.y_2.a;
                }
            case 2:
                {
                    t.m_2 composer3 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    WidgetUtilsKt.showMatchCard((WidgetTheme) this.first, (WidgetTransferView) this.second, composer3, 1);
                    return K7.y_2.a;
                }
            case 3:
                {
                    t.m_2 composer4 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer4.x()) {
                        composer4.L();
                    } else {
                        // The initials are styled at a fixed size of 40.
                        WidgetUtilsKt.drawStyledText(WidgetUtilsKt.initials(((CompetitionRankingEntry) this.second).name), ((WidgetTheme) this.first).scoreStyle(40.0F), null, 0, null, null, false, false, null, composer4, 0, 508);
                    }
                    return K7.y_2.a;
                }
            case 4:
                {
                    t.m_2 composer5 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer5.x()) {
                        composer5.L();
                    } else {
                        composer5.Q(-1633490746);
                        DirectionState state = (DirectionState) this.second;
                        boolean changedState = composer5.f(state);
                        WidgetTheme theme = (WidgetTheme) this.first;
                        // A bitwise | makes f run for both state and theme on every call. Using ||
                        // would skip the theme call whenever state reported a change.
                        boolean changedConfig = changedState | composer5.f(theme);
                        Object value = composer5.G();
                        // A new AppDirectionRow is built only on a change or when G() returns
                        // t.j_2.a. Otherwise the stored instance is reused.
                        if (changedConfig || value == t.j_2.a) {
                            value = new AppDirectionRow(state, theme);
                            composer5.Y(value);
                        }
                        Y7.c_2 provider = (Y7.c_2) value;
                        composer5.o(false);
                        WidgetUtilsKt.showCard(null, 0, provider, composer5, 0, 3);
                    }
                    return K7.y_2.a;
                }
            case 5:
                {
                    t.m_2 composer6 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer6.x()) {
                        composer6.L();
                    } else {
                        WidgetUtilsKt.drawStyledText((String) this.first, (TextStyleParams) this.second, null, 0, null, null, false, false, null, composer6, 0, 508);
                    }
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer7 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // changed comes from t.b_2.g(49), not from changedObj.
                    int changed = t.b_2.g(49);
                    t.b_2.a((t.S[]) this.first, (A.d_2) this.second, composer7, changed);
                    return K7.y_2.a;
                }
        }
    }

    /**
     * theme is stored as first, so this constructor fits only variants 0–4.
     */
    public WidgetRowContent(Object second, WidgetTheme theme, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = theme;
    }

    public WidgetRowContent(Object first, Object second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }
}
