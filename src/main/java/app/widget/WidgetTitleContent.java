package app.widget;

/**
 * Draws an emblem at a given size, falling back to text when there is no image. Variant 0 builds a
 * badge modifier from theme.badgeBackground and size minus 2. Its content is a new variant 1
 * instance over the same image, description, size, name and theme. Variant 1 then draws the image
 * at the reduced size or, when image is null, WidgetUtilsKt.initials(name) in
 * theme.scoreStyle(size). Variant 2 makes the same choice at full size with a content description
 * built from name and description, and variant 3 delegates to WidgetUtilsKt.drawTeamBadge. The
 * four constructors are told apart by parameter order alone.
 */
public final class WidgetTitleContent implements Y7.e_2 {
    // Selects which composable this lambda renders
    public final int variant;
    /**
     * The full emblem size. Variants 0 and 1 work with size minus 2, and variants 2 and 3 use it
     * as given.
     */
    public final float size;
    public final WidgetTheme theme;
    public final H0.t_2 image;
    public final String description;
    public final String name;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    t.m_2 composer = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        float two = 2;
                        float size = this.size;
                        // For size 24, innerSize is 22, and half of it, 11, is passed to E3.b_2.f
                        // below.
                        float innerSize = size - two;
                        H0.p_2 sizeModifier = android.support.v4.media.session.b_2.j0(innerSize);
                        WidgetTheme theme = this.theme;
                        H0.p_2 badgeModifier = E3.b_2.f(E3.b_2.d(sizeModifier, theme.badgeBackground), innerSize / two);
                        O0.c_2 alignment = O0.c_2.e;
                        String description = this.description;
                        String name = this.name;
                        // The nested instance goes through the variant 1 constructor with the full
                        // size, not innerSize. Variant 1 subtracts 2 itself, so the image ends up
                        // the same size as this badge.
                        N8.b_2.a(badgeModifier, alignment, A.e_2.b(composer, 2005847466, new WidgetTitleContent(this.image, description, size, name, theme)), composer, 384, 0);
                    }
                    return K7.y_2.a;
                }
            case 1:
                {
                    t.m_2 composer2 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer2.x()) {
                        composer2.L();
                    } else {
                        H0.t_2 image = this.image;
                        float size = this.size;
                        // A null image selects the text branch. Each branch is bracketed by
                        // composer.Q with its own fixed key and composer.o(false).
                        if (image != null) {
                            composer2.Q(321910691);
                            float two = 2;
                            float innerSize = size - two;
                            H0.p_2 imageModifier = E3.b_2.f(android.support.v4.media.session.b_2.j0(innerSize), innerSize / two);
                            G3.g_2.a(image, description, imageModifier, 0, null, composer2, 0, 24);
                            composer2.o(false);
                        } else {
                            composer2.Q(322157513);
                            // The text style takes the full size, for example 24 rather than the
                            // 22 used for the image.
                            WidgetUtilsKt.drawStyledText(WidgetUtilsKt.initials(this.name), this.theme.scoreStyle(size), null, 0, null, null, false, false, null, composer2, 0, 508);
                            composer2.o(false);
                        }
                    }
                    return K7.y_2.a;
                }
            case 2:
                {
                    t.m_2 composer3 = (t.m_2) composerObj;
                    if ((((Integer) changedObj).intValue() & 3) == 2 && composer3.x()) {
                        composer3.L();
                    } else {
                        String name = this.name;
                        H0.t_2 image = this.image;
                        float size = this.size;
                        if (image != null) {
                            composer3.Q(-1943771938);
                            String description = this.description;
                            String contentDescription;
                            // The assignment inside the condition runs only when description is
                            // non-null. If description is null or the o call returns null,
                            // contentDescription falls back to name.
                            if (description == null || (contentDescription = ads_mobile_sdk.t_2.o(name, "|", description)) == null) {
                                contentDescription = name;
                            }
                            // Unlike variant 1, the image modifier uses the full size and makes no
                            // E3.b_2.f call.
                            G3.g_2.a(image, contentDescription, android.support.v4.media.session.b_2.j0(size), 0, null, composer3, 0, 24);
                            composer3.o(false);
                        } else {
                            composer3.Q(-1943549637);
                            WidgetUtilsKt.drawStyledText(WidgetUtilsKt.initials(name), this.theme.scoreStyle(size), null, 0, null, null, false, false, null, composer3, 0, 508);
                            composer3.o(false);
                        }
                    }
                    return K7.y_2.a;
                }
            default:
                {
                    t.m_2 composer4 = (t.m_2) composerObj;
                    ((Integer) changedObj).getClass();
                    String description = this.description;
                    float size = this.size;
                    String name = this.name;
                    // Forwards every field to drawTeamBadge, with 1 as the last argument.
                    WidgetUtilsKt.drawTeamBadge(this.theme, description, this.image, size, name, composer4, 1);
                    return K7.y_2.a;
                }
        }
    }

    /**
     * Variant 3; flags is not stored.
     */
    public WidgetTitleContent(WidgetTheme theme, String description, H0.t_2 image, float size, String name, int flags) {
        variant = 3;
        this.theme = theme;
        this.description = description;
        this.image = image;
        this.size = size;
        this.name = name;
    }

    public WidgetTitleContent(float size, WidgetTheme theme, H0.t_2 image, String description, String name) {
        variant = 0;
        this.size = size;
        this.theme = theme;
        this.image = image;
        this.description = description;
        this.name = name;
    }

    /**
     * Variant 1 takes description, then size, then name. The variant 2 constructor below takes
     * name before size, and that order is the only thing that tells the two apart.
     */
    public WidgetTitleContent(H0.t_2 image, String description, float size, String name, WidgetTheme theme) {
        variant = 1;
        this.image = image;
        this.description = description;
        this.size = size;
        this.name = name;
        this.theme = theme;
    }

    public WidgetTitleContent(H0.t_2 image, String description, String name, float size, WidgetTheme theme) {
        variant = 2;
        this.image = image;
        this.description = description;
        this.name = name;
        this.size = size;
        this.theme = theme;
    }
}
