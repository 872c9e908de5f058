/*
 * Holds one app entry: names and intros in two languages, icon, cover, link, status, Int flags and
 * a nested user configuration.
 */
package com.game.mail.net.response

/**
 * need_iconname, need_authorization, need_cache and app_type are var, so they can be reassigned
 * after construction.
 */
data class AppBean(
    val id: Int,
    val name: String,
    val name_en: String,
    val icon: String,
    val cover: String,
    val intro_en: String, //链接地址简介(英文)
    val intro: String, //链接地址简介(中文)
    val url: String,//链接地址
    val status: Int,//状态
    val need_vip: Int,
    val need_mobile: Int,
    var need_iconname: Int,
    var need_authorization: Int,
    var need_cache: Int,
    var app_type: Int,//app大类型
    val user_config: UserConfigBean
)
