package com.garvotro.yallashoot.core.model

/**
 * The signed-in user as the users/ endpoints answer (register, sign-up, sign-in, edit): the id and
 * the API token the app keeps for later calls, and the profile shown in the menu.
 */
data class UserIdObject(
    var id: Int = 0,
    var name: String = "",
    var email: String = "",
    var image: String? = null,
    var cover: String? = null,
    var token: String = ""
)
