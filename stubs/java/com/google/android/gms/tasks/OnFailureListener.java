// Stand-in for Play services Tasks (com.google.android.gms.tasks.OnFailureListener): called with
// the exception of a task that failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
