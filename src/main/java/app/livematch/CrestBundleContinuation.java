/*
 * Holds the state of the notifier's crest-bundle loading across suspension: team names, large and
 * small crest bitmaps and the league. invokeSuspend stores the resume value and re-enters
 * loadCrestBundle with this object.
 */
package app.livematch;

import android.graphics.Bitmap;

import com.garvotro.yallashoot.LiveMatchActivityNotifier;

import continuations.ContinuationImpl;
import coroutines.SuspendContext;

public final class CrestBundleContinuation extends ContinuationImpl {
    public String awayName;
    public Bitmap awayCrest;
    public Bitmap awayCrestSmall;
    public String homeName;
    public Bitmap homeCrest;
    public Bitmap homeCrestSmall;
    public String league;
    public final LiveMatchActivityNotifier notifier;
    public int state;
    public Object result;

    public CrestBundleContinuation(LiveMatchActivityNotifier liveMatchActivityNotifier, SuspendContext suspendContext) {
        super(suspendContext);
        this.notifier = liveMatchActivityNotifier;
    }

    @Override // continuations.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower state bits are kept, and the arguments passed are
        // null, so the resumed call depends on what this object holds.
        this.state |= Integer.MIN_VALUE;
        return this.notifier.loadCrestBundle(null, null, null, this);
    }
}
