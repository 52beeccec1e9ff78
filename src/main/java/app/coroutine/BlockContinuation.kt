@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * On the first resume calls [block] with [receiver] and this continuation;
 * on the second resume returns the result it was resumed with.
 */
class BlockContinuation(
    completion: Continuation<Any?>?,
    @JvmField val receiver: Continuation<*>?,
    @JvmField val block: Function2<*, *, *>?,
) : RestrictedContinuationImpl(completion) {

    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Set before block runs, so its resume of this continuation lands in state 1.
                label = 1
                // Rethrows a failure from the first resume, so block never runs on it.
                result.getOrThrow()
                return (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                // Label 2 makes any later resume throw.
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
