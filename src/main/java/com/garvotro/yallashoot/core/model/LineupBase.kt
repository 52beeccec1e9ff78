/*
 * Base for lineup list rows: each carries a view-type code and an animation flag.
 */
package com.garvotro.yallashoot.core.model

abstract class LineupBase {
    abstract var itemType: Int
    abstract var animateItem: Boolean
}
