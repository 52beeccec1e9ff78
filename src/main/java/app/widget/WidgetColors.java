/*
 * Widget color palette that keeps each color both as a wrapped color object and, for many entries,
 * as a raw ARGB int. It comes with three prebuilt themes. Renderers ask an instance for headline,
 * label, subtitle, title and score text styles, and applyTrend recolors a style to secondaryArgb
 * when a comparison favors a value. equals compares every field. hashCode and toString also cover
 * three constant ARGB values that have no field, so those constants live in two places.
 */
package app.widget;

import ads_mobile_sdk.bb;

public final class WidgetColors {
    public final int errorArgb;
    /**
     * The color objects and the int fields are passed in separately, and nothing keeps a pair such
     * as secondary and secondaryArgb in agreement; each theme literal must set both.
     */
    public final T0.i error;
    /**
     * onError, onSurfaceVariant and success have no int field; their int forms appear only as
     * constants inside hashCode and toString.
     */
    public final T0.i onError;
    public final T0.i onSurface4;
    public final int onSurface4Argb;
    public final int onSurfaceArgb;
    public final T0.i onSurfaceVariant;
    public final T0.i secondary;
    public final int secondaryArgb;
    public final T0.i success;
    public final T0.i surface;
    public final int surfaceArgb;
    public final T0.i surfaceVariant;
    public final T0.i centerPillBackground;
    public final T0.i championshipBarBackground;
    public final int onChampionshipBarArgb;
    public final T0.i onChampionshipBar;
    public final T0.i avatarBackground;
    /**
     * onBackgroundDateLabelArgb and liveCircleTrackArgb exist only as ints, with no matching color
     * object.
     */
    public final int onBackgroundDateLabelArgb;
    public final T0.i onSurface2;
    public final int onSurface2Argb;
    public final T0.i cardBorder;
    public final T0.i liveBreakRing;
    public final T0.i liveCircleBackground;
    public final int liveBreakRingArgb;
    public final int liveCircleBackgroundArgb;
    public final int liveCircleTrackArgb;
    public final T0.i onSurface;
    public final T0.i background;
    /**
     * The only int field that is not a color; each theme gives its own value, and it takes part in
     * equals, hashCode and toString.
     */
    public final int pageBackgroundRes;

    /**
     * Arguments are positional in constructor parameter order, which differs from the field
     * declaration order; the trailing comments name each slot. Each long literal is cast to int
     * before it reaches a.a_2.a, so values above Integer.MAX_VALUE keep only their low 32 bits and
     * become negative ints.
     */
    public static final WidgetColors DARK_THEME = new WidgetColors(
            new T0.i(a.a_2.a((int) 4281981887L)), // secondary
            new T0.i(a.a_2.a((int) 4293322475L)), // onSurface4
            new T0.i(a.a_2.a((int) 4290757588L)), // onSurface
            new T0.i(a.a_2.a((int) 4287401623L)), // onSurface2
            new T0.i(a.a_2.a((int) 4279111705L)), // background
            2131231221, // pageBackgroundRes
            new T0.i(a.a_2.a((int) 4061929778L)), // surface
            new T0.i(a.a_2.a((int) 4279835949L)), // surfaceVariant
            new T0.i(a.a_2.a((int) 4061929778L)), // centerPillBackground
            new T0.i(a.a_2.a((int) 3860405549L)), // championshipBarBackground
            new T0.i(a.a_2.a((int) 4290757588L)), // onChampionshipBar
            new T0.i(a.a_2.a((int) 4281349713L)), // avatarBackground
            new T0.i(a.a_2.a((int) 4294901788L)), // error
            new T0.i(a.a_2.a((int) 4294967295L)), // onError
            new T0.i(a.a_2.a((int) 4282668131L)), // onSurfaceVariant
            new T0.i(a.a_2.a((int) 4284207750L)), // success
            new T0.i(a.a_2.a((int) 4279835949L)), // cardBorder
            new T0.i(a.a_2.a((int) 4294951968L)), // liveBreakRing
            new T0.i(a.a_2.a((int) 4279835949L)), // liveCircleBackground
            -12985409, // secondaryArgb
            -15328, // liveBreakRingArgb
            -15131347, // liveCircleBackgroundArgb
            -13617583, // liveCircleTrackArgb
            -15394779, // surfaceArgb
            -4209708, // onSurfaceArgb
            -1644821, // onSurface4Argb
            -7565673, // onSurface2Argb
            -4209708, // onChampionshipBarArgb
            -4209708, // onBackgroundDateLabelArgb
            -65508 // errorArgb
    );

