package app.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetches the details of all transfers in parallel and returns them in list order.
 */
suspend fun CoroutineScope.fetchAllTransfers(
    details: List<WidgetTransfer>
): List<WidgetTransferView> {
    // Every async starts before any await, so fetches overlap. Results keep input order.
    return details
        .map { async { prefetchTransfer(it) } }
        .map { it.await() }
}
