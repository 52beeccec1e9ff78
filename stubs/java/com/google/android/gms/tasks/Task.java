// Stand-in for Play services Tasks (com.google.android.gms.tasks.Task): the result of an
// operation. Tasks in this stand-in are complete when they are handed out (see Tasks), so
// listeners run at once on the caller's thread.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException (with the failure as cause) when the task failed. */
    public abstract TResult getResult();

    /** The failure, or null when the task succeeded. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /**
     * The result; throws the failure itself when it is of exceptionType, else
     * IllegalStateException as {@link #getResult()} does.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
