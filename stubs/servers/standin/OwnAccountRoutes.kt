/*
 * Stands in for the backend's own-account endpoints (group ownacct1): login to a game-mail account with the
 * captcha and the safe-login SMS code, the address check, free registration with an SMS code, receive and invite
 * codes, VIP orders paid through Google Play and their refund, and promo codes. Real logic on the in-memory state
 * below. Google Play has no part here: a purchase token counts as paid only once a test's own call puts it in
 * [OwnAccountState.paidPurchases], so an order the app creates stays unpaid and registers no account.
 */
package standin

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** A receive or invite code: what it grants (an address, or an address length, and a VIP plan) and its uses left. */
class ReceiveCode(
    val code: String,
    val mailAddress: String = "",
    val mailAddrLen: Int = 0,
    val vipId: Int = 0,
    val totalCount: Int = 1,
    var leftCount: Int = totalCount,
)

/** An order of a paid registration (`wechat/register`); [receipt] is the purchase token that paid it. */
class Order(val tradeNo: String, val mailAddress: String, val password: String, val vipId: Int, val promoCode: String) {
    @Volatile var receipt: String? = null
}

/** The state of the own-account routes. */
class OwnAccountState {
    /** SMS codes sent and not yet used, by "<country code> <mobile>" ([smsKey]). */
    val smsCodes = ConcurrentHashMap<String, String>()

    /** Mail addresses whose safe login is on: their login needs the SMS code sent for a safe token. */
    val safeLogin: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Safe tokens issued by a login that waits for its SMS code, to their account. */
    val safeTokens = ConcurrentHashMap<String, Account>()

    /** Receive and invite codes by code. */
    val codes = ConcurrentHashMap<String, ReceiveCode>()

    /** Orders by trade number. */
    val orders = ConcurrentHashMap<String, Order>()

    /** Purchase tokens Google Play has charged, to their product id; only a test's own call adds one. */
    val paidPurchases = ConcurrentHashMap<String, String>()

    /** Purchase tokens refunded through `google/pay/order/refund`. */
    val refunded: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Promo codes and their discount (0.8: 80 % of the price). */
    val promoCodes = ConcurrentHashMap<String, Double>()

    fun clear() {
        listOf(smsCodes, safeTokens, codes, orders, paidPurchases, promoCodes).forEach { it.clear() }
        safeLogin.clear()
        refunded.clear()
    }
}

private val states = ConcurrentHashMap<BackendStandIn, OwnAccountState>()

/** The own-account state of this stand-in. */
val BackendStandIn.ownAccounts: OwnAccountState get() = states.getOrPut(this) { OwnAccountState() }

/** SMS codes sent by `user/mobile/code`, `user/mobile/code/invite` and `user/safe/get/code`, by [smsKey]. */
val BackendStandIn.smsCodes: MutableMap<String, String> get() = ownAccounts.smsCodes

fun smsKey(countryCode: String, mobile: String) = "$countryCode $mobile"

/** Uses the SMS code sent to the phone: true when [code] is the one sent, which is then spent. */
fun BackendStandIn.takeSmsCode(countryCode: String, mobile: String, code: String): Boolean =
    smsCodes.remove(smsKey(countryCode, mobile), code)

private fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** The account of an address, whatever its case. */
private fun BackendStandIn.accountOf(address: String): Account? =
    accounts.values.firstOrNull { it.mailAddress.equals(address, ignoreCase = true) }

/** True while an address is held: by an account, or by a receive code that grants it. */
private fun BackendStandIn.addressTaken(address: String): Boolean = accountOf(address) != null ||
    ownAccounts.codes.values.any { it.leftCount > 0 && it.mailAddress.equals(address, ignoreCase = true) }

/**
 * The captcha's proof: the page's ticket and random string, signed by the app as
 * md5(ticket + rand_str + ts + last 5 of ticket) with the server time in seconds (within five minutes).
 */
private fun Call.checkCaptcha() {
    val ticket = field("ticket")
    val ts = field("ts_check").toLong()
    val sign = md5(ticket + field("rand_str") + ts + ticket.takeLast(5))
    if (ticket.isEmpty() || sign != field("sign_check") || Math.abs(System.currentTimeMillis() / 1000 - ts) > 300) {
        throw ApiError(300011, "captcha not passed")
    }
}

/** Sends a six-digit code to the phone, as the SMS gateway would; a test reads it from [smsCodes]. */
private fun BackendStandIn.sendSms(countryCode: String, mobile: String) {
    smsCodes[smsKey(countryCode, mobile)] = "%06d".format(Random.nextInt(1_000_000))
}

/** The data of a login or registration answer; the answer's common part then carries [account]. */
private fun Call.session(account: Account, firstLogin: Boolean): Map<String, Any?> {
    answerFor = account
    return mapOf(
        "token" to account.token, "secret" to account.secret, "first_login" to firstLogin, "pending_status" to -1,
        "pending_created_at" to 0, "safe_switch" to 0, "safe_token" to "", "mobile_hide" to "", "country_code" to "",
    )
}

