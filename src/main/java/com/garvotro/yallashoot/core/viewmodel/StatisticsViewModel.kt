/*
 * Loads one match's statistics off the main thread and turns two teams' figures into the grouped
 * rows the statistics tab draws. loadStats starts a coroutine on the view model's own scope and
 * posts one value into a fresh LiveData: the handled response, or the handled exception when
 * anything throws. toItems reads only its two arguments and builds StatisticsItems from three row
 * groups and both possessions. The scope is cancelled in onCleared, so loads stop with the view
 * model.
 */
package com.garvotro.yallashoot.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvotro.yallashoot.R
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.StatisticsItems
import com.garvotro.yallashoot.core.model.StatisticsObject
import com.garvotro.yallashoot.core.model.StatisticsTypeModel
import com.garvotro.yallashoot.core.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * State of the match's statistics tab: the match and its two teams' figures ([stats], team A's
 * then team B's), grouped for the screen by [toItems].
 */
class StatisticsViewModel @Inject constructor(private val networkHelper: NetworkHelper) : ViewModel() {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loads can still run;
     * Dispatchers.IO keeps the network call off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField var liveId = 0
    /**
     * Null until the screen stores a loaded answer.
     */
    @JvmField var stats: List<StatisticsObject>? = null

    /** The match's figures (getMatchStatistics, item type "stats"). */
    fun loadStats(liveId: Int): LiveData<Resource<ResultModelBase<List<StatisticsObject>>>> {
        // Each call gets its own LiveData, so an earlier call's late answer never reaches this
        // call's observer.
        val data = MutableLiveData<Resource<ResultModelBase<List<StatisticsObject>>>>()
        scope.launch {
            // postValue, not setValue, because this runs on an IO thread, and setValue throws off
            // the main thread.
            data.postValue(
                try {
                    // handleResponse turns the server's answer into the Resource the screen
                    // observes.
                    networkHelper.handleResponse(
                        networkHelper.apiClient.getService().getMatchStatistics(
                            networkHelper.accountHelper.getUserToken(), 1, "stats", liveId
                        )
                    )
                } catch (e: Exception) {
                    // Catching here means a failed call still delivers a value, so the screen can
                    // leave its loading state.
                    networkHelper.handleException(e)
                }
            )
        }
        return data
    }

    /**
     * Both teams' figures in three groups (attack, defence, discipline) with the possession;
     * a figure either team lacks is left out, and each row's scale is the larger of the two.
     */
    fun toItems(a: StatisticsObject, b: StatisticsObject): StatisticsItems {
        // Each triple holds a string resource and the two teams' raw texts. A row is kept only
        // when both texts parse as whole numbers: "7" and "3" give a row with scale 7, while null,
        // "" or "54%" on either side drop the row. "0" and "0" give scale 1, so the scale is never
        // 0.
        fun rows(vararg rows: Triple<Int, String?, String?>): List<StatisticsTypeModel> =
            rows.mapNotNull { (name, x, y) ->
                val numA = x?.toIntOrNull()
                val numB = y?.toIntOrNull()
                // The row is dropped when either side lacks a number, so the screen never shows a
                // one-sided figure.
                if (numA == null || numB == null) null
                else StatisticsTypeModel(name, numA, numB, maxOf(numA, numB, 1))
            }
        // The groups are attack, defence, then discipline. A missing possession counts as 0.
        return StatisticsItems(
            rows(
                Triple(R.string.stats_total_shots, a.total_shots, b.total_shots),
                Triple(R.string.stats_shots_on_goal, a.shots_on_goal, b.shots_on_goal),
                Triple(R.string.stats_shots_off_goal, a.shots_off_goal, b.shots_off_goal),
                Triple(R.string.stats_attacks, a.attacks, b.attacks),
                Triple(R.string.stats_corner_kicks, a.corner_kicks, b.corner_kicks),
                Triple(R.string.stats_offsides, a.offsides, b.offsides),
                Triple(R.string.stats_total_passes, a.total_passes, b.total_passes),
                Triple(R.string.stats_passes_accurate, a.passes_accurate, b.passes_accurate)
            ),
            rows(
                Triple(R.string.stats_goalkeeper_saves, a.goalkeeper_saves, b.goalkeeper_saves),
                Triple(R.string.stats_blocked_shots, a.blocked_shots, b.blocked_shots),
                Triple(R.string.stats_tackles, a.tackles, b.tackles)
            ),
            rows(
                Triple(R.string.stats_fouls, a.fouls, b.fouls),
                Triple(R.string.stats_yellow_cards, a.yellow_cards, b.yellow_cards),
                Triple(R.string.stats_red_cards, a.red_cards, b.red_cards)
            ),
            a.ball_possession ?: 0,
            b.ball_possession ?: 0
        )
    }

    /**
     * Stops any load still running once the screen's view model is gone.
     */
    override fun onCleared() {
        scope.cancel()
    }
}
