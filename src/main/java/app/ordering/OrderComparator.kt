package app.ordering

import java.util.Comparator

/**
 * Compares [Comparable] values in natural order (mode 0) or in reverse order (any other mode).
 */
@Suppress("UNCHECKED_CAST")
class OrderComparator(
    val mode: Int
) : Comparator<Any?> {

    companion object {
        /**
         * The ascending order comparator.
         */
        @JvmField
        val ASCENDING: OrderComparator = OrderComparator(0)

        /**
         * The descending order comparator.
         */
        @JvmField
        val DESCENDING: OrderComparator = OrderComparator(1)
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            // Descending mode swaps the arguments. A null or non-Comparable value in the receiver
            // position throws.
            0 -> (o1 as Comparable<Any?>).compareTo(o2)
            else -> (o2 as Comparable<Any?>).compareTo(o1)
        }
    }

    /**
     * Returns the shared constants, so any non-zero mode reverses to ASCENDING.
     */
    override fun reversed(): Comparator<Any?> {
        return when (mode) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