/** A new account of the backend, with the next uid. */
private fun BackendStandIn.newAccount(address: String, password: String, vipId: Int = 0): Account {
    val uid = (accounts.values.maxOfOrNull { it.uid } ?: 0) + 1
    // a plan's duration is in seconds; a VIP account's expiry runs from now
    val duration = payments.firstOrNull { (it["id"] as? Number)?.toInt() == vipId }?.get("duration") as? Number
    val expireAt = if (vipId > 0 && duration != null) System.currentTimeMillis() / 1000 + duration.toLong() else 0
    return addAccount(Account(uid, address.lowercase(), password, vipId = vipId, vipExpireAt = expireAt))
}

/** Spends one use of a receive code, which must be open and grant [address]. */
private fun BackendStandIn.useCode(code: String, address: String): ReceiveCode {
    val receive = ownAccounts.codes[code] ?: throw ApiError(300016)
    synchronized(receive) {
        if (receive.leftCount <= 0) throw ApiError(300015)
        val local = address.substringBefore('@')
        if (receive.mailAddress.isNotEmpty() && !receive.mailAddress.equals(address, ignoreCase = true)) throw ApiError(10400)
        if (receive.mailAddress.isEmpty() && receive.mailAddrLen > 0 && local.length != receive.mailAddrLen) throw ApiError(10400)
        if (accountOf(address) != null) throw ApiError(300002)
        receive.leftCount--
    }
    return receive
}

