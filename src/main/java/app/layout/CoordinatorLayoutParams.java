/*
 * Layout parameters for a child of a coordinating layout: the base margins and size plus gravity,
 * an anchor, a keyline, inset edges and an optional behavior object. The attribute-set constructor
 * reads these values from a styled attribute array. When a behavior class name is given, it
 * resolves the name to a full class name, builds the behavior through a per-thread constructor
 * cache, and then tells the behavior it is attached. The copying constructors pass only the base
 * size and margin fields on, so every field declared here keeps its default.
 */
package app.layout;

import ads_mobile_sdk.t_2;

import styleable.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutBehavior behavior;
    public boolean inserted;
    public int insetTop;
    public int insetLeft;
    public View dodgeView;
    public View anchorView;
    public int gravity = 0;
    public boolean hasBehavior = false;
    public int anchorGravity = 0;
    /**
     * -1 means no keyline, and it is also the default used when the attribute is read below.
     */
    public int keyline = -1;
    /**
     * -1 means no anchor view id, matching the default passed to getResourceId.
     */
    public int anchorId = -1;
    public int insetEdge = 0;
    public int dodgeInsetEdge = 0;
    public boolean anchored;
    public final Rect tempRect = new Rect();

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    /**
     * Index 0 reports anchored and index 1 reports inserted; any other index returns false.
     */
    public final boolean isFlagSet(int index) {
        if (index != 0) {
            return index == 1 && inserted;
        }
        return anchored;
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The integer indices below are positions within the LAYOUT_PARAMS styleable array, not
        // resource ids.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.LAYOUT_PARAMS);
        gravity = array.getInteger(0, 0);
        anchorId = array.getResourceId(1, -1);
        anchorGravity = array.getInteger(2, 0);
        keyline = array.getInteger(6, -1);
        insetEdge = array.getInt(5, 0);
        dodgeInsetEdge = array.getInt(4, 0);
        // hasBehavior records that the attribute is present even when its value is empty, and an
        // empty value leaves behavior null.
        hasBehavior = array.hasValue(3);
        if (hasBehavior) {
            String name = array.getString(3);
            LayoutBehavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Resolve ".Name" against the app package and bare names against the widget package.
                if (name.startsWith(".")) {
                    // For example, ".Foo" in package "p.q" becomes "p.q.Foo", a bare "Foo" gets
                    // the widget package prefix, and "x.Foo" is kept as given.
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread, keyed by the resolved name, so a
                    // repeated inflation skips the class lookup; the map is created the first time
                    // it is needed on each thread.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // The class is loaded through the context's class loader without being
                        // initialized, and it must have a public constructor matching
                        // CONSTRUCTOR_PARAMS, which newInstance then calls with (context, attrs).
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (LayoutBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // A missing class, a missing constructor, a failing constructor or a failed
                    // cast all surface as one RuntimeException that names the class.
                    throw new RuntimeException(t_2.n("Could not inflate Behavior subclass ", name), e);
                }
            }
            behavior = parsed;
        }
        array.recycle();
        LayoutBehavior behavior = this.behavior;
        if (behavior != null) {
            // This runs only after every field has been read and only when a behavior was built,
            // so the behavior sees the final gravity, anchor and inset values.
            behavior.onAttachedToParams(this);
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