    /**
     * Identical to DARK_THEME except background, pageBackgroundRes, avatarBackground and
     * liveCircleTrackArgb.
     */
    public static final WidgetColors DARK_ALT_THEME = new WidgetColors(
            new T0.i(a.a_2.a((int) 4281981887L)), // secondary
            new T0.i(a.a_2.a((int) 4293322475L)), // onSurface4
            new T0.i(a.a_2.a((int) 4290757588L)), // onSurface
            new T0.i(a.a_2.a((int) 4287401623L)), // onSurface2
            new T0.i(a.a_2.a((int) 4279375400L)), // background
            2131231218, // pageBackgroundRes
            new T0.i(a.a_2.a((int) 4061929778L)), // surface
            new T0.i(a.a_2.a((int) 4279835949L)), // surfaceVariant
            new T0.i(a.a_2.a((int) 4061929778L)), // centerPillBackground
            new T0.i(a.a_2.a((int) 3860405549L)), // championshipBarBackground
            new T0.i(a.a_2.a((int) 4290757588L)), // onChampionshipBar
            new T0.i(a.a_2.a((int) 4280625986L)), // avatarBackground
            new T0.i(a.a_2.a((int) 4294901788L)), // error
            new T0.i(a.a_2.a((int) 4294967295L)), // onError
            new T0.i(a.a_2.a((int) 4282668131L)), // onSurfaceVariant
            new T0.i(a.a_2.a((int) 4284207750L)), // success
            new T0.i(a.a_2.a((int) 4279835949L)), // cardBorder
            new T0.i(a.a_2.a((int) 4294951968L)), // liveBreakRing
            new T0.i(a.a_2.a((int) 4279835949L)), // liveCircleBackground
            -12985409, // secondaryArgb
            -15328, // liveBreakRingArgb
            -15131347, // liveCircleBackgroundArgb
            -14341310, // liveCircleTrackArgb
            -15394779, // surfaceArgb
            -4209708, // onSurfaceArgb
            -1644821, // onSurface4Argb
            -7565673, // onSurface2Argb
            -4209708, // onChampionshipBarArgb
            -4209708, // onBackgroundDateLabelArgb
            -65508 // errorArgb
    );

    /**
     * Here onSurface4, onSurface and onSurface2 share one value, their four int counterparts
     * including onChampionshipBarArgb share another, and surfaceArgb and liveCircleTrackArgb are
     * both -1.
     */
    public static final WidgetColors LIGHT_THEME = new WidgetColors(
            new T0.i(a.a_2.a((int) 4279676564L)), // secondary
            new T0.i(a.a_2.a((int) 4279111705L)), // onSurface4
            new T0.i(a.a_2.a((int) 4279111705L)), // onSurface
            new T0.i(a.a_2.a((int) 4279111705L)), // onSurface2
            new T0.i(a.a_2.a((int) 4294507004L)), // background
            2131231222, // pageBackgroundRes
            new T0.i(a.a_2.a((int) 3657433087L)), // surface
            new T0.i(a.a_2.a((int) 4294046456L)), // surfaceVariant
            new T0.i(a.a_2.a((int) 4294507004L)), // centerPillBackground
            new T0.i(a.a_2.a((int) 3655591408L)), // championshipBarBackground
            new T0.i(a.a_2.a((int) 4279111705L)), // onChampionshipBar
            new T0.i(a.a_2.a((int) 4281349713L)), // avatarBackground
            new T0.i(a.a_2.a((int) 4294914353L)), // error
            new T0.i(a.a_2.a((int) 4294967295L)), // onError
            new T0.i(a.a_2.a((int) 4282668131L)), // onSurfaceVariant
            new T0.i(a.a_2.a((int) 4284207750L)), // success
            new T0.i(a.a_2.a((int) 4294046456L)), // cardBorder
            new T0.i(a.a_2.a((int) 4294358274L)), // liveBreakRing
            new T0.i(a.a_2.a((int) 4294507004L)), // liveCircleBackground
            -15290732, // secondaryArgb
            -609022, // liveBreakRingArgb
            -460292, // liveCircleBackgroundArgb
            -1, // liveCircleTrackArgb
            -1, // surfaceArgb
            -15855591, // onSurfaceArgb
            -15855591, // onSurface4Argb
            -15855591, // onSurface2Argb
            -15855591, // onChampionshipBarArgb
            -9407352, // onBackgroundDateLabelArgb
            -52943 // errorArgb
    );

