/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: app version and config,
 * account registration and login, WeChat and Google purchase checks, password reset, wallet
 * config, rice balls, steps, sign-in, family lists, phone binding, security codes, profile,
 * resources, app list, promo and invite codes, and push tokens. Retrofit generates the
 * implementation, and every method is a suspend function, so it must be called from a coroutine.
 * Most calls are form-encoded POSTs whose @Field names become form keys, and their payloads arrive
 * wrapped in BaseResponse. The access token is passed as an ordinary form field, not a header.
 * Password reset runs as steps one to four, each resending the same address, country code and
 * mobile, with step four repeating the code verified in step three.
 */
package mail.api

import com.game.mail.net.response.AppBean
import com.game.mail.net.response.AppStartBean
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CheckMobileBean
import com.game.mail.net.response.InviteCodeDetailBean
import com.game.mail.net.response.MailConfigBean
import com.game.mail.net.response.NieFanTuanBean
import com.game.mail.net.response.NieFanTuanCountryBean
import com.game.mail.net.response.NieFanTuanFriendBean
import com.game.mail.net.response.NieFanTuanHistoryBean
import com.game.mail.net.response.NieFanTuanIntegralRankingBean
import com.game.mail.net.response.NieFanTuanNewFriendBean
import com.game.mail.net.response.PromoCodeBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.net.response.ResourceTokenBean
import com.game.mail.net.response.ResultBean
import com.game.mail.net.response.UserIconBean
import com.game.mail.net.response.VersionBean
import com.game.mail.net.response.WalletConfigBean
import com.game.mail.net.response.WeChatPayBean
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MailApi {
    //获取app版本信息
    @POST("v1/mail/apps/info")
    suspend fun getVersionInfo(): BaseResponse<VersionBean>

    //获取全局配置信息
    @POST("v1/mail/config")
    suspend fun getMailConfig(): BaseResponse<MailConfigBean>

    //UserModule
    //检测邮箱是否存在
    @POST("v1/mail/check/duplicate")
    @FormUrlEncoded
    suspend fun checkDuplicateMailAddress(@Field("mail_address") address: String): BaseResponse<Any>

    //普通注册
    @POST("v1/mail/register/normal/v2")
    @FormUrlEncoded
    suspend fun registerNormal(
        @Field("mail_address") account: String,
        @Field("password") password: String,
        @Field("country_code") countryCode: String,
        @Field("mobile") phone: String,
        @Field("verify_code") code: String,
        @Field("invite_code") inviteCode: String,
        @Field("device") device: String,
        @Field("md5") md5: String,
        @Field("platform") platform: String,
    ): BaseResponse<RegisterResponse>

    //邮箱登录
    @POST("v1/mail/login/email/v1")
    @FormUrlEncoded
    suspend fun loginByEmail(
        @Field("mail_address") mail_address: String,
        @Field("password") password: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
    ): BaseResponse<RegisterResponse>

    //微信注册
    @POST("v1/mail/wechat/register")
    @FormUrlEncoded
    suspend fun registerWechat(
        @Field("mail_address") mail_address: String,
        @Field("password") password: String,
        @Field("channel_id") channel_id: Int,
        @Field("vip_id") vip_id: Int,
        @Field("package_name") package_name: String,
        @Field("trade_no") trade_no: String,
        @Field("promo_code") promo_code: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
        @Field("access_token") access_token: String,
    ): BaseResponse<WeChatPayBean>

    //微信升级服务
    @POST("v1/mail/wechat/upgrade")
    @FormUrlEncoded
    suspend fun upgradeWechat(
        @Field("mail_address") mail_address: String,
        @Field("channel_id") channel_id: Int,
        @Field("vip_id") vip_id: Int,
        @Field("package_name") package_name: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<WeChatPayBean>

    //Google注册验证
    @POST("v1/mail/google/register/verify")
    @FormUrlEncoded
    suspend fun verifyGoogleRegister(
        @Field("mail_address") mail_address: String,
        @Field("password") password: String,
        @Field("receipt") receipt: String,
        @Field("product_id") product_id: String,
        @Field("trade_no") trade_no: String,
        @Field("channel_id") channel_id: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //Google注册升级验证
    @POST("v1/mail/google/upgrade/verify")
    @FormUrlEncoded
    suspend fun verifyGoogleUpgrade(
        @Field("mail_address") mail_address: String,
        @Field("password") password: String,
        @Field("receipt") receipt: String,
        @Field("product_id") product_id: String,
        @Field("trade_no") trade_no: String,
        @Field("channel_id") channel_id: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //Google支付订单退款
    @POST("v1/mail/google/pay/order/refund")
    @FormUrlEncoded
    suspend fun refundGooglePayOrder(
        @Field("receipt") receipt: String,
        @Field("product_id") product_id: String,
    ): BaseResponse<ResultBean>

    //重置密码-第一步
    @POST("v1/mail/password/reset/1")
    @FormUrlEncoded
    suspend fun startPasswordReset(@Field("mail_address") address: String): BaseResponse<CheckMobileBean>

    //重置密码-第二步，提交手机号
    @POST("v1/mail/password/reset/2")
    @FormUrlEncoded
    suspend fun submitPasswordReset(
        @Field("mail_address") address: String,
        @Field("country_code") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
    ): BaseResponse<ResultBean>

    //重置密码-验证码阶段
    @POST("v1/mail/password/reset/3")
    @FormUrlEncoded
    suspend fun verifyPasswordReset(
        @Field("mail_address") address: String, //邮箱
        @Field("country_code") countryCode: String, //国家区号
        @Field("mobile") mobile: String, //手机号
        @Field("verify_code") verifyCode: String, //验证码
    ): BaseResponse<ResultBean>

    //重置密码-最终阶段
    @POST("v1/mail/password/reset/4")
    @FormUrlEncoded
    suspend fun resetPassword(
        @Field("mail_address") address: String, //邮箱
        @Field("country_code") countryCode: String, //国家区号
        @Field("mobile") mobile: String, //手机号
        @Field("verify_code") verifyCode: String, //验证码
        @Field("password") password: String, //密码
    ): BaseResponse<ResultBean>

    //WalletModule
    //钱包配置信息
    @POST("v1/mail/dewallet/config")
    @FormUrlEncoded
    suspend fun getWalletConfig(
        @Field("platform") platform: String,
    ): BaseResponse<WalletConfigBean>

    //NieFanTuanModule
    //获取饭团
    @POST("v1/mail/meta/rice/balls")
    @FormUrlEncoded
    suspend fun getRiceBalls(
        @Field("access_token") access_token: String,
    ): BaseResponse<NieFanTuanBean>

    //更新步数
    @POST("v1/mail/happy/meta/step_set")
    @FormUrlEncoded
    suspend fun setStepNumber(
        @Field("step_token") step_token: String,
        @Field("step_number") step_number: Int,
        @Field("md5") md5: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<RegisterResponse>

    //获取个人积分排名
    @POST("v1/mail/meta/user/integral/ranking")
    @FormUrlEncoded
    suspend fun getIntegralRanking(
        @Field("country_code") countryCode: String,
        @Field("limit") limit: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<List<NieFanTuanIntegralRankingBean>>

    //获取新签到用户信息
    @POST("v1/mail/meta/new/signin/user")
    @FormUrlEncoded
    suspend fun getNewSignInUser(
        @Field("access_token") access_token: String,
    ): BaseResponse<NieFanTuanNewFriendBean>

    //获取国家地区信息
    @POST("v1/mail/meta/user/country")
    @FormUrlEncoded
    suspend fun getUserCountries(
        @Field("access_token") access_token: String,
    ): BaseResponse<List<NieFanTuanCountryBean>>

    //开始签到
    @POST("v1/mail/meta/begin/signin")
    @FormUrlEncoded
    suspend fun beginSignIn(
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //结束签到
    @POST("v1/mail/meta/end/signin/v2")
    @FormUrlEncoded
    suspend fun endSignInV2(
        @Field("md5") md5: String,
        @Field("device") device: String,
        @Field("mobile") mobile: String,
        @Field("country_code") countryCode: String,
        @Field("verify_code") verifyCode: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //发送短信验证码
    @POST("v1/mail/meta/end/mobile/code")
    @FormUrlEncoded
    suspend fun verifyMobileCode(
        @Field("mobile") mobile: String,
        @Field("country_code") country_code: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //获取家人列表
    @POST("v1/mail/meta/my/family")
    @FormUrlEncoded
    suspend fun getMyFamily(
        @Field("limit") limit: Int,
        @Field("start") start: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<NieFanTuanFriendBean>

    //获取签到记录
    @POST("v1/mail/meta/signin/record")
    @FormUrlEncoded
    suspend fun getSignInRecord(
        @Field("limit") limit: Int,
        @Field("start") start: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<NieFanTuanHistoryBean>

    //设置家人通知开关
    @POST("v1/mail/meta/user/friend/switch")
    @FormUrlEncoded
    suspend fun setFriendSwitch(
        @Field("friend_switch") switchNotify: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //设置戳戳开关
    @POST("v1/mail/meta/user/poke/switch")
    @FormUrlEncoded
    suspend fun setPokeSwitch(
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //设置子用户戳戳开关
    @POST("v1/mail/meta/user/poke/switch")
    @FormUrlEncoded
    suspend fun setSubUserPokeSwitch(
        @Field("sub_uid") uid: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //绑定手机验证码发送
    @POST("v1/mail/user/mobile/code")
    @FormUrlEncoded
    suspend fun sendMobileCode(
        @Field("mobile") mobile: String,
        @Field("country_code") country_code: String,
        @Field("exchange_phone") exchange_phone: Int,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //绑定手机验证码发送（邀请）
    @POST("v1/mail/user/mobile/code/invite")
    @FormUrlEncoded
    suspend fun sendInviteMobileCode(
        @Field("mobile") mobile: String,
        @Field("country_code") country_code: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //绑定手机
    @POST("v1/mail/user/mobile/bind")
    @FormUrlEncoded
    suspend fun bindMobile(
        @Field("mobile") mobile: String,
        @Field("country_code") country_code: String,
        @Field("verify_code") verify_code: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //用户注销
    @POST("v1/mail/user/cancel/account")
    @FormUrlEncoded
    suspend fun cancelAccount(
        @Field("mobile") mobile: String,
        @Field("verify_code") verifyCode: String,
        @Field("country_code") countryCode: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //安全码开关
    @POST("v1/mail/user/safe/switch")
    @FormUrlEncoded
    suspend fun setSafeSwitch(
        @Field("safe_switch") open: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //安全验证码发送
    @POST("v1/mail/user/safe/get/code")
    @FormUrlEncoded
    suspend fun getSafeCode(
        @Field("safe_token") safe_token: String,
        @Field("ticket") ticket: String,
        @Field("rand_str") randStr: String,
        @Field("sign_check") sign: String,
        @Field("ts_check") timestamp: Long,
    ): BaseResponse<ResultBean>

    //安全验证码验证
    @POST("v1/mail/user/safe/verify/code")
    @FormUrlEncoded
    suspend fun verifySafeCode(
        @Field("safe_token") safe_token: String,
        @Field("verify_code") verify_code: String,
    ): BaseResponse<RegisterResponse>

    //long_switch开关
    @POST("v1/mail/user/long/switch")
    @FormUrlEncoded
    suspend fun setLongSwitch(
        @Field("long_switch") open: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //更换手机号
    @POST("v1/mail/user/replace/mobile")
    @FormUrlEncoded
    suspend fun replaceMobile(
        @Field("mobile") oldMobile: String,
        @Field("country_code") countryCode: String,
        @Field("new_mobile") newMobile: String,
        @Field("verify_code") code: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //同步用户信息
    @POST("v1/mail/user/sync")
    @FormUrlEncoded
    suspend fun syncUser(
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //UserInfoModule
    //设置昵称
    @POST("v1/mail/meta/set/user/nickname")
    @FormUrlEncoded
    suspend fun setUserNickname(
        @Field("nick_name") nickName: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<UserIconBean>

    //设置头像和背景
    @POST("v1/mail/meta/set/user/icon")
    @FormUrlEncoded
    suspend fun setUserIcon(
        @Field("icon") icon: String,
        @Field("icon_color") iconColor: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<UserIconBean>

    //保存头像And昵称
    @POST("v1/mail/meta/set/user/icon_nickname")
    @FormUrlEncoded
    suspend fun setUserIconAndNickname(
        @Field("icon") icon: String,
        @Field("icon_color") iconColor: String,
        @Field("nick_name") nickName: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<UserIconBean>

    //资源通道
    //获取资源信息
    @POST("v1/mail/resource/token")
    @FormUrlEncoded
    suspend fun getResourceToken(
        @Field("access_token") access_token: String,
    ): BaseResponse<ResourceTokenBean>

    //下载文件
    @GET
    @Streaming
    suspend fun downloadFile(
        @Url fileUrl: String,
    ): Response<ResponseBody>?

    //综合模块
    //应用列表
    @POST("v1/mail/apps/list/v2")
    @FormUrlEncoded
    suspend fun getAppList(
        @Field("access_token") access_token: String,
    ): BaseResponse<List<AppBean>>

    //应用点击
    @POST("v1/mail/apps/start")
    @FormUrlEncoded
    suspend fun startApp(
        @Field("game_id") id: Int,
        @Field("access_token") access_token: String,
    ): BaseResponse<AppStartBean>

    //促销码
    //使用接口1
    @POST("v1/mail/code/use1")
    @FormUrlEncoded
    suspend fun useCode1(
        @Field("mail_address") mail_address: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //使用接口0
    @POST("v1/mail/code/use0")
    @FormUrlEncoded
    suspend fun useCode0(
        @Field("mail_address") mail_address: String,
        @Field("password") password: String,
        @Field("code") code: String,
    ): BaseResponse<ResultBean>

    //检查邀请码
    @POST("v1/mail/check/invite/code")
    @FormUrlEncoded
    suspend fun checkInviteCode(
        @Field("invite_code") invite_code: String,
    ): BaseResponse<ResultBean>

    //设置邀请码
    @POST("v1/mail/meta/set/invite/code/v1")
    @FormUrlEncoded
    suspend fun setInviteCode(
        @Field("invite_code") inviteCode: String,
        @Field("device") device: String,
        @Field("md5") md5: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //设置用户授权
    @POST("v1/mail/meta/set/user/authorization")
    @FormUrlEncoded
    suspend fun setUserAuthorization(
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //使用促销码
    @POST("v1/mail/promo_code/use")
    @FormUrlEncoded
    suspend fun usePromoCode(
        @Field("promo_code") code: String,
        @Field("wx_mini_program") wxMiniProgram: String,
    ): BaseResponse<PromoCodeBean>

    //获取邀请码详情
    @POST("v1/mail/code/detail")
    @FormUrlEncoded
    suspend fun getInviteCodeDetail(
        @Field("code") code: String,
    ): BaseResponse<InviteCodeDetailBean>

    //设置推送token
    @POST("v1/mail/meta/user/set/push/token")
    @FormUrlEncoded
    suspend fun setPushToken(
        @Field("push_token") push_token: String,
        @Field("arr_uid") arr_uid: String,
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>

    //删除推送token
    @POST("v1/mail/meta/user/delete/push/token")
    @FormUrlEncoded
    suspend fun deletePushToken(
        @Field("access_token") access_token: String,
    ): BaseResponse<ResultBean>
}
