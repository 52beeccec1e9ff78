/*
 * Replays one call to WidgetUtilsKt.drawStyledText with arguments all captured at construction.
 * These are a text, a style, a p_2 modifier, an int, an F.a_2 value, an optional Float, two
 * booleans and a caption. invoke ignores its changed argument; it passes $$changed with bit 0 set
 * and $extraFlags unchanged.
 */
package app.widget;

import Y7.e_2;
import t.m_2;
import K7.y_2;
import H0.p_2;
import F.a_2;

public final class WidgetTextBlockRenderer
implements e_2 {
    public final String $text;
    public final WidgetTextStyle $style;
    public final p_2 $padding;
    public final int $maxLines;
    public final a_2 $align;
    public final Float $lineHeight;
    public final boolean $bold;
    public final boolean $italic;
    public final String $caption;
    public final int $$changed;
    public final int $extraFlags;

    public WidgetTextBlockRenderer(String string, WidgetTextStyle widgetTextStyle, p_2 modifierChain, int n, a_2 dpValue, Float f, boolean bl, boolean bl2, String string2, int n2, int n3) {
        this.$text = string;
        this.$style = widgetTextStyle;
        this.$padding = modifierChain;
        this.$maxLines = n;
        this.$align = dpValue;
        this.$lineHeight = f;
        this.$bold = bl;
        this.$italic = bl2;
        this.$caption = string2;
        this.$$changed = n2;
        this.$extraFlags = n3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composer2 = (m_2)composer;
        // OR-ing with 1 sets only bit 0, so 3072 becomes 3073, and an odd value stays as it is.
        WidgetUtilsKt.drawStyledText(this.$text, this.$style, this.$padding, this.$maxLines, this.$align, this.$lineHeight, this.$bold, this.$italic, this.$caption, composer2, this.$$changed | 1, this.$extraFlags);
        return y_2.a;
    }
}
