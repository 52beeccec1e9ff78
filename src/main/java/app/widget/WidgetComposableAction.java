/*
 * One e_2 callback serves three renderings, chosen by the $$default int. Branch 0 draws a
 * WidgetTransfer's playerName with a title style. Branch 1 draws its positionLabel with the
 * subtitle style of a WidgetColors. Any other value forwards $state to a d_2 lambda. What
 * $transfer, $state and $$changed hold depends on the branch, so each branch casts them to the
 * types it needs.
 */
package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;
import A.d_2;

public final class WidgetComposableAction
implements e_2 {
    public final int $$default;
    public final Object $transfer;
    public final Object $state;
    public final int $$changed;

    public WidgetComposableAction(Object object, Object object2, int n, int n2) {
        this.$$default = n2;
        this.$transfer = object;
        this.$state = object2;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$$default) {
            case 0: {
                m_2 composer2 = (m_2)composer;
                int flags = (Integer)changed;
                if ((flags & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    String string = ((WidgetTransfer)this.$transfer).playerName;
                    S0.b_2 styleOption = new S0.b_2(4);
                    // In this branch, $$changed is the first argument to WidgetColors.titleStyle
                    // rather than a flag word for the composer.
                    WidgetTextStyle widgetTextStyle = WidgetTextStyle.copy$default(WidgetColors.titleStyle(this.$$changed, styleOption), 0, 12.0f, WidgetFontWeight.ROMAN, null, 41);
                    WidgetUtilsKt.drawStyledText(string, widgetTextStyle, null, 1, null, null, false, false, null, composer2, 3072, 500);
                }
                return y_2.a;
            }
            case 1: {
                m_2 composer3 = (m_2)composer;
                int flags = (Integer)changed;
                if ((flags & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    String string = ((WidgetTransfer)this.$transfer).positionLabel;
                    WidgetTextStyle subtitleStyle = ((WidgetColors)this.$state).subtitleStyle();
                    S0.b_2 styleOption = new S0.b_2(4);
                    // In this branch, $$changed goes into the style copy as its second argument,
                    // so it is style data here as well.
                    WidgetTextStyle widgetTextStyle = WidgetTextStyle.copy$default(subtitleStyle, this.$$changed, 10.0f, null, styleOption, 36);
                    WidgetUtilsKt.drawStyledText(string, widgetTextStyle, null, 1, null, null, false, false, null, composer3, 3072, 500);
                }
                return y_2.a;
            }
            default: {
                m_2 composer4 = (m_2)composer;
                // This is the only branch that treats $$changed as a flag word: it converts it
                // with t.b_2.g and then sets bit 0.
                int flags = t.b_2.g(this.$$changed) | 1;
                ((d_2)this.$transfer).a(this.$state, composer4, flags);
                return y_2.a;
            }
        }
    }
}
