/*
 * Groups match statistics into three lists of StatisticsTypeModel, plus integer possession values
 * for sides A and B.
 */
package com.garvotro.yallashoot.core.model

data class StatisticsItems(val attacksList: List<StatisticsTypeModel>,
                           val defendList: List<StatisticsTypeModel>,
                           val blockList: List<StatisticsTypeModel>,
                           val possesionA:Int,val possesionB:Int)
