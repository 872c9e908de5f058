package com.game.mail.net.response

/**
 * Versions are plain strings, so comparing version with min_version is left to callers.
 */
data class AndroidVersionBean(
    val version: String, //版本号
    val min_version: String, //最低支持的版本号
    val tip: String, //更新描述
    val url: String, //更新链接
    val lang_version: String, //语言包版本号
    val lang_url: String, //语言包链接
    val model_switch: Boolean,
    val created_at: Long,
    val blacklist: List<String> //黑名单
)
