package app.widget

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadItemsCoroutine(
    val items: List<TextHolder>,
    val context: Context,
    val viewModel: WidgetColors,
    val callbacks: WidgetData,
) : suspend (CoroutineScope) -> List<FieldView> {

    // Starts one loader per item at once, then awaits the results in list order.
    override suspend fun invoke(p1: CoroutineScope): List<FieldView> {
        // Every load is started before the first await, so the loads run at the same time.
        val deferred = items.map { item ->
            p1.async(block = ItemLoadCoroutine(item, context, viewModel, callbacks))
        }
        // Results keep the order of items, not the order in which they finish. If items is empty,
        // the result is empty. A failed load rethrows at its await, so no partial list is
        // returned.
        return deferred.map { it.await() }
    }
}
