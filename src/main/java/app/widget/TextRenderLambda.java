/*
 * Composable callback that draws a team name. It passes the captured colors, text, font style,
 * size, emphasis flag and secondary text to WidgetUtilsKt.showTeamName$default, using the Composer
 * taken from its first argument.
 */
package app.widget;

import K7.Unit;
import Y7.Function2;
import t.Composer;

public final class TextRenderLambda implements Function2 {
    public final WidgetColors colors;
    public final String text;
    public final H0.t_2 fontStyle;
    public final float fontSize;
    public final boolean emphasized;
    public final String secondaryText;
    public final int kind;

    /**
     * kind chooses the branch in invoke; the other values are stored as given.
     */
    public TextRenderLambda(WidgetColors widgetColors, String text, H0.t_2 fontStyle, float fontSize, boolean emphasized, String secondaryText, int flags, int kind) {
        this.kind = kind;
        this.colors = widgetColors;
        this.text = text;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
        this.emphasized = emphasized;
        this.secondaryText = secondaryText;
    }

    @Override // Y7.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so every kind value renders the same way. A
        // second argument that is not an Integer throws ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The constant 27649 is passed as the trailing argument, not the incoming Integer.
                WidgetUtilsKt.showTeamName$default(this.colors, this.text, this.fontStyle, this.fontSize, this.emphasized, this.secondaryText, composer, 27649);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WidgetUtilsKt.showTeamName$default(this.colors, this.text, this.fontStyle, this.fontSize, this.emphasized, this.secondaryText, composer2, 27649);
                return Unit.INSTANCE;
        }
    }
}
