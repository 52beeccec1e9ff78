package com.garvotro.yallashoot.core.network

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The backend API ([Webservice]) at the server the settings choose: main_url when
 * selected_server is 1 (the default), secondary_url otherwise.
 */
@Singleton
class ApiClient @Inject constructor(private val preferences: SharedPreferencesHelper) {

    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain -> chain.proceed(atYoutubeHost(chain.request())) }
        .build()
    private var baseUrl: String? = null
    private var service: Webservice? = null

    /** The server's base URL: the chosen host, https unless the setting names a scheme. */
    fun baseUrl(): String {
        val key = if (preferences.sharedPreferences.getInt("selected_server", 1) == 1) "main_url" else "secondary_url"
        var url = preferences.sharedPreferences.getString(key, "") ?: ""
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://$url"
        return if (url.endsWith("/")) url else "$url/"
    }

    /** The API at the server chosen now; rebuilt when the choice changes. */
    @Synchronized
    fun getService(): Webservice {
        val url = baseUrl()
        if (service == null || url != baseUrl) {
            service = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Webservice::class.java)
            baseUrl = url
        }
        return service!!
    }

    /**
     * YouTube's embed page (checkEmbeddableYoutube, an absolute URL) is asked at the youtube_url
     * setting's host when one is set (a device pointed at a stand-in), else at YouTube.
     */
    private fun atYoutubeHost(request: Request): Request {
        val host = HttpUrl.parse(preferences.sharedPreferences.getString("youtube_url", "") ?: "")
        if (host == null || request.url().host() != "www.youtube.com") return request
        return request.newBuilder()
            .url(request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build())
            .build()
    }
}
