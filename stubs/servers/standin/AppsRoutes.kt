/*
 * Stands in for the apps hub and the points game (NieFanTuan) of the app's own backend: the app list and app
 * starts, the user's authorization, invite codes and families, runs of the points game with their records, the
 * rankings by points and by country, pokes and the family notification switch. Group "apps".
 */
package standin

import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** An app of the hub (`apps/list/v2`): status 0 closed, 1 open, 2 coming soon; app_type 3 points game, 5 wallet. */
class HubApp(
    val id: Int,
    val name: String,
    val url: String,
    val status: Int = 1,
    val appType: Int = 1,
    val needVip: Int = 0,
    val needMobile: Int = 0,
    val needIconName: Int = 0,
    val needAuthorization: Int = 0,
    val needCache: Int = 0,
)

/** A record of the points game: the points a finished run gained once collected (signin_type 1). */
class PointsRecord(val id: Long, val integral: BigDecimal, val type: Int, val createdAt: Long)

/** What the apps hub and the points game keep of one account. */
class Player(val account: Account) {
    /** The code the app shows and shares as the account's own: its address's local part. */
    val inviteCode: String = account.mailAddress.substringBefore("@")
    var inviter: Account? = null
    var authorized = false
    var icon = false
    /** 0 never started, 1 running since [beginTime], 2 collected, 3 finished and not yet collected. */
    var status = 0
    var beginTime = 0L
    var friendSwitch = 0
    val records = CopyOnWriteArrayList<PointsRecord>()
    /** Family members (by uid) this player has poked, and those already announced as newly signed in. */
    val poked: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val announced: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** Apps started, with the app token issued for each; SMS codes sent for the phone check, by mobile. */
    val appTokens = ConcurrentHashMap<Int, String>()
    val phoneCodes = ConcurrentHashMap<String, String>()

    val points: BigDecimal get() = records.fold(BigDecimal.ZERO) { sum, record -> sum + record.integral }
}

/** The app list of the hub, which a test sets. The players are kept by account, so [BackendStandIn.reset] drops them. */
var BackendStandIn.hubApps: List<HubApp>
    get() = hubAppLists[this].orEmpty()
    set(apps) { hubAppLists[this] = apps }
private val hubAppLists = ConcurrentHashMap<BackendStandIn, List<HubApp>>()
private val players: MutableMap<Account, Player> = Collections.synchronizedMap(WeakHashMap())

/** The hub and game state of [account], made once even when a test and a route ask at the same time. */
fun player(account: Account): Player = synchronized(players) { players.getOrPut(account) { Player(account) } }

/** A run of the points game lasts a day; it earns the base rate per hour, more for VIP and active family. */
private const val RUN_SECONDS = 86400L
private val BASE_RATE = BigDecimal("0.1")
private val VIP_RATES = listOf("0", "0.05", "0.1", "0.2").map(::BigDecimal)
private val FAMILY_EXTRA = BigDecimal("0.1")

