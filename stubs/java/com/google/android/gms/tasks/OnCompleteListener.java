// Stand-in for Play services Tasks (com.google.android.gms.tasks.OnCompleteListener): called with
// the task once it has completed, whether it succeeded or failed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
