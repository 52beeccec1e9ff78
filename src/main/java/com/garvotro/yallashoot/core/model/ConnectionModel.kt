package com.garvotro.yallashoot.core.model

/**
 * The device's network state as ConnectivityReceiver reports it: [type] is the transport
 * (ConnectivityReceiver.TYPE_NONE, TYPE_WIFI, TYPE_MOBILE or TYPE_OTHER), [isConnected] whether
 * that network reaches the internet.
 */
data class ConnectionModel(
    val type: Int,
    val isConnected: Boolean
)
