/*
 * Wraps a two-argument block in a two-step state machine that runs in the given coroutine context.
 * The first resume invokes the block with the receiver and this continuation. The second resume
 * returns the value it is resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Same as [BlockContinuation], but runs in the given coroutine context.
 */
class ContextBlockContinuation(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
    @JvmField val block: Function2<*, *, *>?,
    @JvmField val receiver: Continuation<*>?,
) : ContinuationImpl(completion, context) {

    /**
     * 0 before the block runs, 1 while awaiting its result, 2 once finished; any resume at 2
     * throws.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                return (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
