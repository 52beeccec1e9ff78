/*
 * Builds two static-font-size views straight from attribute sets and checks the tags their
 * constructors set: FONT_TAG_ID is TRUE in both, and FONT_MAX_TEXT_SIZE holds maxTextSize as a
 * Float only when that attribute is given.
 */
package com.garvotro.yallashoot.core.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.garvotro.yallashoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticFontSizeViewsTest {

    /**
     * A plain Activity is enough as the views' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void maxTextSizeFromTheAppsAttributeIsTaggedInPixels() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxTextSize, "20px").build();
        View view = new TextViewStaticFontSize(activity, attrs);
        // 20px gives exactly 20f, since a px dimension is not scaled by screen density.
        assertEquals(20f, (Float) view.getTag(R.id.FONT_MAX_TEXT_SIZE), 0f);
        assertEquals(Boolean.TRUE, view.getTag(R.id.FONT_TAG_ID));
    }

    @Test
    public void withoutMaxTextSizeOnlyTheStaticFontTagIsSet() {
        View view = new ButtonStaticFontSize(activity, Robolectric.buildAttributeSet().build());
        assertNull(view.getTag(R.id.FONT_MAX_TEXT_SIZE));
        assertEquals(Boolean.TRUE, view.getTag(R.id.FONT_TAG_ID));
    }
}
