/*
 * Runs as a WorkManager job that moves the user's saved teams onto a topic for the current month.
 * startWork bridges a coroutine to WorkManager's future. subscribeTeams compares the current month
 * id with the stored one, and when they differ and teams exist, it starts a chain at the last team
 * index. manageSubscribeTopics, manageUnSubscribeTopics and unsubscribeFromTopic each issue one
 * Firebase subscribe or unsubscribe call and pass the list, the index and the final callback to a
 * callback object. The final callback either saves the month and reports success or reports
 * failure through the completer.
 */
package com.garvotro.yallashoot.job

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.garvotro.yallashoot.core.model.TeamObject

import com.garvotro.yallashoot.core.helper.DatabaseHelper
import com.garvotro.yallashoot.core.helper.FirebaseHelper
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.worker.ChildWorkerFactory
import com.garvotro.yallashoot.utility.AppMethods

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class SubscribeTeamsToNewMonthTopicWorker(
    context: Context,
    params: WorkerParameters,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val methods: AppMethods,
    private val databaseHelper: DatabaseHelper,
    networkHelper: NetworkHelper,
    private val firebaseHelper: FirebaseHelper,
    private val workManagerEnqueueHelper: WorkManagerEnqueueHelper
) : ListenableWorker(context, params) {

    /**
     * The returned future completes only when subscribeTeams or its callback chain calls
     * completer.set. The work runs in a new scope on Dispatchers.Default.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val scope = CoroutineScope(Dispatchers.Default)
            scope.launch {
                subscribeTeams(completer)
            }
        }
    }

    /**
     * Example: with three saved teams and a stored month id that differs from the current one, the
     * chain starts at index 2. With no teams, or with matching month ids, the job succeeds at once
     * and makes no Firebase calls.
     */
    private suspend fun subscribeTeams(completer: CallbackToFutureAdapter.Completer<Result>) {

        val myTeams: List<TeamObject> = databaseHelper.getTeamListDao().getMyTeams()
        val newMonthYear: String = methods.getCurrentMonthIdYear()
        val lastSubscribeMonthYear: String = sharedPreferencesHelper.getTopicMonthYear()

        // The isNotEmpty check keeps size - 1 from being -1, which would make teamList[index]
        // throw.
        if (newMonthYear != lastSubscribeMonthYear && myTeams.isNotEmpty()) {
            manageSubscribeTopics(
                myTeams,
                myTeams.size - 1,
                newMonthYear
            ) { result ->
                when (result) {
                    // Only a true result saves the new month. A false result reports failure and
                    // leaves the stored month as it was.
                    true -> {
                        saveTopicMonth(
                            newMonthYear,
                            completer
                        )
                    }

                    else -> {
                        completer.set(Result.failure())
                    }
                }
            }
        } else {
            completer.set(Result.success())
        }
    }

    /**
     * The caller must pass an index that lies within teamList. A team with a null or empty topic
     * is subscribed to a topic named by its bare team id. A team that has a topic is instead
     * unsubscribed from the name FirebaseHelper builds from its id and that topic.
     */
    fun manageSubscribeTopics(
        teamList: List<TeamObject>,
        index: Int,
        newMonthYear: String,
        callback: (Boolean) -> Unit
    ) {

        Timber.d("manageSubscribeTopics: $index")

        val teamObject: TeamObject = teamList[index]

        when (teamObject.getTopic()) {
            null, "" -> {
                firebaseHelper.subscribeTopic(
                    teamObject.team_id.toString(),
                    SubscribeTeamCallback(
                        teamObject,
                        this,
                        teamList,
                        index,
                        newMonthYear,
                        callback
                    )
                )
            }

            else -> {
                val topicName: String =
                    firebaseHelper.buildTopicName(
                        teamObject.team_id,
                        teamObject.getTopic()
                    )
                firebaseHelper.unsubscribeTopic(
                    topicName,
                    SubscribeTopicCallback(
                        topicName,
                        this,
                        teamList,
                        index,
                        newMonthYear,
                        callback
                    )
                )
            }
        }
    }

    /**
     * Unsubscribes the team at index from the topic named by its bare team id. The list, index and
     * callback go to UnsubscribeCallback.
     */
    fun manageUnSubscribeTopics(
        teamList: List<TeamObject>,
        index: Int,
        callback: (Boolean) -> Unit
    ) {

        val teamObject: TeamObject = teamList[index]
        Timber.d("manageUnSubscribeTopics: $index")
        firebaseHelper.unsubscribeTopic(
            teamObject.team_id.toString(),
            UnsubscribeCallback(
                teamObject,
                this,
                callback,
                index,
                teamList
            )
        )
    }

    /**
     * Despite its name, this method subscribes the team at index to the topic built from its team
     * id and the new month id. TopicCallback receives the topic name, team, month, index, list and
     * final callback.
     */
    internal fun unsubscribeFromTopic(
        teamList: List<TeamObject>,
        index: Int,
        newMonthYear: String,
        callback: (Boolean) -> Unit
    ) {
        val teamObject: TeamObject = teamList[index]

        val topicName: String =
            firebaseHelper.buildTopicName(
                teamObject.team_id,
                newMonthYear
            )

        firebaseHelper.subscribeTopic(
            topicName,
            TopicCallback(
                topicName,
                this,
                teamObject,
                newMonthYear,
                index,
                teamList,
                callback
            )
        )
    }


    /**
     * commit writes the month id synchronously, so it is stored before the follow-up job is
     * enqueued and before success is reported to WorkManager.
     */
    private fun saveTopicMonth(
        newMonthYear: String,
        completer: CallbackToFutureAdapter.Completer<Result>
    ) {
        sharedPreferencesHelper.editor.putString("topicMonthYear", newMonthYear)
        sharedPreferencesHelper.editor.commit()
        workManagerEnqueueHelper.enqueue(true)

        completer.set(Result.success())
    }


    /**
     * Takes a fresh instance from each provider on every createWorker call and passes them to the
     * worker in constructor order.
     */
    class Factory(
        private val contextProvider: Provider<Context>,
        private val sharedPreferencesHelperProvider: Provider<SharedPreferencesHelper>,
        private val methodsProvider: Provider<AppMethods>,
        private val databaseHelperProvider: Provider<DatabaseHelper>,
        private val networkHelperProvider: Provider<NetworkHelper>,
        private val firebaseHelperProvider: Provider<FirebaseHelper>,
        private val workManagerEnqueueHelperProvider: Provider<WorkManagerEnqueueHelper>
    ) : ChildWorkerFactory {

        override fun createWorker(workerParams: WorkerParameters): ListenableWorker {
            return SubscribeTeamsToNewMonthTopicWorker(
                contextProvider.get(),
                workerParams,
                sharedPreferencesHelperProvider.get(),
                methodsProvider.get(),
                databaseHelperProvider.get(),
                networkHelperProvider.get(),
                firebaseHelperProvider.get(),
                workManagerEnqueueHelperProvider.get()
            )
        }
    }
}
