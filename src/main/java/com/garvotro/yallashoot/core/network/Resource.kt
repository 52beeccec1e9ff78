package com.garvotro.yallashoot.core.network

/**
 * The outcome of one request, as loaders hand it to screens: [Success] with the parsed body, or
 * [Error] when the call failed or the server answered with an error status. Java callers read the
 * fields directly (`((Resource.Success) r).data`).
 */
sealed class Resource<out T> {

    /** The request succeeded; [data] is the parsed body. */
    class Success<out T>(@JvmField val data: T) : Resource<T>()

    /**
     * The request failed. [code] is the HTTP status when the server answered, 0 when it did not
     * (no connection, timeout, unreadable body); [message] says why.
     */
    class Error<out T>(@JvmField val message: String?, @JvmField val code: Int = 0) : Resource<T>()
}
