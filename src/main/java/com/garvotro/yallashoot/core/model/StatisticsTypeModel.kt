/*
 * Groups an Int stringId, two team numbers and maxProgress, all non-null.
 */
package com.garvotro.yallashoot.core.model

data class StatisticsTypeModel (
    val stringId : Int,
    val numTeamA : Int,
    val numTeamB : Int,
    val maxProgress : Int
)
