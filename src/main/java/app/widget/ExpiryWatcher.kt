/*
 * Emits the current time plus a clamped offset once, then again at each minute boundary while any
 * entry is FRESH with no remaining minutes. Once no entry matches, it stops emitting and suspends
 * until cancelled, so the flow never completes on its own.
 */
package app.widget

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiryWatcher(
    private val offset: Long,
    private val entries: List<WidgetMatch>,
    private val windowMs: Long,
) : suspend (FlowCollector<in Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Long>) {
        // The offset is clamped to one day either way, so an offset of 100_000_000 becomes
        // 86_400_000.
        var now = System.currentTimeMillis() + offset.coerceIn(-86_400_000L, 86_400_000L)
        collector.emit(now)
        // keep ticking each minute while a fresh match has no remaining time yet
        while (true) {
            var expired = false
            for (match in entries) {
                val epochSeconds = now / 1000L
                if (resolveState(match, epochSeconds, windowMs) !== MatchState.FRESH) continue
                if (getRemainingMinutes(match, now, windowMs) != null) continue
                expired = true
                break
            }
            if (!expired) break
            val next = 60_000L
            val rem = now % 60_000L
            // If rem is 15_000, the wait is 45_000 ms, which lands on the next minute.
            delay(if (rem == 0L) next else next - rem)
            now = System.currentTimeMillis() + offset.coerceIn(-86_400_000L, 86_400_000L)
            collector.emit(now)
        }
        awaitCancellation()
    }
}
