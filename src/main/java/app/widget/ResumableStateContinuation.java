/*
 * Continuation used to resume WidgetImageCache.fetchBitmap: on resume it records the value and
 * re-enters fetchBitmap with itself.
 */
package app.widget;

import Q7.ContinuationImpl;

public final class ResumableStateContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final WidgetImageCache this$0;

    public ResumableStateContinuation(WidgetImageCache widgetImageCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = widgetImageCache;
    }

    @Override // Q7.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of stateBits before handing this object back to fetchBitmap, with null
        // as the first argument.
        this.stateBits |= Integer.MIN_VALUE;
        return this.this$0.fetchBitmap(null, this);
    }
}
