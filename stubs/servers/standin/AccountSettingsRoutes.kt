/*
 * Stands in for the backend's account-settings endpoints (group ownacct2): the password reset in four steps, phone
 * binding and change, account cancellation, the safe-login and long ("pull more mail") switches, and nickname and
 * avatar, and the orders of a VIP upgrade or renewal. SMS codes go to the own-account state's [smsCodes] (OwnAccountRoutes),
 * where a test reads them as the phone would. No Play Store is here: an order is paid only by a purchase a test's own
 * call put in [OwnAccountState.paidPurchases].
 */
package standin

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** An order of a VIP upgrade or renewal (`v1/mail/wechat/upgrade`), paid once its Play receipt is verified. */
class UpgradeOrder(val tradeNo: String, val uid: Long, val vipId: Int, var paid: Boolean = false) {
    @Volatile var receipt: String? = null
}

private val orderBooks = ConcurrentHashMap<BackendStandIn, MutableMap<String, UpgradeOrder>>()

/** The upgrade and renewal orders, by trade number. */
val BackendStandIn.upgradeOrders: MutableMap<String, UpgradeOrder>
    get() = orderBooks.getOrPut(this) { ConcurrentHashMap() }

/** The profile fields of this group's switches and avatar, for the basic_info of an answer's common part. */
internal fun accountSettingsInfo(account: Account?): Map<String, Any?> = mapOf(
    "safe_switch" to (account?.safeSwitch ?: 0), "long_switch" to (account?.longSwitch ?: 0),
    "icon" to (account?.icon ?: ""), "icon_color" to account?.iconColor,
)

internal fun BackendStandIn.accountSettingsRoutes() {
    // password reset: 1 names the phone bound to the address, 2 sends it a code, 3 checks it, 4 sets the password
    route("v1/mail/password/reset/1") {
        val account = accounts[field("mail_address")] ?: throw ApiError(70207)
        if (account.mobile.isEmpty()) throw ApiError(70204)
        mapOf("mobile" to masked(account.mobile), "country_code" to account.countryCode)
    }
    route("v1/mail/password/reset/2") {
        checkCaptcha()
        val account = resetAccount()
        smsCodes[smsKey(account.countryCode, account.mobile)] = "%06d".format(Random.nextInt(1_000_000))
        mapOf("result" to true)
    }
    route("v1/mail/password/reset/3") {
        val account = resetAccount()
        checkCode(account.countryCode, account.mobile, consume = false)
        mapOf("result" to true)
    }
    route("v1/mail/password/reset/4") {
        val account = resetAccount()
        checkCode(account.countryCode, account.mobile, consume = true)
        account.password = field("password")
        mapOf("result" to true)
    }
    route("v1/mail/user/mobile/bind") {
        val account = account()
        if (account.mobile.isNotEmpty()) throw ApiError(300003)
        val mobile = field("mobile")
        val countryCode = field("country_code")
        if (phoneTaken(countryCode, mobile)) throw ApiError(300004)
        checkCode(countryCode, mobile, consume = true)
        account.mobile = mobile
        account.countryCode = countryCode
        mapOf("result" to true)
    }
    // the code goes to the new number; the old one must be the bound one
    route("v1/mail/user/replace/mobile") {
        val account = account()
        if (account.mobile.isEmpty()) throw ApiError(70204)
        if (field("mobile") != account.mobile) throw ApiError(300013)
        val newMobile = field("new_mobile")
        val countryCode = field("country_code")
        if (newMobile == account.mobile) throw ApiError(702123)
        if (phoneTaken(countryCode, newMobile)) throw ApiError(300004)
        checkCode(countryCode, newMobile, consume = true)
        account.mobile = newMobile
        account.countryCode = countryCode
        mapOf("result" to true)
    }
    // a cancelled account is gone: its token names no account any more
    route("v1/mail/user/cancel/account") {
        val account = account()
        if (account.mobile.isEmpty()) throw ApiError(70204)
        if (field("mobile") != account.mobile || field("country_code") != account.countryCode) throw ApiError(300013)
        checkCode(account.countryCode, account.mobile, consume = true)
        accounts.remove(account.mailAddress)
        mapOf("result" to true)
    }
    route("v1/mail/user/safe/switch") {
        val account = account()
        if (account.mobile.isEmpty()) throw ApiError(70204)
        account.safeSwitch = if (field("safe_switch") == "1") 1 else 0
        // with the switch on, a login waits for the SMS code (OwnAccountRoutes' safe login)
        if (account.safeSwitch == 1) ownAccounts.safeLogin.add(account.mailAddress) else ownAccounts.safeLogin.remove(account.mailAddress)
        mapOf("result" to true)
    }
    // pulling more mail is for VIP accounts whose VIP has not run out
    route("v1/mail/user/long/switch") {
        val account = account()
        if (account.vipId <= 0 || account.vipExpireAt * 1000 < System.currentTimeMillis()) {
            throw ApiError(10400, "vip only")
        }
        account.longSwitch = if (field("long_switch") == "1") 1 else 0
        mapOf("result" to true)
    }
    route("v1/mail/meta/set/user/nickname") {
        val account = account()
        account.nickName = field("nick_name").trim().ifEmpty { throw ApiError(702137) }
        mapOf("user" to basicInfo(account))
    }
    route("v1/mail/meta/set/user/icon") {
        val account = account()
        account.icon = field("icon")
        account.iconColor = field("icon_color")
        mapOf("user" to basicInfo(account))
    }
    route("v1/mail/meta/set/user/icon_nickname") {
        val account = account()
        val nickName = field("nick_name").trim()
        if (nickName.isEmpty() || (field("icon").isEmpty() && field("icon_color").isEmpty())) throw ApiError(702137)
        account.nickName = nickName
        account.icon = field("icon")
        account.iconColor = field("icon_color")
        mapOf("user" to basicInfo(account))
    }
    // a VIP order for the signed-in account: the same tier (renewal) or a higher one (upgrade)
    route("v1/mail/wechat/upgrade") {
        val account = account()
        val vipId = field("vip_id").toInt()
        payment(vipId)
        if (vipId < account.vipId) throw ApiError(10400, "no downgrade")
        val order = UpgradeOrder(UUID.randomUUID().toString().replace("-", ""), account.uid, vipId)
        upgradeOrders[order.tradeNo] = order
        mapOf("trade_no" to order.tradeNo, "timestamp" to System.currentTimeMillis() / 1000)
    }
    // Play's receipt of the order's product pays it: the VIP tier is set and runs the plan's time on from its end
    route("v1/mail/google/upgrade/verify") {
        val account = account()
        val order = upgradeOrders[field("trade_no")]?.takeIf { it.uid == account.uid && !it.paid } ?: throw ApiError(300010)
        if (field("receipt").isEmpty()) throw ApiError(702124)
        val payment = payment(order.vipId)
        if ((payment["google_pay"] as? Map<*, *>)?.get("productIdentifier") != field("product_id")) throw ApiError(702126)
        val receipt = field("receipt")
        synchronized(order) {
            if (order.paid || ownAccounts.paidPurchases[receipt] != field("product_id") || receipt in ownAccounts.refunded ||
                upgradeOrders.values.any { it.receipt == receipt }) throw ApiError(702127)
            order.paid = true
            order.receipt = receipt
        }
        // a plan's duration is in seconds
        account.vipId = order.vipId
        account.vipExpireAt = maxOf(account.vipExpireAt, System.currentTimeMillis() / 1000) +
            ((payment["duration"] as? Number)?.toLong() ?: 0)
        mapOf("result" to true)
    }
}

