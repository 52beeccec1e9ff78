package com.garvotro.yallashoot.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.model.CommentObject
import com.garvotro.yallashoot.core.model.ResultModelAddComment
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The comments of an item (news, goal event, match, video) and their replies on the backend:
 * listing, one comment by id, adding, and reacting. Each call answers with a LiveData that gets
 * the one [Resource] of its request, as the signed-in account ([NetworkHelper.accountHelper]).
 */
@Singleton
class DataRepository @Inject constructor(@JvmField val networkHelper: NetworkHelper) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A page (from 0) of the comments of item [newsId] under [parent] (0: the item's own
     * comments), or all of them when [allComments] is 1; [getAllCount] 1 asks for the number of
     * pages with it (ResultModelBase.pages_count).
     */
    fun getNewsComments(
        newsId: Int, parent: Int, commentType: Int, allComments: Int, requiredPage: Int, getAllCount: Int
    ): LiveData<Resource<ResultModelBase<List<CommentObject>>>> {
        val liveData = MutableLiveData<Resource<ResultModelBase<List<CommentObject>>>>()
        networkHelper.apiClient.getService().getNewsComments(
            networkHelper.accountHelper.getUserToken(), 1, newsId, parent, commentType, allComments, requiredPage, getAllCount
        ).enqueue(LiveDataCallback(liveData))
        return liveData
    }

    /** The comment [commentId] (a list of one). */
    fun getCommentByID(commentId: Int): LiveData<Resource<ResultModelBase<List<CommentObject>>>> {
        val liveData = MutableLiveData<Resource<ResultModelBase<List<CommentObject>>>>()
        networkHelper.apiClient.getService().getCommentByID(networkHelper.accountHelper.getUserToken(), 1, commentId)
            .enqueue(LiveDataCallback(liveData))
        return liveData
    }

    /**
     * Adds [comment] by user [userId] on item [newsId] of kind [commentType], under comment
     * [parent] (0: on the item); the answer carries the new comment's id, or why it was refused.
     */
    fun addNewsComments(
        newsId: Int, userId: Int, parent: Int, comment: String, commentType: Int
    ): LiveData<Resource<ResultModelAddComment<Int>>> {
        val liveData = MutableLiveData<Resource<ResultModelAddComment<Int>>>()
        scope.launch {
            val result = try {
                networkHelper.handleResponse(
                    networkHelper.apiClient.getService().addNewsComments(
                        networkHelper.accountHelper.getUserToken(), 1, newsId, userId, parent, comment, commentType
                    )
                )
            } catch (e: Exception) {
                networkHelper.handleException(e)
            }
            liveData.postValue(result)
        }
        return liveData
    }

    /** [action] ("like", "dislike", "edit" with [comment], "delete") by user [userId] on comment [commentId]. */
    fun performCommentAction(
        userId: Int, commentId: Int, comment: String, action: String
    ): LiveData<Resource<ResultModelBase<Any>>> {
        val liveData = MutableLiveData<Resource<ResultModelBase<Any>>>()
        networkHelper.apiClient.getService().performCommentAction(
            networkHelper.accountHelper.getUserToken(), 1, userId, commentId, comment, action
        ).enqueue(LiveDataCallback(liveData))
        return liveData
    }

    /** Hands a call's answer, or its failure, to [liveData]. */
    private inner class LiveDataCallback<T>(private val liveData: MutableLiveData<Resource<T>>) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            liveData.postValue(networkHelper.handleResponse(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            liveData.postValue(Resource.Error(t.message ?: t.javaClass.simpleName))
        }
    }
}
