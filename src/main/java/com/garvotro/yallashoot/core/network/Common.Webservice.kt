/*
 * Declares the Retrofit interface through which the app talks to its backend for news, comments,
 * predictions, matches, teams, leagues, players, videos, user accounts and push subscriptions.
 * Retrofit builds the implementation at runtime and turns each method into one HTTP request. The
 * path is resolved against the Retrofit instance's base URL, except for the single absolute
 * YouTube URL. Every form-encoded method except getTimeZones and checkAppVersion sends accessToken
 * and is_android; the user-account methods send the same two values as multipart parts instead.
 * Replies are decoded into ResultModelBase or other wrapper types around the model classes, and
 * come back either as a Call or directly from a suspend function.
 */
package com.garvotro.yallashoot.core.network

import com.garvotro.yallashoot.core.model.ChannelObject
import com.garvotro.yallashoot.core.model.CheckAppVersionObject
import com.garvotro.yallashoot.core.model.CommentObject
import com.garvotro.yallashoot.core.model.GoalCommentObject
import com.garvotro.yallashoot.core.model.LeagueProfileObject
import com.garvotro.yallashoot.core.model.LeagueRoomObject
import com.garvotro.yallashoot.core.model.LineupObject
import com.garvotro.yallashoot.core.model.MatchCommanderObject
import com.garvotro.yallashoot.core.model.MatchObject
import com.garvotro.yallashoot.core.model.MatchPredictionResultObject
import com.garvotro.yallashoot.core.model.NewsObject
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject
import com.garvotro.yallashoot.core.model.OrderLeagueObject
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject
import com.garvotro.yallashoot.core.model.ResultModelAddComment
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.ResultModelListShowMoreMatches
import com.garvotro.yallashoot.core.model.SettingTimeObject
import com.garvotro.yallashoot.core.model.StadiumObject
import com.garvotro.yallashoot.core.model.StatisticsObject
import com.garvotro.yallashoot.core.model.TeamObject
import com.garvotro.yallashoot.core.model.TeamProfileObject
import com.garvotro.yallashoot.core.model.TimelineObject
import com.garvotro.yallashoot.core.model.UserIdObject
import com.garvotro.yallashoot.core.model.UserObject
import com.garvotro.yallashoot.core.model.UserPointsObject
import com.garvotro.yallashoot.core.model.VideoObject

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * A non-suspend method returns a Call that does no network work until execute or enqueue is
 * called, and each Call runs only once, so repeating a request needs clone. A suspend method sends
 * its request when invoked and returns a Response. That Response reports non-2xx replies through
 * its status instead of throwing, while a connection failure still throws.
 */
interface Webservice {
    //////////////////////
    //////   NEWS    /////
    //////////////////////
    @FormUrlEncoded
    @POST("searchNews")
    fun searchNews(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("keyword") keyword: String,
        @Field("with_tags") withTags: Int,
        @Field("title_only") titleOnly: Int
    ): Call<ResultModelBase<List<NewsObject>>>

    /**
     * Paged news for one item, where item_id and type are free strings passed through unchanged.
     * The integers are written into the form as decimal text, so page 2 with counting on goes out
     * as required_page=2&get_all_count=1.
     */
    @FormUrlEncoded
    @POST("getItemNews")
    fun getItemNews(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_id") item_id: String,
        @Field("type") type: String,
        @Field("with_tags") withTags: Int,
        @Field("required_page") requiredPage: Int,
        @Field("get_all_count") getAllCount: Int,
        @Field("title_only") titleOnly: Int
    ): Call<ResultModelBase<List<NewsObject>>>

    /**
     * Uses the same integer switches as searchNews but has no keyword. Each flag is sent verbatim
     * as a number, for example with_tags=1.
     */
    @FormUrlEncoded
    @POST("getImportantNews")
    fun getImportantNews(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("with_tags") with_tags: Int,
        @Field("title_only") title_only: Int
    ): Call<ResultModelBase<List<NewsObject>>>

    /**
     * news_id is a String here but an Int in getNewsComments; both end up as text in the form
     * body, so 42 and "42" are sent identically.
     */
    @FormUrlEncoded
    @POST("getRelatedNews")
    fun getRelatedNews(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("news_id") newsId: String,
        @Field("with_tags") with_tags: Int
    ): Call<ResultModelBase<List<NewsObject>>>

