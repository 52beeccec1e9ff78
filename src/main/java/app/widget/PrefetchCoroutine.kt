package app.widget

/**
 * Loads the details of a single transfer.
 */
suspend fun prefetchTransfer(source: WidgetTransfer): WidgetTransferView {
    // Suspends until the fetch completes; any exception reaches the caller.
    return fetchTransferInfo(source)
}