private fun BackendStandIn.payment(vipId: Int): Map<String, Any?> =
    payments.firstOrNull { (it["id"] as? Number)?.toInt() == vipId } ?: throw ApiError(10400, "no such plan")

/** The account a reset step names, whose bound phone must be the one given (300013 otherwise). */
private fun Call.resetAccount(): Account {
    val account = backend.accounts[field("mail_address")] ?: throw ApiError(70207)
    if (account.mobile.isEmpty()) throw ApiError(70204)
    if (field("mobile") != account.mobile || field("country_code") != account.countryCode) throw ApiError(300013)
    return account
}

/** The code sent to the phone must be the one given (10619 otherwise); a used one is spent. */
private fun Call.checkCode(countryCode: String, mobile: String, consume: Boolean) {
    val ok = if (consume) backend.takeSmsCode(countryCode, mobile, field("verify_code"))
    else backend.smsCodes[smsKey(countryCode, mobile)] == field("verify_code")
    if (!ok) throw ApiError(10619)
}

/** The captcha's ticket is signed by the app: md5 of ticket, rand_str, ts_check and the ticket's last five. */
private fun Call.checkCaptcha() {
    val ticket = field("ticket")
    val text = ticket + field("rand_str") + field("ts_check") + ticket.takeLast(5)
    val sign = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    if (ticket.isEmpty() || sign != field("sign_check")) throw ApiError(300011)
}

private fun Call.phoneTaken(countryCode: String, mobile: String): Boolean =
    backend.accounts.values.any { it.mobile == mobile && it.countryCode == countryCode }

private fun masked(mobile: String) =
    if (mobile.length < 8) mobile else mobile.take(3) + "*".repeat(mobile.length - 7) + mobile.takeLast(4)

@Suppress("UNCHECKED_CAST")
private fun BackendStandIn.basicInfo(account: Account): Map<String, Any?> =
    ((common(account)["data"] as Map<String, Any?>)["user_info"] as Map<String, Any?>)["basic_info"] as Map<String, Any?>
