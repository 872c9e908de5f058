/*
 * Exposes the mail service's HTTP endpoints through one shared object whose every method passes
 * its arguments, unchanged and in the same order, to a Retrofit proxy built from MailApi. Each
 * method ends with a Kotlin Continuation, so Java callers see suspend functions. The returned
 * Object is either the decoded result or the coroutine suspension marker, and in the second case
 * the real value arrives later through the continuation. The only state is the delegate proxy,
 * which each instance creates from RetrofitHolder's retrofit object. Requests are assembled from
 * the annotations on the MailApi interface that create() reads, not from the copies repeated on
 * this class.
 */
package mail.api;

import com.game.mail.net.response.AppBean;
import com.game.mail.net.response.AppStartBean;
import com.game.mail.net.response.BaseResponse;
import com.game.mail.net.response.CheckMobileBean;
import com.game.mail.net.response.InviteCodeDetailBean;
import com.game.mail.net.response.MailConfigBean;
import com.game.mail.net.response.NieFanTuanBean;
import com.game.mail.net.response.NieFanTuanCountryBean;
import com.game.mail.net.response.NieFanTuanFriendBean;
import com.game.mail.net.response.NieFanTuanHistoryBean;
import com.game.mail.net.response.NieFanTuanIntegralRankingBean;
import com.game.mail.net.response.NieFanTuanNewFriendBean;
import com.game.mail.net.response.PromoCodeBean;
import com.game.mail.net.response.RegisterResponse;
import com.game.mail.net.response.ResourceTokenBean;
import com.game.mail.net.response.ResultBean;
import com.game.mail.net.response.UserIconBean;
import com.game.mail.net.response.VersionBean;
import com.game.mail.net.response.WalletConfigBean;
import com.game.mail.net.response.WeChatPayBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public final class MailApiClient implements MailApi {
    /**
     * Created during class initialisation, which also builds its delegate, so
     * RetrofitHolder.retrofit must be non-null by then or initialising this class fails.
     */
    public static final MailApiClient INSTANCE = new MailApiClient();

    // Retrofit proxy that every call is forwarded to
    public final MailApi delegate = RetrofitHolder.retrofit.create(MailApi.class);

    /**
     * Each extra instance runs the field initialiser again and gets its own proxy from create().
     * The delegate is the only per-instance state, so INSTANCE serves every call.
     */
    public MailApiClient() {
    }

    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/new/signin/user")
    public final Object getNewSignInUser(@Field("access_token") String accessToken, Continuation<? super BaseResponse<NieFanTuanNewFriendBean>> continuation) {
        // The delegate's Object is returned untouched so that the suspension marker reaches the
        // caller intact; inspecting or wrapping it here would break the coroutine calling
        // convention.
        return delegate.getNewSignInUser(accessToken, continuation);
    }

    /**
     * Seven form fields, with channelId written as decimal text (3 becomes channel_id=3). Its
     * parameter list is identical to verifyGoogleRegister's and only the path differs, so calling
     * the wrong one still compiles and sends the same fields to the other endpoint.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/google/upgrade/verify")
    public final Object verifyGoogleUpgrade(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("receipt") String receipt, @Field("product_id") String productId, @Field("trade_no") String tradeNo, @Field("channel_id") int channelId, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.verifyGoogleUpgrade(mailAddress, password, receipt, productId, tradeNo, channelId, accessToken, continuation);
    }

    /**
     * Sends no access_token, only the platform string.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/dewallet/config")
    public final Object getWalletConfig(@Field("platform") String platform, Continuation<? super BaseResponse<WalletConfigBean>> continuation) {
        return delegate.getWalletConfig(platform, continuation);
    }

    /**
     * Same fields as useCode0 plus access_token, on path use1 instead of use0.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/code/use1")
    public final Object useCode1(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("code") String code, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.useCode1(mailAddress, password, code, accessToken, continuation);
    }

    @Override
    @FormUrlEncoded
    @POST("v1/mail/promo_code/use")
    public final Object usePromoCode(@Field("promo_code") String promoCode, @Field("wx_mini_program") String wxMiniProgram, Continuation<? super BaseResponse<PromoCodeBean>> continuation) {
        return delegate.usePromoCode(promoCode, wxMiniProgram, continuation);
    }

    /**
     * The int flag is forwarded as given; no range check happens here, so any value, including
     * negatives, reaches the server as text.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/friend/switch")
    public final Object setFriendSwitch(@Field("friend_switch") int friendSwitch, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setFriendSwitch(friendSwitch, accessToken, continuation);
    }

    @Override
    @FormUrlEncoded
    @POST("v1/mail/google/register/verify")
    public final Object verifyGoogleRegister(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("receipt") String receipt, @Field("product_id") String productId, @Field("trade_no") String tradeNo, @Field("channel_id") int channelId, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.verifyGoogleRegister(mailAddress, password, receipt, productId, tradeNo, channelId, accessToken, continuation);
    }

    /**
     * Shares its path with setSubUserPokeSwitch. This variant sends only access_token, while the
     * other adds sub_uid, so the server tells them apart by that field alone.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/poke/switch")
    public final Object setPokeSwitch(@Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setPokeSwitch(accessToken, continuation);
    }

    /**
     * Ends with the ticket, rand_str, sign_check and ts_check group, in the same order as every
     * other method here that takes it. Three of the four are Strings, so swapping two of them
     * compiles and silently sends wrong values. tsCheck is a long, so values beyond the int range
     * pass through intact.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/end/signin/v2")
    public final Object endSignInV2(@Field("md5") String md5, @Field("device") String device, @Field("mobile") String mobile, @Field("country_code") String countryCode, @Field("verify_code") String verifyCode, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.endSignInV2(md5, device, mobile, countryCode, verifyCode, ticket, randStr, signCheck, tsCheck, accessToken, continuation);
    }

    /**
     * The response is typed UserIconBean, the same type as setUserIcon and setUserIconAndNickname.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/set/user/nickname")
    public final Object setUserNickname(@Field("nick_name") String nickName, @Field("access_token") String accessToken, Continuation<? super BaseResponse<UserIconBean>> continuation) {
        return delegate.setUserNickname(nickName, accessToken, continuation);
    }

    /**
     * Takes mobile, verify_code, country_code in that order, whereas bindMobile takes mobile,
     * country_code, verify_code. All are Strings, so mixing up the two orders compiles without
     * warning.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/cancel/account")
    public final Object cancelAccount(@Field("mobile") String mobile, @Field("verify_code") String verifyCode, @Field("country_code") String countryCode, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.cancelAccount(mobile, verifyCode, countryCode, accessToken, continuation);
    }

    /**
     * Sends the value as "code", while checkInviteCode sends it as "invite_code". The two calls
     * are not interchangeable even though each takes one String.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/code/detail")
    public final Object getInviteCodeDetail(@Field("code") String code, Continuation<? super BaseResponse<InviteCodeDetailBean>> continuation) {
        return delegate.getInviteCodeDetail(code, continuation);
    }

    /**
     * Its parameter list is identical to sendInviteMobileCode's, and only the path separates them.
     * sendMobileCode has the same shape plus an exchange_phone int after countryCode.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/end/mobile/code")
    public final Object verifyMobileCode(@Field("mobile") String mobile, @Field("country_code") String countryCode, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.verifyMobileCode(mobile, countryCode, ticket, randStr, signCheck, tsCheck, accessToken, continuation);
    }

    @Override
    @FormUrlEncoded
    @POST("v1/mail/check/invite/code")
    public final Object checkInviteCode(@Field("invite_code") String inviteCode, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.checkInviteCode(inviteCode, continuation);
    }

    /**
     * Five fields ending in access_token. The response type WeChatPayBean is shared with
     * registerWechat, which sends a larger field set.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/wechat/upgrade")
    public final Object upgradeWechat(@Field("mail_address") String mailAddress, @Field("channel_id") int channelId, @Field("vip_id") int vipId, @Field("package_name") String packageName, @Field("access_token") String accessToken, Continuation<? super BaseResponse<WeChatPayBean>> continuation) {
        return delegate.upgradeWechat(mailAddress, channelId, vipId, packageName, accessToken, continuation);
    }

    /**
     * limit is a String here but an int in getMyFamily and getSignInRecord. Both end up as form
     * text, so "20" here and 20 there put the same value in the body.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/integral/ranking")
    public final Object getIntegralRanking(@Field("country_code") String countryCode, @Field("limit") String limit, @Field("access_token") String accessToken, Continuation<? super BaseResponse<List<NieFanTuanIntegralRankingBean>>> continuation) {
        return delegate.getIntegralRanking(countryCode, limit, accessToken, continuation);
    }

    /**
     * The path ends in v1 although the method name has no version. Fields go out as invite_code,
     * device, md5 and access_token.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/set/invite/code/v1")
    public final Object setInviteCode(@Field("invite_code") String inviteCode, @Field("device") String device, @Field("md5") String md5, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setInviteCode(inviteCode, device, md5, accessToken, continuation);
    }

    /**
     * First of four numbered password-reset paths, reset/1 to reset/4, which appear in this file
     * out of numeric order. It sends only the address, and it is the only one of the four whose
     * response is typed CheckMobileBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/password/reset/1")
    public final Object startPasswordReset(@Field("mail_address") String mailAddress, Continuation<? super BaseResponse<CheckMobileBean>> continuation) {
        return delegate.startPasswordReset(mailAddress, continuation);
    }

    /**
     * Like the other switch setters, it forwards the int unchecked.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/long/switch")
    public final Object setLongSwitch(@Field("long_switch") int longSwitch, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setLongSwitch(longSwitch, accessToken, continuation);
    }

    /**
     * limit comes before start, and both are ints, so swapping them compiles and asks the server
     * for a different page. getSignInRecord has the same shape.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/my/family")
    public final Object getMyFamily(@Field("limit") int limit, @Field("start") int start, @Field("access_token") String accessToken, Continuation<? super BaseResponse<NieFanTuanFriendBean>> continuation) {
        return delegate.getMyFamily(limit, start, accessToken, continuation);
    }

    /**
     * Same path as setPokeSwitch, told apart on the server only by the extra sub_uid field.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/poke/switch")
    public final Object setSubUserPokeSwitch(@Field("sub_uid") int subUid, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setSubUserPokeSwitch(subUid, accessToken, continuation);
    }

    /**
     * The payload is a List inside BaseResponse, so callers unwrap BaseResponse first and then
     * iterate.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/apps/list/v2")
    public final Object getAppList(@Field("access_token") String accessToken, Continuation<? super BaseResponse<List<AppBean>>> continuation) {
        return delegate.getAppList(accessToken, continuation);
    }

    /**
     * Takes step_token, then step_number as decimal text, then md5 and access_token. The response
     * is typed RegisterResponse rather than ResultBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/happy/meta/step_set")
    public final Object setStepNumber(@Field("step_token") String stepToken, @Field("step_number") int stepNumber, @Field("md5") String md5, @Field("access_token") String accessToken, Continuation<? super BaseResponse<RegisterResponse>> continuation) {
        return delegate.setStepNumber(stepToken, stepNumber, md5, accessToken, continuation);
    }

    /**
     * Uses the same receipt and product_id field names as the two Google verify calls, but sends
     * no access_token and no mail address.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/google/pay/order/refund")
    public final Object refundGooglePayOrder(@Field("receipt") String receipt, @Field("product_id") String productId, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.refundGooglePayOrder(receipt, productId, continuation);
    }

    /**
     * reset/3 adds verify_code to the address, country code and mobile; it sends no challenge
     * group.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/password/reset/3")
    public final Object verifyPasswordReset(@Field("mail_address") String mailAddress, @Field("country_code") String countryCode, @Field("mobile") String mobile, @Field("verify_code") String verifyCode, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.verifyPasswordReset(mailAddress, countryCode, mobile, verifyCode, continuation);
    }

    /**
     * Pages with limit then start, like getMyFamily, and decodes into NieFanTuanHistoryBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/signin/record")
    public final Object getSignInRecord(@Field("limit") int limit, @Field("start") int start, @Field("access_token") String accessToken, Continuation<? super BaseResponse<NieFanTuanHistoryBean>> continuation) {
        return delegate.getSignInRecord(limit, start, accessToken, continuation);
    }

    /**
     * Takes only the token and returns a ResourceTokenBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/resource/token")
    public final Object getResourceToken(@Field("access_token") String accessToken, Continuation<? super BaseResponse<ResourceTokenBean>> continuation) {
        return delegate.getResourceToken(accessToken, continuation);
    }

    /**
     * exchangePhone sits between countryCode and ticket as an int, which is the only difference
     * from verifyMobileCode and sendInviteMobileCode apart from the path.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/mobile/code")
    public final Object sendMobileCode(@Field("mobile") String mobile, @Field("country_code") String countryCode, @Field("exchange_phone") int exchangePhone, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.sendMobileCode(mobile, countryCode, exchangePhone, ticket, randStr, signCheck, tsCheck, accessToken, continuation);
    }

    /**
     * reset/2 sends the address, country code and mobile plus the challenge group, with no
     * access_token.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/password/reset/2")
    public final Object submitPasswordReset(@Field("mail_address") String mailAddress, @Field("country_code") String countryCode, @Field("mobile") String mobile, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.submitPasswordReset(mailAddress, countryCode, mobile, ticket, randStr, signCheck, tsCheck, continuation);
    }

    /**
     * The widest call here, with twelve form fields before the continuation. The argument order
     * must follow MailApi's parameter order exactly, because most of the fields are Strings and a
     * shifted argument still compiles.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/wechat/register")
    public final Object registerWechat(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("channel_id") int channelId, @Field("vip_id") int vipId, @Field("package_name") String packageName, @Field("trade_no") String tradeNo, @Field("promo_code") String promoCode, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, @Field("access_token") String accessToken, Continuation<? super BaseResponse<WeChatPayBean>> continuation) {
        return delegate.registerWechat(mailAddress, password, channelId, vipId, packageName, tradeNo, promoCode, ticket, randStr, signCheck, tsCheck, accessToken, continuation);
    }

    @Override
    @POST("v1/mail/apps/info")
    public final Object getVersionInfo(Continuation<? super BaseResponse<VersionBean>> continuation) {
        return delegate.getVersionInfo(continuation);
    }

    /**
     * gameId is sent as decimal text in game_id along with the token.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/apps/start")
    public final Object startApp(@Field("game_id") int gameId, @Field("access_token") String accessToken, Continuation<? super BaseResponse<AppStartBean>> continuation) {
        return delegate.startApp(gameId, accessToken, continuation);
    }

    /**
     * Takes only the token and decodes into NieFanTuanBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/rice/balls")
    public final Object getRiceBalls(@Field("access_token") String accessToken, Continuation<? super BaseResponse<NieFanTuanBean>> continuation) {
        return delegate.getRiceBalls(accessToken, continuation);
    }

    /**
     * Same parameters as verifyMobileCode; only the invite-specific path differs.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/mobile/code/invite")
    public final Object sendInviteMobileCode(@Field("mobile") String mobile, @Field("country_code") String countryCode, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.sendInviteMobileCode(mobile, countryCode, ticket, randStr, signCheck, tsCheck, accessToken, continuation);
    }

    /**
     * Sends icon and icon_color. setUserIconAndNickname sends the same two plus nick_name in a
     * single request.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/set/user/icon")
    public final Object setUserIcon(@Field("icon") String icon, @Field("icon_color") String iconColor, @Field("access_token") String accessToken, Continuation<? super BaseResponse<UserIconBean>> continuation) {
        return delegate.setUserIcon(icon, iconColor, accessToken, continuation);
    }

    /**
     * Parameter order is mobile, country_code, verify_code, which differs from cancelAccount's
     * order for the same three fields.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/mobile/bind")
    public final Object bindMobile(@Field("mobile") String mobile, @Field("country_code") String countryCode, @Field("verify_code") String verifyCode, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.bindMobile(mobile, countryCode, verifyCode, accessToken, continuation);
    }

    /**
     * Counterpart of setPushToken, sending only the token and no push token value.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/delete/push/token")
    public final Object deletePushToken(@Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.deletePushToken(accessToken, continuation);
    }

    /**
     * arrUid is a single String, so any list of ids must already be joined into text by the
     * caller.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/set/push/token")
    public final Object setPushToken(@Field("push_token") String pushToken, @Field("arr_uid") String arrUid, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setPushToken(pushToken, arrUid, accessToken, continuation);
    }

    /**
     * Pairs with getSafeCode through the same safe_token. This call adds verify_code and returns a
     * RegisterResponse instead of a ResultBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/safe/verify/code")
    public final Object verifySafeCode(@Field("safe_token") String safeToken, @Field("verify_code") String verifyCode, Continuation<? super BaseResponse<RegisterResponse>> continuation) {
        return delegate.verifySafeCode(safeToken, verifyCode, continuation);
    }

    /**
     * Combines the fields of setUserIcon and setUserNickname into one request with the same
     * response type.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/set/user/icon_nickname")
    public final Object setUserIconAndNickname(@Field("icon") String icon, @Field("icon_color") String iconColor, @Field("nick_name") String nickName, @Field("access_token") String accessToken, Continuation<? super BaseResponse<UserIconBean>> continuation) {
        return delegate.setUserIconAndNickname(icon, iconColor, nickName, accessToken, continuation);
    }

    /**
     * Sends safe_token followed by the challenge group, with no access_token.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/safe/get/code")
    public final Object getSafeCode(@Field("safe_token") String safeToken, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.getSafeCode(safeToken, ticket, randStr, signCheck, tsCheck, continuation);
    }

    /**
     * The payload is typed Object, so any data it carries reaches callers untyped and must be
     * cast.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/check/duplicate")
    public final Object checkDuplicateMailAddress(@Field("mail_address") String mailAddress, Continuation<? super BaseResponse<Object>> continuation) {
        return delegate.checkDuplicateMailAddress(mailAddress, continuation);
    }

    /**
     * Nine form fields and no access_token. The response is typed RegisterResponse, as for
     * loginByEmail, verifySafeCode and setStepNumber.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/register/normal/v2")
    public final Object registerNormal(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("country_code") String countryCode, @Field("mobile") String mobile, @Field("verify_code") String verifyCode, @Field("invite_code") String inviteCode, @Field("device") String device, @Field("md5") String md5, @Field("platform") String platform, Continuation<? super BaseResponse<RegisterResponse>> continuation) {
        return delegate.registerNormal(mailAddress, password, countryCode, mobile, verifyCode, inviteCode, device, md5, platform, continuation);
    }

    @Override
    @POST("v1/mail/config")
    public final Object getMailConfig(Continuation<? super BaseResponse<MailConfigBean>> continuation) {
        return delegate.getMailConfig(continuation);
    }

    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/begin/signin")
    public final Object beginSignIn(@Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.beginSignIn(accessToken, continuation);
    }

    /**
     * The current and new numbers are both Strings, so reversing mobile and newMobile compiles and
     * sends them the wrong way round.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/replace/mobile")
    public final Object replaceMobile(@Field("mobile") String mobile, @Field("country_code") String countryCode, @Field("new_mobile") String newMobile, @Field("verify_code") String verifyCode, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.replaceMobile(mobile, countryCode, newMobile, verifyCode, accessToken, continuation);
    }

    /**
     * Sends only the token.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/set/user/authorization")
    public final Object setUserAuthorization(@Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setUserAuthorization(accessToken, continuation);
    }

    /**
     * Sends no access_token, only the address, the password and the challenge group, and decodes
     * into RegisterResponse.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/login/email/v1")
    public final Object loginByEmail(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("ticket") String ticket, @Field("rand_str") String randStr, @Field("sign_check") String signCheck, @Field("ts_check") long tsCheck, Continuation<? super BaseResponse<RegisterResponse>> continuation) {
        return delegate.loginByEmail(mailAddress, password, ticket, randStr, signCheck, tsCheck, continuation);
    }

    /**
     * Sends only the token and returns a ResultBean.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/sync")
    public final Object syncUser(@Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.syncUser(accessToken, continuation);
    }

    @Override
    @GET
    @Streaming
    public final Object downloadFile(@Url String fileUrl, Continuation<? super Response<ResponseBody>> continuation) {
        return delegate.downloadFile(fileUrl, continuation);
    }

    /**
     * Forwards the int unchecked, like the other switch setters.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/user/safe/switch")
    public final Object setSafeSwitch(@Field("safe_switch") int safeSwitch, @Field("access_token") String accessToken, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.setSafeSwitch(safeSwitch, accessToken, continuation);
    }

    /**
     * Same fields as useCode1 minus access_token.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/code/use0")
    public final Object useCode0(@Field("mail_address") String mailAddress, @Field("password") String password, @Field("code") String code, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.useCode0(mailAddress, password, code, continuation);
    }

    /**
     * reset/4 is the only reset step that sends the new password, together with the verify_code
     * from reset/3's field set.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/password/reset/4")
    public final Object resetPassword(@Field("mail_address") String mailAddress, @Field("country_code") String countryCode, @Field("mobile") String mobile, @Field("verify_code") String verifyCode, @Field("password") String password, Continuation<? super BaseResponse<ResultBean>> continuation) {
        return delegate.resetPassword(mailAddress, countryCode, mobile, verifyCode, password, continuation);
    }

    /**
     * Returns a list of NieFanTuanCountryBean inside BaseResponse.
     */
    @Override
    @FormUrlEncoded
    @POST("v1/mail/meta/user/country")
    public final Object getUserCountries(@Field("access_token") String accessToken, Continuation<? super BaseResponse<List<NieFanTuanCountryBean>>> continuation) {
        return delegate.getUserCountries(accessToken, continuation);
    }
}
