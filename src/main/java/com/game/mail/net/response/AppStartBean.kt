/*
 * Carries the app access token and an NFT flag that is false unless passed in.
 */
package com.game.mail.net.response

data class AppStartBean(
    val app_access_token: String,
    val app_nft: Boolean = false
)