    /**
     * Stores every argument as given, with no checks. A null color object makes hashCode throw
     * NullPointerException. It also makes equals throw when this instance holds the null.
     */
    public WidgetColors(T0.i secondary, T0.i onSurface4, T0.i onSurface, T0.i onSurface2, T0.i background, int pageBackgroundRes, T0.i surface, T0.i surfaceVariant, T0.i centerPillBackground, T0.i championshipBarBackground, T0.i onChampionshipBar, T0.i avatarBackground, T0.i error, T0.i onError, T0.i onSurfaceVariant, T0.i success, T0.i cardBorder, T0.i liveBreakRing, T0.i liveCircleBackground, int secondaryArgb, int liveBreakRingArgb, int liveCircleBackgroundArgb, int liveCircleTrackArgb, int surfaceArgb, int onSurfaceArgb, int onSurface4Argb, int onSurface2Argb, int onChampionshipBarArgb, int onBackgroundDateLabelArgb, int errorArgb) {
        this.secondary = secondary;
        this.onSurface4 = onSurface4;
        this.onSurface = onSurface;
        this.onSurface2 = onSurface2;
        this.background = background;
        this.pageBackgroundRes = pageBackgroundRes;
        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.centerPillBackground = centerPillBackground;
        this.championshipBarBackground = championshipBarBackground;
        this.onChampionshipBar = onChampionshipBar;
        this.avatarBackground = avatarBackground;
        this.error = error;
        this.onError = onError;
        this.onSurfaceVariant = onSurfaceVariant;
        this.success = success;
        this.cardBorder = cardBorder;
        this.liveBreakRing = liveBreakRing;
        this.liveCircleBackground = liveCircleBackground;
        this.secondaryArgb = secondaryArgb;
        this.liveBreakRingArgb = liveBreakRingArgb;
        this.liveCircleBackgroundArgb = liveCircleBackgroundArgb;
        this.liveCircleTrackArgb = liveCircleTrackArgb;
        this.surfaceArgb = surfaceArgb;
        this.onSurfaceArgb = onSurfaceArgb;
        this.onSurface4Argb = onSurface4Argb;
        this.onSurface2Argb = onSurface2Argb;
        this.onChampionshipBarArgb = onChampionshipBarArgb;
        this.onBackgroundDateLabelArgb = onBackgroundDateLabelArgb;
        this.errorArgb = errorArgb;
    }

    /**
     * Builds a fresh WidgetTextStyle on each call, in onSurface4Argb at size 14 bold with 1.05.
     * The trailing value is 40 here, 56 for labelStyle, subtitleStyle and scoreStyle, and 32 for
     * titleStyle.
     */
    public final WidgetTextStyle headlineStyle() {
        return new WidgetTextStyle(this.onSurface4Argb, 14.0f, FontWeight.BOLD, null, 1.05f, 40);
    }

    /**
     * Same color and weight as headlineStyle, but size 13 with 0.0 in place of 1.05.
     */
    public final WidgetTextStyle labelStyle() {
        return new WidgetTextStyle(this.onSurface4Argb, 13.0f, FontWeight.BOLD, null, 0.0f, 56);
    }

    /**
     * Uses onSurface2Argb instead of onSurface4Argb, at size 10.
     */
    public final WidgetTextStyle subtitleStyle() {
        return new WidgetTextStyle(this.onSurface2Argb, 10.0f, FontWeight.BOLD, null, 0.0f, 56);
    }

