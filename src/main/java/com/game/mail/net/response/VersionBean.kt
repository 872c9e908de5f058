package com.game.mail.net.response

/**
 * The published app versions; only the Android one is read.
 */
data class VersionBean(
    val android: AndroidVersionBean,
)