    @FormUrlEncoded
    @POST("saveNote")
    fun saveNote(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("user_email") user_email: String,
        @Field("user_note") user_note: String
    ): Call<ResultModelBase<List<ResponseBody>>>

    /**
     * Has the same paging fields as getItemNews but is not scoped to an item.
     */
    @FormUrlEncoded
    @POST("getLatestNews")
    fun getLatestNews(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("with_tags") with_tags: Int,
        @Field("required_page") requiredPage: Int,
        @Field("get_all_count") getAllCount: Int,
        @Field("title_only") titleOnly: Int
    ): Call<ResultModelBase<List<NewsObject>>>

    /**
     * Looks up a single article by id, yet the payload is still typed as a list of NewsObject, the
     * same shape the other news calls use.
     */
    @FormUrlEncoded
    @POST("getNewsByID")
    fun getNewsByID(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("news_id") newsId: String,
        @Field("with_tags") with_tags: Int
    ): Call<ResultModelBase<List<NewsObject>>>

    /**
     * Besides team_id, this call also sends fcm_token, and its payload is decoded as a Boolean
     * rather than a model object.
     */
    @FormUrlEncoded
    @POST("favATeam")
    fun favATeam(
        @Field("accessToken") accessToken: String,
        @Field("fcm_token") fcm_token: String,
        @Field("is_android") is_android: Int,
        @Field("team_id") team_id: Int
    ): Call<ResultModelBase<Boolean>>