    /**
     * Static: the caller supplies both the color and the second argument, so no palette field is
     * read; size 12 bold with 1.05.
     */
    public static WidgetTextStyle titleStyle(int color, S0.b_2 roundedCorners) {
        return new WidgetTextStyle(color, 12.0f, FontWeight.BOLD, roundedCorners, 1.05f, 32);
    }

    /**
     * Returns a copy recolored to secondaryArgb only when the values differ and the comparison
     * points the way higherIsHighlighted asks. Example: value 3 and otherValue 1 give z2 true;
     * with higherIsHighlighted true, z3 is true and the style is recolored; with false, z3 is
     * false and the input comes back. Equal values never recolor.
     */
    public final WidgetTextStyle applyTrend(int value, int otherValue, boolean higherIsHighlighted, WidgetTextStyle widgetTextStyle) {
        if (value != otherValue) {
            boolean z2 = value > otherValue;
            boolean z3 = higherIsHighlighted ? z2 : !z2;
            if (z3) {
                return WidgetTextStyle.copy$default(widgetTextStyle, this.secondaryArgb, 0.0f, null, null, 62);
            }
        }
        // The caller gets back the very object it passed in.
        return widgetTextStyle;
    }

    /**
     * Size 35 or more gives an 11 font and anything smaller gives 9; for example 40 gives 11 and
     * 34.9 gives 9. NaN fails the test and also gives 9.
     */
    public final WidgetTextStyle scoreStyle(float size) {
        float f2 = size >= 35.0f ? 11.0f : 9.0f;
        return new WidgetTextStyle(this.secondaryArgb, f2, FontWeight.BOLD, null, 0.0f, 56);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof WidgetColors) {
            WidgetColors other = (WidgetColors) obj;
            // Color objects are compared with equals and ints with ==, in field order, stopping at
            // the first mismatch. The three constant values need no check because every instance
            // shares them.
            if (this.secondary.equals(other.secondary) && this.onSurface4.equals(other.onSurface4)
                    && this.onSurface.equals(other.onSurface) && this.onSurface2.equals(other.onSurface2)
                    && this.background.equals(other.background) && this.pageBackgroundRes == other.pageBackgroundRes
                    && this.surface.equals(other.surface) && this.surfaceVariant.equals(other.surfaceVariant)
                    && this.centerPillBackground.equals(other.centerPillBackground)
                    && this.championshipBarBackground.equals(other.championshipBarBackground)
                    && this.onChampionshipBar.equals(other.onChampionshipBar)
                    && this.avatarBackground.equals(other.avatarBackground) && this.error.equals(other.error)
                    && this.onError.equals(other.onError) && this.onSurfaceVariant.equals(other.onSurfaceVariant)
                    && this.success.equals(other.success) && this.cardBorder.equals(other.cardBorder)
                    && this.liveBreakRing.equals(other.liveBreakRing)
                    && this.liveCircleBackground.equals(other.liveCircleBackground)
                    && this.secondaryArgb == other.secondaryArgb && this.liveBreakRingArgb == other.liveBreakRingArgb
                    && this.liveCircleBackgroundArgb == other.liveCircleBackgroundArgb
                    && this.liveCircleTrackArgb == other.liveCircleTrackArgb && this.surfaceArgb == other.surfaceArgb
                    && this.onSurfaceArgb == other.onSurfaceArgb && this.onSurface4Argb == other.onSurface4Argb
                    && this.onSurface2Argb == other.onSurface2Argb
                    && this.onChampionshipBarArgb == other.onChampionshipBarArgb
                    && this.onBackgroundDateLabelArgb == other.onBackgroundDateLabelArgb
                    && this.errorArgb == other.errorArgb) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from secondary's hash, then folds in each later field in constructor order with
        // multiplier 31, inserting the constants at their toString positions. int overflow wraps
        // silently, which is harmless for a hash.
        int result = this.secondary.hashCode() * 31;
        result = (this.onSurface4.hashCode() + result) * 31;
        result = (this.onSurface.hashCode() + result) * 31;
        result = (this.onSurface2.hashCode() + result) * 31;
        result = (this.background.hashCode() + result) * 31;
        result = bb.a(this.pageBackgroundRes, result, 31);
        result = (this.surface.hashCode() + result) * 31;
        result = (this.surfaceVariant.hashCode() + result) * 31;
        result = (this.centerPillBackground.hashCode() + result) * 31;
        result = (this.championshipBarBackground.hashCode() + result) * 31;
        result = (this.onChampionshipBar.hashCode() + result) * 31;
        result = (this.avatarBackground.hashCode() + result) * 31;
        result = (this.error.hashCode() + result) * 31;
        result = (this.onError.hashCode() + result) * 31;
        result = (this.onSurfaceVariant.hashCode() + result) * 31;
        result = (this.success.hashCode() + result) * 31;
        result = (this.cardBorder.hashCode() + result) * 31;
        result = (this.liveBreakRing.hashCode() + result) * 31;
        result = (this.liveCircleBackground.hashCode() + result) * 31;
        result = bb.a(this.secondaryArgb, result, 31);
        result = bb.a(this.liveBreakRingArgb, result, 31);
        result = bb.a(this.liveCircleBackgroundArgb, result, 31);
        result = bb.a(this.liveCircleTrackArgb, result, 31);
        result = bb.a(this.surfaceArgb, result, 31);
        result = bb.a(this.onSurfaceArgb, result, 31);
        result = bb.a(this.onSurface4Argb, result, 31);
        result = bb.a(this.onSurface2Argb, result, 31);
        // onSurfaceVariantArgb, onErrorArgb and successArgb are fixed values
        result = bb.a(-12299165, result, 31);
        result = bb.a(this.onChampionshipBarArgb, result, 31);
        result = bb.a(this.onBackgroundDateLabelArgb, result, 31);
        // The constant -1 is the onErrorArgb value shown in toString, mixed in at the same point
        // in the sequence.
        result = bb.a(-1, result, 31);
        result = bb.a(this.errorArgb, result, 31);
        // The constant successArgb value from toString is added last, with no multiply after it.
        return Integer.hashCode(-10759546) + result;
    }

