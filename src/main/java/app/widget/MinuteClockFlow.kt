/*
 * Emits the current time plus an offset clamped to ±86_400_000 ms, first at once and then at each
 * minute boundary, looping until the collecting coroutine is cancelled.
 */
package app.widget

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class MinuteClockFlow(
    private val offset: Long,
) : suspend (FlowCollector<in Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Long>) {
        while (true) {
            val now = System.currentTimeMillis() + offset.coerceIn(-86_400_000L, 86_400_000L)
            collector.emit(now)
            val next = 60_000L
            val rem = now % 60_000L
            // wait until the start of the next minute
            delay(if (rem == 0L) next else next - rem)
        }
    }
}
