package app.widget

import java.util.ArrayList

/**
 * Collects the composable blocks of a direction row.
 */
class ItemListBuilder {
    /**
     * Insertion order is kept; duplicates are allowed.
     */
    val items = ArrayList<Function3<*, *, *, *>>()

    fun addItem(block: Function3<*, *, *, *>) {
        items.add(block)
    }
}