    /**
     * Sends only the two common fields. The payload is typed Any, so no model class is bound to
     * the reply.
     */
    @FormUrlEncoded
    @POST("resetMySubscribtions")
    fun resetMySubscribtions(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<Any>>

    /**
     * Uses the same two-field request as getWorldCupTeams and getTrendingTeams, and differs from
     * them only in its path.
     */
    @FormUrlEncoded
    @POST("getMySubscribtions")
    fun getMySubscribtions(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<TeamObject>>>

    /**
     * Its request and reply types match getMySubscribtions; only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("getWorldCupTeams")
    fun getWorldCupTeams(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<TeamObject>>>

    /**
     * Its request and reply types match getWorldCupTeams; only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("getTrendingTeams")
    fun getTrendingTeams(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<TeamObject>>>

    /**
     * The parameter types decide which of two predictMatch overloads is called. This one takes
     * String scores plus fcm_token and username and posts to predictMatch. Passing Int scores and
     * a user_id selects the overload below, which posts to predictions/predictMatch instead.
     */
    @FormUrlEncoded
    @POST("predictMatch")
    fun predictMatch(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("live_id") liveId: Int,
        @Field("fcm_token") fcm_token: String,
        @Field("team_a") team_a: String,
        @Field("team_b") team_b: String,
        @Field("username") username: String
    ): Call<ResultModelBase<Any>>

    /**
     * Here the scores are Ints, so team_a=2 goes out as "2". The form keys team_a and team_b match
     * the other overload, but the path differs.
     */
    @FormUrlEncoded
    @POST("predictions/predictMatch")
    fun predictMatch(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("live_id") live_id: Int,
        @Field("team_a") team_a: Int,
        @Field("team_b") team_b: Int,
        @Field("user_id") user_id: Int
    ): Call<ResultModelBase<Any>>

    @FormUrlEncoded
    @POST("predictions/getMatchPredictions")
    fun getPredictMatch(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("live_id") matchId: Int
    ): Call<ResultModelBase<MatchPredictionResultObject>>

    /**
     * Pages with page_num, while the news and comment calls page with required_page.
     */
    @FormUrlEncoded
    @POST("getUserPredictions")
    fun getUserPredictions(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("user_id") user_id: Int,
        @Field("page_num") page_num: Int
    ): Call<ResultModelBase<List<UserPointsObject>>>

    /**
     * Also pages with page_num and returns one page of UserObject values per call.
     */
    @FormUrlEncoded
    @POST("getAllUsers")
    fun getAllUsers(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("page_num") page_num: Int
    ): Call<ResultModelBase<List<UserObject>>>

    /**
     * item_id and item_type are strings, and hide_other_info is an integer switch sent as given.
     */
    @FormUrlEncoded
    @POST("getItemPlayersDetailed")
    fun getItemPlayersDetailed(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_id") item_id: String,
        @Field("item_type") item_type: String,
        @Field("hide_other_info") hideOtherInfo: Int
    ): Call<ResultModelBase<List<OrderPlayersDetailsObject>>>

    /**
     * Has the same request shape as getItemPlayersDetailed, but its path ends in .php, so it
     * resolves to a different URL under the base URL.
     */
    @FormUrlEncoded
    @POST("getItemPlayersAssistDetailed.php")
    fun getItemPlayersAssistDetailed(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_id") item_id: String,
        @Field("item_type") item_type: String,
        @Field("hide_other_info") hideOtherInfo: Int
    ): Call<ResultModelBase<List<OrderPlayersDetailsObject>>>

    /**
     * Takes the same hide_other_info switch as the detailed player lookups and returns the same
     * OrderPlayersDetailsObject list.
     */
    @FormUrlEncoded
    @POST("searchPlayers")
    fun searchPlayers(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("keyword") keyword: String,
        @Field("hide_other_info") hideOtherInfo: Int
    ): Call<ResultModelBase<List<OrderPlayersDetailsObject>>>

    /**
     * Fetches one channel by its numeric channel_id, returned as a list.
     */
    @FormUrlEncoded
    @POST("getChannelData")
    fun getChannelData(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("channel_id") channel_id: Int
    ): Call<ResultModelBase<List<ChannelObject>>>

    /**
     * Shares the news_id, parent and comment_type keys with addNewsComments, so values read from
     * one can be passed to the other unchanged. Paging uses required_page together with
     * get_all_count.
     */
    @FormUrlEncoded
    @POST("getNewsComments")
    fun getNewsComments(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("news_id") newsId: Int,
        @Field("parent") parent: Int,
        @Field("comment_type") commentType: Int,
        @Field("all_comments") allComments: Int,
        @Field("required_page") requiredPage: Int,
        @Field("get_all_count") getAllCount: Int
    ): Call<ResultModelBase<List<CommentObject>>>

    /**
     * The parameter is named item_id, but its value is sent under the key comment_id.
     */
    @FormUrlEncoded
    @POST("getCommentByID")
    fun getCommentByID(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("comment_id") item_id: Int
    ): Call<ResultModelBase<List<CommentObject>>>

    /**
     * As a suspend function it must be called from a coroutine. An HTTP error comes back as a
     * Response whose isSuccessful is false, while an I/O failure throws. The payload is decoded
     * into ResultModelAddComment with an Int type argument.
     */
    @FormUrlEncoded
    @POST("addNewsComment")
    suspend fun addNewsComments(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("news_id") newsId: Int,
        @Field("user_id") user_id: Int,
        @Field("parent") parent: Int,
        @Field("comment") comment: String,
        @Field("comment_type") type: Int
    ): Response<ResultModelAddComment<Int>>

    /**
     * action is a free string, and the comment text is sent with every call whatever the action
     * is.
     */
    @FormUrlEncoded
    @POST("performCommentAction")
    fun performCommentAction(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("user_id") userId: Int,
        @Field("comment_id") commentId: Int,
        @Field("comment") comment: String,
        @Field("action") action: String
    ): Call<ResultModelBase<Any>>

    /**
     * is_like and type are integers sent as given, and item_id is numeric here, unlike the String
     * item ids in the news calls.
     */
    @FormUrlEncoded
    @POST("addNewsLikeDislike")
    fun addNewsLikeDislike(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_id") item_id: Int,
        @Field("is_like") is_like: Int,
        @Field("type") type: Int
    ): Call<ResultModelBase<List<ResponseBody>>>

    /**
     * getMostSearchesTeams and getMostSearchesDeps post to the same getMostSearches path, but only
     * this one adds hide_other_info. Retrofit decodes into whatever type is declared, so the type
     * string a caller passes has to make the server reply in the shape that method expects.
     */
    @FormUrlEncoded
    @POST("getMostSearches")
    fun getMostSearchesPlayers(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("type") type: String,
        @Field("hide_other_info") hideOtherInfo: Int
    ): Call<ResultModelBase<List<OrderPlayersDetailsObject>>>

    /**
     * Has a keyword search shape like searchNews, but with no tag or title switches.
     */
    @FormUrlEncoded
    @POST("searchVideos")
    fun searchVideos(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("keyword") keyword: String
    ): Call<ResultModelBase<List<VideoObject>>>

    /**
     * Returns the videos for one match, identified by live_id.
     */
    @FormUrlEncoded
    @POST("getVideos")
    fun getVideos(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("live_id") live_id: Int
    ): Call<ResultModelBase<List<VideoObject>>>

    /**
     * Looks up a single video by id, yet the reply is still typed as a list.
     */
    @FormUrlEncoded
    @POST("getVideoByID")
    fun getVideoByID(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("video_id") video_id: Int
    ): Call<ResultModelBase<List<VideoObject>>>

    ////////////////////////
    ///////   MATCHES   /////
    ////////////////////////
    @FormUrlEncoded
    @POST("getMatches")
    fun getMatches(
        @Field("accessToken") accessToken: String,
        @Field("date") date: String,
        @Field("is_android") is_android: Int,
        @Field("with_tomorrow") with_tomorrow: Int,
        @Field("with_formation") with_formation: Int,
    ): Call<ResultModelBase<List<MatchObject>>>

    /**
     * Posts to the same getMatches path as the method above and adds using_timezone. A Float is
     * written with its toString, so 3f is sent as "3.0" and 5.5f as "5.5".
     */
    @FormUrlEncoded
    @POST("getMatches")
    fun getMatchesWithTimeZone(
        @Field("accessToken") accessToken: String,
        @Field("date") date: String,
        @Field("is_android") is_android: Int,
        @Field("with_tomorrow") with_tomorrow: Int,
        @Field("using_timezone") usingTimezone: Float,
        @Field("with_formation") with_formation: Int,
    ): Call<ResultModelBase<List<MatchObject>>>

    /**
     * Fetches one match by live_id, with the same Float timezone encoding as
     * getMatchesWithTimeZone. The reply is a list of MatchObject.
     */
    @FormUrlEncoded
    @POST("getMatchInfo")
    fun getMatchInfo(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("live_id") live_id: Int,
        @Field("using_timezone") using_timezone: Float,
        @Field("with_formation") with_formation: Int
    ): Call<ResultModelBase<List<MatchObject>>>

    /**
     * Its reply wrapper is ResultModelListShowMoreMatches, the same one getMoreRecentMatches uses,
     * rather than ResultModelBase.
     */
    @FormUrlEncoded
    @POST("getPlayerMatches")
    fun getPlayerMatches(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("player_id") player_id: Int,
        @Field("use_autoload") use_autoload: Int,
        @Field("using_timezone") using_timezone: Float
    ): Call<ResultModelListShowMoreMatches<List<MatchObject>>>

    /**
     * A suspend call like addNewsComments. The item_type string is passed through unchanged
     * alongside live_id.
     */
    @FormUrlEncoded
    @POST("getMatchStatistics")
    suspend fun getMatchStatistics(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_type") item_type: String,
        @Field("live_id") live_id: Int
    ): Response<ResultModelBase<List<StatisticsObject>>>

    /**
     * Posts to the getMatchStatistics path with an extra team_id and decodes the reply as
     * LineupObject. The item_type the caller passes therefore has to make the server reply in
     * lineup shape.
     */
    @FormUrlEncoded
    @POST("getMatchStatistics")
    suspend fun getMatchLineupsMain(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_type") item_type: String,
        @Field("live_id") live_id: Int,
        @Field("team_id") team_id: Int
    ): Response<ResultModelBase<List<LineupObject>>>

    /**
     * with_subst is an integer switch sent as given.
     */
    @FormUrlEncoded
    @POST("getTimeline")
    fun getTimeline(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("live_id") live_id: Int,
        @Field("with_subst") with_subst: Int
    ): Call<ResultModelBase<List<TimelineObject>>>

    /**
     * Posts to ComDetails with the key com_id; the reply is a list of MatchCommanderObject.
     */
    @FormUrlEncoded
    @POST("ComDetails")
    fun getCommDetails(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("com_id") com_id: Int
    ): Call<ResultModelBase<List<MatchCommanderObject>>>

    @Multipart
    @POST("users/getUserInfo")
    fun getUserInfo(
        @Part("accessToken") accessToken: RequestBody,
        @Part("is_android") is_android: RequestBody,
        @Part("email") email: RequestBody,
        @Part("socailId") socailId: RequestBody,
        @Part("socailNetwork") socailNetwork: RequestBody
    ): Call<ResultModelBase<UserIdObject>>

    /**
     * image and cover are plain named RequestBody parts. Retrofit adds no filename to them, and
     * their content type is whatever the caller's RequestBody declares.
     */
    @Multipart
    @POST("users/registerUser")
    fun registerUser(
        @Part("accessToken") accessToken: RequestBody,
        @Part("is_android") is_android: RequestBody,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("image") image: RequestBody,
        @Part("socailId") socailId: RequestBody,
        @Part("socailNetwork") socailNetwork: RequestBody,
        @Part("cover") cover: RequestBody
    ): Call<ResultModelBase<UserIdObject>>

    /**
     * id names the account being changed. oldPassword and new_password mix naming styles, and both
     * keys must stay exactly as written.
     */
    @Multipart
    @POST("users/editUser")
    fun editUser(
        @Part("accessToken") accessToken: RequestBody,
        @Part("is_android") is_android: RequestBody,
        @Part("id") id: RequestBody,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("image") image: RequestBody,
        @Part("oldPassword") oldPassword: RequestBody,
        @Part("new_password") new_password: RequestBody,
        @Part("cover") cover: RequestBody
    ): Call<ResultModelBase<UserIdObject>>

    /**
     * This method's key is socialNetwork, while registerUser and getUserInfo use socailNetwork;
     * each is sent as written.
     */
    @Multipart
    @POST("users/signupUser")
    fun signupUser(
        @Part("accessToken") accessToken: RequestBody,
        @Part("is_android") is_android: RequestBody,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("image") image: RequestBody,
        @Part("password") password: RequestBody,
        @Part("socialNetwork") socialNetwork: RequestBody,
        @Part("cover") cover: RequestBody
    ): Call<ResultModelBase<UserIdObject>>

    ////////////////////////
    ///////  TEAMS   /////
    ////////////////////////
    @FormUrlEncoded
    @POST("getTeams")
    fun getTeams(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<TeamObject>>>

    /**
     * Has one team_id plus four switches, with using_timezone following the same Float encoding as
     * getMatchesWithTimeZone.
     */
    @FormUrlEncoded
    @POST("getTeamInfo")
    fun getTeamInfo(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("team_id") team_id: Int,
        @Field("with_deps") with_deps: Int,
        @Field("use_autoload") use_autoload: Int,
        @Field("using_timezone") using_timezone: Float,
        @Field("with_formation") with_formation: Int
    ): Call<ResultModelBase<List<TeamProfileObject>>>

    /**
     * Posts to StadDetails with the key stad_id.
     */
    @FormUrlEncoded
    @POST("StadDetails")
    fun getStadiumDetails(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("stad_id") stad_id: Int
    ): Call<ResultModelBase<List<StadiumObject>>>

    ////////////////////////
    ///////  LEAGUES /////
    ////////////////////////
    @FormUrlEncoded
    @POST("getDeps")
    fun getDeps(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<LeagueRoomObject>>>

    /**
     * Has the same two-field request as getDeps but decodes into OrderLeagueObject.
     */
    @FormUrlEncoded
    @POST("getDepsWithStandings")
    fun getDepsWithStandings(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<OrderLeagueObject>>>

    /**
     * Its request and reply types match getDepsWithStandings; only the path differs.
     */
    @FormUrlEncoded
    @POST("getDepsWithPlayers")
    fun getDepsWithPlayers(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<OrderLeagueObject>>>

    /**
     * The method name does not match the path: it posts to getDepInfo. dep_id is a String here,
     * while most other ids in this interface are Ints.
     */
    @FormUrlEncoded
    @POST("getDepInfo")
    fun getLeagueProfileObject(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("dep_id") dep_id: String,
        @Field("use_autoload") use_autoload: Int,
        @Field("using_timezone") using_timezone: Float,
        @Field("with_formation") with_formation: Int
    ): Call<ResultModelBase<List<LeagueProfileObject>>>

    /**
     * Takes dep_id as a String, as getLeagueProfileObject does.
     */
    @FormUrlEncoded
    @POST("getDepStandings")
    fun getDepStandings(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("dep_id") dep_id: String
    ): Call<ResultModelBase<List<OrderLeagueDetailsObject>>>

    /**
     * Another getMostSearches caller; the reply is decoded as TeamObject.
     */
    @FormUrlEncoded
    @POST("getMostSearches")
    fun getMostSearchesTeams(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("type") type: String
    ): Call<ResultModelBase<List<TeamObject>>>

    /**
     * Another getMostSearches caller; the reply is decoded as LeagueRoomObject.
     */
    @FormUrlEncoded
    @POST("getMostSearches")
    fun getMostSearchesDeps(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("type") type: String
    ): Call<ResultModelBase<List<LeagueRoomObject>>>

    /**
     * Fetches one player and returns it as a list.
     */
    @FormUrlEncoded
    @POST("getPlayerInfo")
    fun getPlayerInfo(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("player_id") player_id: Int
    ): Call<ResultModelBase<List<OrderPlayersDetailsObject>>>

    /**
     * Sends only app_version, with no accessToken or is_android, to a .php path.
     */
    @FormUrlEncoded
    @POST("times_n.php")
    fun getTimeZones(
        @Field("app_version") app_version: Int
    ): Call<ResultModelBase<List<SettingTimeObject>>>

    /**
     * The goal is identified by the numeric goal_id.
     */
    @FormUrlEncoded
    @POST("getGoalComments")
    fun getGoalComment(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("goal_id") goal_id: Int
    ): Call<ResultModelBase<List<GoalCommentObject>>>

    /**
     * Has the same path, fields and reply type as getDeps, so the two methods produce identical
     * requests.
     */
    @FormUrlEncoded
    @POST("getDeps")
    fun getDepsRoom(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int
    ): Call<ResultModelBase<List<LeagueRoomObject>>>

    /**
     * Paging sends both fetched_count and required_page. item_type is an Int here, while other
     * calls send it as a String.
     */
    @FormUrlEncoded
    @POST("getMoreRecentMatches")
    fun getMoreRecentMatches(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("item_id") item_id: Int,
        @Field("live_stu") live_stu: Int,
        @Field("item_type") item_type: Int,
        @Field("fetched_count") fetched_count: Int,
        @Field("required_page") required_page: Int,
        @Field("using_timezone") using_timezone: Float
    ): Call<ResultModelListShowMoreMatches<List<MatchObject>>>

    /**
     * Like getTimeZones, it sends only app_version. The reply is a single CheckAppVersionObject
     * rather than a list.
     */
    @FormUrlEncoded
    @POST("checkApiStatus.php")
    fun checkAppVersion(
        @Field("app_version") app_version: Int,
    ): Call<ResultModelBase<CheckAppVersionObject>>

    /**
     * notification_text is form-encoded like any other field and is tied to one match through
     * live_id.
     */
    @FormUrlEncoded
    @POST("addNotification")
    fun addNotification(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("notification_text") notification_text: String,
        @Field("live_id") live_id: Int
    ): Call<ResultModelBase<Any>>

    @GET("https://www.youtube.com/embed/{video_id}")
    fun checkEmbeddableYoutube(
        @Path("video_id") video_id: String,
    ): Call<String>

    /**
     * team_ids is a single String field, so several ids must be packed into one value by the
     * caller. Like addNewsComments, it is a suspend call that returns a Response.
     */
    @FormUrlEncoded
    @POST("push_notification/subscribeToItems")
    suspend fun subscribeToItems(
        @Field("accessToken") accessToken: String,
        @Field("is_android") is_android: Int,
        @Field("team_ids") teamIds: String,
        @Field("fcm_token") fcmToken: String
    ): Response<ResultModelBase<Any>>
}
