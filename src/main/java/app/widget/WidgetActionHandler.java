/*
 * Adapts a d_2 content lambda to the two-argument e_2 callback. invoke casts its arguments to an
 * m_2 and an Integer flag word, then either calls L() or runs the content with zero flags. It
 * returns y_2.a either way.
 */
package app.widget;

import t.m_2;
import K7.y_2;
import Y7.e_2;
import A.d_2;

public final class WidgetActionHandler
implements e_2 {
    public final int $kind;
    public final d_2 $content;

    public WidgetActionHandler(d_2 composableLambdaImpl, int n) {
        this.$kind = n;
        this.$content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.$kind;
        m_2 $composer = (m_2)composer;
        int flags = (Integer)changed;
        switch (kind) {
            case 0:
                // The content is bypassed only when the low two flag bits equal 2 and x() returns
                // true; for example, flags 6 gives 6 & 3 = 2.
                if ((flags & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    this.$content.invoke($composer, 0);
                }
                return y_2.a;
            default:
                if ((flags & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    this.$content.invoke($composer, 0);
                }
                return y_2.a;
        }
    }
}
