/*
 * A coach row in the lineup list, with item type 4, animated by default.
 */
package com.garvotro.yallashoot.core.model

data class LineupCoach(
    val name: String,
    val image: String?
) : LineupBase() {
    override var itemType = 4
    override var animateItem = true
}
