/*
 * A lineup list item with item type 8 that holds only a name.
 */
package com.garvotro.yallashoot.core.model

data class LineupsTitle(
    val name:String,
): LineupBase() {
    override var itemType: Int = 8
    override var animateItem: Boolean = false
}
