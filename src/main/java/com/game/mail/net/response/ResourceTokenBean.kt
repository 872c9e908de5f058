package com.game.mail.net.response

/**
 * Upload token of the object storage and the domain that uploaded objects are served from.
 */
data class ResourceTokenBean(
    val token: String,
    val fillDomain: String,
)