internal fun BackendStandIn.appsRoutes() {
    fun now() = System.currentTimeMillis() / 1000
    fun family(of: Account) = accounts.values.filter { player(it).inviter === of }.sortedBy { it.uid }
    fun running(account: Account) = settle(account, now()).status == 1
    fun rate(account: Account): BigDecimal {
        val active = family(account).count { running(it) }
        return BASE_RATE + VIP_RATES[account.vipId.coerceIn(0, 3)] + FAMILY_EXTRA * BASE_RATE * active.toBigDecimal()
    }
    fun friendRow(member: Account, poker: Player) = mapOf(
        "uid" to member.uid, "nick_name" to member.nickName, "mail_address" to member.mailAddress, "icon" to "",
        "icon_color" to "5B8DEF", "status" to if (running(member)) 1 else 0,
        "poke_switch" to if (member.uid in poker.poked) 1 else 0,
    )
    // a finished run's points join the player's points when collected, at the rate the game shows for them
    fun collect(account: Account) = player(account).apply {
        records.add(PointsRecord(records.size + 1L, rate(account) * (RUN_SECONDS / 3600).toBigDecimal(), 1, beginTime + RUN_SECONDS))
        status = 2
    }
    fun Call.page(): Pair<Int, Int> = (fields["start"]?.toIntOrNull() ?: 0) to (fields["limit"]?.toIntOrNull() ?: 10)

    route("v1/mail/apps/list/v2") {
        val me = player(account())
        hubApps.map {
            mapOf("id" to it.id, "name" to it.name, "name_en" to it.name, "icon" to "", "cover" to "",
                "intro" to it.name, "intro_en" to it.name, "url" to it.url, "status" to it.status,
                "need_vip" to it.needVip, "need_mobile" to it.needMobile, "need_iconname" to it.needIconName,
                "need_authorization" to it.needAuthorization, "need_cache" to it.needCache, "app_type" to it.appType,
                "user_config" to mapOf(
                    "mobile" to if (me.account.mobile.isEmpty()) 0 else 1, "icon" to if (me.icon) 1 else 0,
                    "nick_name" to if (me.account.nickName.isEmpty()) 0 else 1,
                    "user_authorization" to if (me.authorized) 1 else 0, "invite_code" to if (me.inviter == null) 0 else 1,
                ))
        }
    }
    route("v1/mail/apps/start") {
        val account = account()
        val app = hubApps.firstOrNull { it.id == field("game_id").toIntOrNull() && it.status == 1 } ?: throw ApiError(10400)
        if (app.needVip == 1 && account.vipId <= 0) throw ApiError(10400, "vip only")
        mapOf("app_access_token" to player(account).appTokens.getOrPut(app.id) { UUID.randomUUID().toString() },
            "app_nft" to false)
    }
    route("v1/mail/meta/set/user/authorization") {
        player(account()).authorized = true
        mapOf("result" to true)
    }
    route("v1/mail/meta/set/invite/code/v1") {
        val me = player(account())
        val code = field("invite_code")
        if (code.isEmpty()) throw ApiError(70209)
        // md5 of the code, the letter of "invite" that the code's last index picks, and the device
        if (field("md5") != md5(code + "invite"[code.lastIndex % 6] + field("device"))) throw ApiError(10400, "bad md5")
        if (me.inviter != null) throw ApiError(702134)
        if (code == me.inviteCode) throw ApiError(702133)
        me.inviter = accounts.values.firstOrNull { player(it).inviteCode == code } ?: throw ApiError(70210)
        mapOf("result" to true)
    }
    route("v1/mail/meta/rice/balls") {
        val account = account()
        val me = settle(account, now())
        val family = family(account)
        mapOf("status" to me.status, "begin_time" to me.beginTime, "valid_time" to RUN_SECONDS,
            "integral_sum" to me.points.toPlainString(), "rate" to BASE_RATE.toPlainString(),
            "user_rate" to rate(account).toPlainString(), "vip_free" to VIP_RATES[0].toPlainString(),
            "vip_first" to VIP_RATES[1].toPlainString(), "vip_two" to VIP_RATES[2].toPlainString(),
            "vip_three" to VIP_RATES[3].toPlainString(), "extra" to FAMILY_EXTRA.toPlainString(),
            "friend_switch" to me.friendSwitch, "invite_user_count" to family.size,
            "active_user_count" to family.count { running(it) }, "my_user_friend" to family.take(5).map { friendRow(it, me) },
            "all_user" to accounts.size, "day_active_user" to accounts.values.count { running(it) })
    }
    // collects a finished run
    route("v1/mail/meta/begin/signin") {
        val account = account()
        when (settle(account, now()).status) {
            1 -> throw ApiError(702130)
            3 -> collect(account)
            else -> throw ApiError(702139)
        }
        mapOf("result" to true)
    }
    route("v1/mail/meta/end/mobile/code") {
        val me = player(account())
        checkCaptcha(this)
        me.phoneCodes[fields["country_code"].orEmpty() + field("mobile")] = (100000..999999).random().toString()
        mapOf("result" to true)
    }
    // starts a run (collecting a finished one): a VIP account as it is, any other after the captcha or with the code
    // sent to its phone
    route("v1/mail/meta/end/signin/v2") {
        val account = account()
        val me = settle(account, now())
        if (me.status == 1) throw ApiError(702136)
        val phone = fields["country_code"].orEmpty() + fields["mobile"].orEmpty()
        when {
            fields["verify_code"].orEmpty().isNotEmpty() ->
                if (me.phoneCodes.remove(phone) != field("verify_code")) throw ApiError(10619)
            account.vipId > 0 -> Unit
            else -> {
                checkCaptcha(this)
                val ticket = field("ticket")
                if (field("md5") != md5(ticket + "nft"[ticket.last().code % 3] + field("device"))) throw ApiError(10400)
            }
        }
        if (me.status == 3) collect(account)
        me.status = 1
        me.beginTime = now()
        mapOf("result" to true)
    }
    route("v1/mail/meta/new/signin/user") {
        val account = account()
        val me = player(account)
        val fresh = family(account).filter { running(it) && me.announced.add(it.uid) }
        mapOf("list" to fresh.map { friendRow(it, me) }, "total" to fresh.size,
            "extra_reward" to (FAMILY_EXTRA * BASE_RATE * fresh.size.toBigDecimal()).toPlainString())
    }
    route("v1/mail/meta/user/friend/switch") {
        player(account()).friendSwitch = field("friend_switch").toInt()
        mapOf("result" to true)
    }
    // one member (sub_uid) of the family, or every member whose run is not going
    route("v1/mail/meta/user/poke/switch") {
        val account = account()
        val me = player(account)
        val family = family(account)
        val sub = fields["sub_uid"]?.toLongOrNull()
        if (sub != null) {
            if (family.none { it.uid == sub }) throw ApiError(10400, "not family")
            me.poked.add(sub)
        } else {
            family.filter { !running(it) }.forEach { me.poked.add(it.uid) }
        }
        mapOf("result" to true)
    }
    route("v1/mail/meta/my/family") {
        val account = account()
        val me = player(account)
        val family = family(account)
        val (start, limit) = page()
        val active = family.count { running(it) }
        mapOf("next" to if (start + limit < family.size) start + limit else 0,
            "list" to mapOf("invite_user_count" to family.size, "active_user_count" to active,
                "not_active_user_count" to family.size - active,
                "my_user_friend" to family.drop(start).take(limit).map { friendRow(it, me) }))
    }
    route("v1/mail/meta/signin/record") {
        val me = settle(account(), now())
        val (start, limit) = page()
        val records = me.records.sortedByDescending { it.id }
        mapOf("integral_sum" to me.points.toPlainString(), "next" to if (start + limit < records.size) start + limit else 0,
            "list" to records.drop(start).take(limit).map {
                mapOf("id" to it.id, "integral" to it.integral.toPlainString(), "signin_type" to it.type,
                    "created_at" to it.createdAt)
            })
    }
    // the players by points, in one country ("" for the world)
    route("v1/mail/meta/user/integral/ranking") {
        account()
        val country = field("country_code").removePrefix("+")
        accounts.values.filter { country.isEmpty() || it.countryCode.removePrefix("+") == country }
            .map { it to settle(it, now()).points }.sortedByDescending { it.second }
            .take(fields["limit"]?.toIntOrNull() ?: 100)
            .map { (it, points) ->
                mapOf("uid" to it.uid, "icon" to "", "icon_color" to "5B8DEF", "nick_name" to it.nickName,
                    "vip_id" to it.vipId, "mobile" to "", "created_at" to "", "country_code" to it.countryCode,
                    "vip_expire_at" to it.vipExpireAt, "sum_integral" to points.toPlainString())
            }
    }
    // the countries of the players, by their players' points
    route("v1/mail/meta/user/country") {
        account()
        accounts.values.filter { it.countryCode.isNotEmpty() }.groupBy { it.countryCode.removePrefix("+") }
            .map { (code, members) -> code to members.fold(BigDecimal.ZERO) { sum, it -> sum + settle(it, now()).points } }
            .sortedByDescending { it.second }.map { mapOf("country_code" to it.first) }
    }
}

/** Ends [account]'s run once its day is over; its points wait to be collected. */
fun settle(account: Account, now: Long): Player = player(account).also { me ->
    if (me.status == 1 && now >= me.beginTime + RUN_SECONDS) me.status = 3
}

/** A captcha-proved call: a ticket, and sign_check = md5 of ticket, rand_str, ts_check and the ticket's last five. */
private fun checkCaptcha(call: Call) {
    val ticket = call.fields["ticket"].orEmpty()
    if (ticket.isEmpty() || call.field("sign_check") != md5(ticket + call.field("rand_str") + call.field("ts_check") + ticket.takeLast(5))) {
        throw ApiError(300021, "captcha")
    }
}

private fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
