package com.garvotro.yallashoot.job

import com.garvotro.yallashoot.core.database.LocalDatabase
import com.garvotro.yallashoot.core.model.TeamObject
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executors

/*
 * The steps of SubscribeTeamsToNewMonthTopicWorker's chain over the user's teams, from the last
 * index down: each topic call's answer starts the next step, and a failed call ends the chain
 * with callback(false).
 */

/** The chain's steps run in turn on this thread, so none runs on the caller's. */
private val chain = Executors.newSingleThreadExecutor()

/** Goes on with the team before [index], or ends the chain with true after the first team. */
private fun next(
    worker: SubscribeTeamsToNewMonthTopicWorker,
    teamList: List<TeamObject>,
    index: Int,
    newMonthYear: String,
    callback: (Boolean) -> Unit
) {
    if (index > 0) {
        worker.manageSubscribeTopics(teamList, index - 1, newMonthYear, callback)
    } else {
        callback(true)
    }
}

/** After a topic call for the team at [index]: its month topic next, or the end on a failure. */
private fun toMonthTopic(
    task: Task<Void>,
    worker: SubscribeTeamsToNewMonthTopicWorker,
    teamList: List<TeamObject>,
    index: Int,
    newMonthYear: String,
    callback: (Boolean) -> Unit
) {
    if (!task.isSuccessful) return callback(false)
    chain.execute { worker.unsubscribeFromTopic(teamList, index, newMonthYear, callback) }
}

/** After a team without a topic got its plain topic: subscribe it to the month topic. */
class SubscribeTeamCallback(
    private val team: TeamObject,
    private val worker: SubscribeTeamsToNewMonthTopicWorker,
    private val teamList: List<TeamObject>,
    private val index: Int,
    private val newMonthYear: String,
    private val callback: (Boolean) -> Unit
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) = toMonthTopic(task, worker, teamList, index, newMonthYear, callback)
}

/** After the team's old month topic was left: subscribe it to the new month topic. */
class SubscribeTopicCallback(
    private val topicName: String,
    private val worker: SubscribeTeamsToNewMonthTopicWorker,
    private val teamList: List<TeamObject>,
    private val index: Int,
    private val newMonthYear: String,
    private val callback: (Boolean) -> Unit
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) = toMonthTopic(task, worker, teamList, index, newMonthYear, callback)
}

/** After the team joined [topicName]: store the month as its topic and go on. */
class TopicCallback(
    private val topicName: String,
    private val worker: SubscribeTeamsToNewMonthTopicWorker,
    private val team: TeamObject,
    private val newMonthYear: String,
    private val index: Int,
    private val teamList: List<TeamObject>,
    private val callback: (Boolean) -> Unit
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) return callback(false)
        chain.execute {
            LocalDatabase.getInstance(worker.applicationContext).teamListDao().updateTopic(team.team_id, newMonthYear)
            next(worker, teamList, index, newMonthYear, callback)
        }
    }
}

/** After the team's plain topic was left: go on with the team before, or end with true. */
class UnsubscribeCallback(
    private val team: TeamObject,
    private val worker: SubscribeTeamsToNewMonthTopicWorker,
    private val callback: (Boolean) -> Unit,
    private val index: Int,
    private val teamList: List<TeamObject>
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) return callback(false)
        chain.execute {
            if (index > 0) worker.manageUnSubscribeTopics(teamList, index - 1, callback) else callback(true)
        }
    }
}