    @Override
    public final String toString() {
        // The three field-less ARGB values are written into the text as literals, so changing one
        // means editing this string and hashCode together.
        StringBuilder builder = new StringBuilder("WidgetColors(secondary=").append(this.secondary).append(", onSurface4=")
                .append(this.onSurface4).append(", onSurface=").append(this.onSurface).append(", onSurface2=")
                .append(this.onSurface2).append(", background=").append(this.background)
                .append(", pageBackgroundRes=").append(this.pageBackgroundRes).append(", surface=").append(this.surface)
                .append(", surfaceVariant=").append(this.surfaceVariant).append(", centerPillBackground=")
                .append(this.centerPillBackground).append(", championshipBarBackground=")
                .append(this.championshipBarBackground).append(", onChampionshipBar=").append(this.onChampionshipBar)
                .append(", avatarBackground=").append(this.avatarBackground).append(", error=").append(this.error)
                .append(", onError=").append(this.onError).append(", onSurfaceVariant=").append(this.onSurfaceVariant)
                .append(", success=").append(this.success).append(", cardBorder=").append(this.cardBorder)
                .append(", liveBreakRing=").append(this.liveBreakRing).append(", liveCircleBackground=")
                .append(this.liveCircleBackground).append(", secondaryArgb=").append(this.secondaryArgb)
                .append(", liveBreakRingArgb=").append(this.liveBreakRingArgb).append(", liveCircleBackgroundArgb=")
                .append(this.liveCircleBackgroundArgb).append(", liveCircleTrackArgb=").append(this.liveCircleTrackArgb)
                .append(", surfaceArgb=").append(this.surfaceArgb).append(", onSurfaceArgb=").append(this.onSurfaceArgb)
                .append(", onSurface4Argb=").append(this.onSurface4Argb).append(", onSurface2Argb=")
                .append(this.onSurface2Argb).append(", onSurfaceVariantArgb=-12299165, onChampionshipBarArgb=")
                .append(this.onChampionshipBarArgb).append(", onBackgroundDateLabelArgb=")
                .append(this.onBackgroundDateLabelArgb).append(", onErrorArgb=-1, errorArgb=");
        // errorArgb, the closing text with the successArgb constant and the builder are handed
        // over together to finish the string.
        return ads_mobile_sdk.t_2.l(this.errorArgb, ", successArgb=-10759546)", builder);
    }
}