internal fun BackendStandIn.ownAccountRoutes() {
    route("v1/mail/check/duplicate") {
        if (backend.addressTaken(field("mail_address"))) throw ApiError(300002)
        mapOf("result" to true)
    }
    route("v1/mail/login/email/v1") {
        checkCaptcha()
        val account = backend.accountOf(field("mail_address")) ?: throw ApiError(300001)
        if (account.password != field("password")) throw ApiError(300008)
        if (account.mailAddress in backend.ownAccounts.safeLogin) {
            // the login waits for the SMS code sent to the account's phone for this token
            val safeToken = UUID.randomUUID().toString()
            backend.ownAccounts.safeTokens[safeToken] = account
            mapOf("token" to "", "secret" to "", "first_login" to false, "pending_status" to -1,
                "pending_created_at" to 0, "safe_switch" to 1, "safe_token" to safeToken,
                "mobile_hide" to account.mobile.take(3) + "****" + account.mobile.takeLast(4),
                "country_code" to account.countryCode)
        } else {
            session(account, firstLogin = false)
        }
    }
    route("v1/mail/user/safe/get/code") {
        checkCaptcha()
        val account = backend.ownAccounts.safeTokens[field("safe_token")] ?: throw ApiError(401)
        backend.sendSms(account.countryCode, account.mobile)
        mapOf("result" to true)
    }
    route("v1/mail/user/safe/verify/code") {
        val account = backend.ownAccounts.safeTokens[field("safe_token")] ?: throw ApiError(401)
        if (!backend.takeSmsCode(account.countryCode, account.mobile, field("verify_code"))) throw ApiError(10619)
        backend.ownAccounts.safeTokens.remove(field("safe_token"))
        session(account, firstLogin = false)
    }
    // a code to bind (or, exchange_phone 1, change to) a phone: the phone must be no other account's
    route("v1/mail/user/mobile/code") {
        checkCaptcha()
        val owner = fields["access_token"]?.takeIf { it.isNotEmpty() }?.let { account() }
        val holder = backend.accounts.values.firstOrNull { it.mobile == field("mobile") && it.countryCode == field("country_code") }
        if (holder != null && holder != owner) throw ApiError(300004)
        if (holder != null && field("exchange_phone") == "1") throw ApiError(702123)
        backend.sendSms(field("country_code"), field("mobile"))
        mapOf("result" to true)
    }
    // a code for the phone of a registration: the phone must be no account's yet
    route("v1/mail/user/mobile/code/invite") {
        checkCaptcha()
        if (backend.accounts.values.any { it.mobile == field("mobile") && it.countryCode == field("country_code") }) {
            throw ApiError(300004)
        }
        backend.sendSms(field("country_code"), field("mobile"))
        mapOf("result" to true)
    }
    route("v1/mail/register/normal/v2") {
        val address = field("mail_address")
        val password = field("password")
        val mobile = field("mobile")
        val countryCode = field("country_code")
        val code = field("verify_code")
        // the app's device check: md5 of one letter of "gamemail" (picked by the first characters of phone,
        // address and password), the country code, the device id and the SMS code
        val letter = "gamemail".let { it[(mobile.first().code + address.first().code + password.first().code) % it.length] }
        if (field("md5") != md5(letter + countryCode + field("device") + code)) throw ApiError(10400, "bad md5")
        val inviteCode = field("invite_code")
        if (inviteCode.isEmpty() && backend.android["model_switch"] == true) throw ApiError(70209)
        if (backend.addressTaken(address)) throw ApiError(300002)
        if (backend.accounts.values.any { it.mobile == mobile && it.countryCode == countryCode }) throw ApiError(300004)
        if (inviteCode.isNotEmpty()) {
            val invite = backend.ownAccounts.codes[inviteCode]?.takeIf { it.leftCount > 0 } ?: throw ApiError(70210)
            synchronized(invite) { invite.leftCount-- }
        }
        if (!backend.takeSmsCode(countryCode, mobile, code)) throw ApiError(10619)
        val account = backend.newAccount(address, password).apply { this.mobile = mobile; this.countryCode = countryCode }
        session(account, firstLogin = true)
    }
    route("v1/mail/check/invite/code") {
        val invite = backend.ownAccounts.codes[field("invite_code")] ?: throw ApiError(70210)
        if (invite.leftCount <= 0) throw ApiError(300015)
        mapOf("result" to true)
    }
    route("v1/mail/code/detail") {
        val receive = backend.ownAccounts.codes[field("code")] ?: throw ApiError(300016)
        mapOf("code" to receive.code, "platform" to "", "mail_address" to receive.mailAddress,
            "mail_addr_len" to receive.mailAddrLen, "total_count" to receive.totalCount,
            "left_count" to receive.leftCount, "vip_id" to receive.vipId,
            "status" to if (receive.leftCount > 0) 0 else 1)
    }
    // the address a receive code grants becomes an account, with the code's VIP plan
    route("v1/mail/code/use0") {
        val receive = backend.useCode(field("code"), field("mail_address"))
        backend.newAccount(field("mail_address"), field("password"), receive.vipId)
        mapOf("result" to true)
    }
    // the same for a signed-in user
    route("v1/mail/code/use1") {
        account()
        val receive = backend.useCode(field("code"), field("mail_address"))
        backend.newAccount(field("mail_address"), field("password"), receive.vipId)
        mapOf("result" to true)
    }
    route("v1/mail/promo_code/use") {
        mapOf("discount" to (backend.ownAccounts.promoCodes[field("promo_code")] ?: throw ApiError(10400)))
    }
    // an order of a VIP registration; the account is made only when a paid purchase verifies it
    route("v1/mail/wechat/register") {
        val address = field("mail_address")
        val vipId = field("vip_id").toInt()
        if (backend.addressTaken(address)) throw ApiError(300002)
        if (backend.payments.none { (it["id"] as? Number)?.toInt() == vipId }) throw ApiError(10400)
        val promoCode = field("promo_code")
        if (promoCode.isNotEmpty() && !backend.ownAccounts.promoCodes.containsKey(promoCode)) throw ApiError(10400)
        val open = backend.ownAccounts.orders[field("trade_no")]
            ?.takeIf { it.mailAddress.equals(address, ignoreCase = true) && it.vipId == vipId && it.receipt == null }
        val order = open ?: Order(UUID.randomUUID().toString().replace("-", ""), address, field("password"), vipId, promoCode)
            .also { backend.ownAccounts.orders[it.tradeNo] = it }
        mapOf("trade_no" to order.tradeNo, "timestamp" to System.currentTimeMillis() / 1000)
    }
    route("v1/mail/google/register/verify") {
        val receipt = field("receipt")
        if (receipt.isEmpty()) throw ApiError(702124)
        if (field("product_id").isEmpty()) throw ApiError(702126)
        val order = backend.ownAccounts.orders[field("trade_no")] ?: throw ApiError(702125)
        val product = backend.payments.firstOrNull { (it["id"] as? Number)?.toInt() == order.vipId }
            ?.let { (it["google_pay"] as? Map<*, *>)?.get("productIdentifier") }
        // the purchase must be one Play has charged, for this order's product, not refunded nor used before
        synchronized(order) {
            if (!order.mailAddress.equals(field("mail_address"), ignoreCase = true) || order.receipt != null ||
                backend.ownAccounts.paidPurchases[receipt] != field("product_id") || product != field("product_id") ||
                receipt in backend.ownAccounts.refunded || backend.ownAccounts.orders.values.any { it.receipt == receipt }
            ) throw ApiError(702127)
            if (backend.accountOf(order.mailAddress) != null) throw ApiError(300002)
            order.receipt = receipt
        }
        backend.newAccount(order.mailAddress, order.password, order.vipId)
        mapOf("result" to true)
    }
    // a charged purchase no order was verified with is refunded; one already refunded answers 702128
    route("v1/mail/google/pay/order/refund") {
        val receipt = field("receipt")
        if (backend.ownAccounts.paidPurchases[receipt] != field("product_id")) throw ApiError(702127)
        if (receipt in backend.ownAccounts.refunded) throw ApiError(702128)
        val credited = backend.ownAccounts.orders.values.any { it.receipt == receipt }
        if (!credited) backend.ownAccounts.refunded.add(receipt)
        mapOf("result" to !credited)
    }
}
