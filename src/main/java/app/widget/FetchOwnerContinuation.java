/*
 * Resumes HomeWidgetUpdater.patchWidgetPayload. It keeps the result it receives and sets label's
 * top bit. It then calls back with null arguments and itself as the continuation.
 */
package app.widget;

public final class FetchOwnerContinuation extends Q7.c_2 {

    public final HomeWidgetUpdater owner;
    public Object result;
    public int label;

    public FetchOwnerContinuation(HomeWidgetUpdater homeWidgetUpdater, Q7.c_2 continuation) {
        super(continuation);
        this.owner = homeWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.patchWidgetPayload(null, null, this);
    }
}
