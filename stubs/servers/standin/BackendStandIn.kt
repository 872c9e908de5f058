/*
 * Stands in for the app's own backend (mail/api/MailApi.kt, POST form-encoded `v1/mail/...`, JSON answers in the
 * shape of BaseResponse: error_code, message, data, common), and for the object storage that avatars are uploaded
 * to. A small working server on 127.0.0.1 with in-memory state that a test seeds; started by the tests and by the
 * start command.
 */
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** An account of the backend; token and secret are issued at login, and the app signs its calls with the secret. */
class Account(
    val uid: Long,
    val mailAddress: String,
    var password: String,
    var mobile: String = "",
    var countryCode: String = "",
    var nickName: String = "",
    var vipId: Int = 0,
    var vipExpireAt: Long = 0,
    var token: String = UUID.randomUUID().toString(),
    var secret: String = UUID.randomUUID().toString(),
    var pushToken: String? = null,
    // group ownacct2 (AccountSettingsRoutes): the safe-login and long switches and the avatar
    var safeSwitch: Int = 0,
    var longSwitch: Int = 0,
    var icon: String = "",
    var iconColor: String? = null,
)

/** A failed call: answered with [code] as error_code (401 token error, 503 maintenance, 70207 no account, ...). */
class ApiError(val code: Int, message: String = "") : Exception(message)

/** One request to an endpoint: its form fields, and the account its access_token names. */
class Call(val backend: BackendStandIn, val fields: Map<String, String>) {
    fun field(name: String): String = fields[name] ?: throw ApiError(10400, "missing $name")

    /** The account of the access_token field; a token no account holds is a token error (401). */
    fun account(): Account =
        backend.accounts.values.firstOrNull { it.token == field("access_token") } ?: throw ApiError(401)

    /** The account a login or registration answers for (ownacct1): its common part carries that account. */
    var answerFor: Account? = null
}

class BackendStandIn private constructor() {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = ConcurrentHashMap<String, Call.() -> Any?>()
    private val gson = Gson()

    /** Base URL the app's RetrofitHolder is pointed at. */
    val url: String = "http://127.0.0.1:${server.address.port}/"

    /** Accounts by mail address. */
    val accounts = ConcurrentHashMap<String, Account>()

    /** The global config (`v1/mail/config`): payment items and the published Android version. */
    @Volatile var payments: List<Map<String, Any?>> = emptyList()
    @Volatile var android: Map<String, Any?> = androidVersion("1.0.0")

    /** While set, every call answers 503 with this text, as the backend does under maintenance. */
    @Volatile var maintenance: String? = null

    /** Uploaded objects by key, and the upload tokens issued by `v1/mail/resource/token`. */
    val files = ConcurrentHashMap<String, ByteArray>()
    private val uploadTokens = ConcurrentHashMap.newKeySet<String>()

    init {
        server.createContext("/v1/mail/") { exchange -> answer(exchange) }
        server.createContext("/upload/") { exchange -> upload(exchange) }
        server.createContext("/files/") { exchange -> download(exchange) }

        route("v1/mail/config") { mapOf("payment" to payments, "package" to mapOf("android" to android)) }
        route("v1/mail/apps/info") { mapOf("android" to android) }
        route("v1/mail/meta/user/set/push/token") {
            val owner = account()
            // the token goes to the signed-in account and to every other account of the device (arr_uid)
            val uids = gson.fromJson(fields["arr_uid"] ?: "[]", Array<Long>::class.java).toSet() + owner.uid
            accounts.values.filter { it.uid in uids }.forEach { it.pushToken = field("push_token") }
            mapOf("result" to true)
        }
        // the account's profile and mailboxes travel in the answer's common part, which the app stores
        route("v1/mail/user/sync") {
            account()
            mapOf("result" to true)
        }
        route("v1/mail/meta/user/delete/push/token") {
            account().pushToken = null
            mapOf("result" to true)
        }
        route("v1/mail/resource/token") {
            account()
            val token = UUID.randomUUID().toString()
            uploadTokens.add(token)
            mapOf("token" to token, "fillDomain" to url + "files")
        }
        platformRoutes()
        ownAccountRoutes()
        accountSettingsRoutes()
        appsRoutes()
        walletRoutes()
        server.start()
    }

    /** Adds or replaces the endpoint at [path] (e.g. "v1/mail/login/email/v1"); what [handler] returns is data. */
    fun route(path: String, handler: Call.() -> Any?) {
        routes[path] = handler
    }

    /** Adds an account, as if it had registered. */
    fun addAccount(account: Account): Account = account.also { accounts[it.mailAddress] = it }

    /** Empties the state between tests; the routes stay. */
    fun reset() {
        accounts.clear()
        files.clear()
        uploadTokens.clear()
        payments = emptyList()
        android = androidVersion("1.0.0")
        maintenance = null
    }

    /** The `common` part of an answer: the account's profile and mailboxes, and the server time in seconds. */
    fun common(account: Account?): Map<String, Any?> = mapOf(
        "timestamp" to System.currentTimeMillis() / 1000,
        "data" to mapOf(
            "user_info" to mapOf(
                "basic_info" to mapOf(
                    "uid" to (account?.uid ?: 0), "mobile" to (account?.mobile ?: ""),
                    "country_code" to (account?.countryCode ?: ""), "nick_name" to (account?.nickName ?: ""),
                    "vip_id" to (account?.vipId ?: 0), "vip_expire_at" to (account?.vipExpireAt ?: 0),
                ) + accountSettingsInfo(account),
                "mail_boxes" to listOfNotNull(account?.let {
                    mapOf("uid" to it.uid, "mail_address" to it.mailAddress, "mail_type" to 1, "system_rand" to 0,
                        "memo" to "", "created_at" to 0)
                }),
            )
        ),
    )

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val call = Call(this, parseForm(body))
        val handler = routes[path]
        if (handler == null) {
            send(exchange, 404, "text/plain", "no endpoint $path".toByteArray())
            return
        }
        val owner = call.fields["access_token"]?.let { token -> accounts.values.firstOrNull { it.token == token } }
        val result = mutableMapOf<String, Any?>("error_code" to null, "message" to null, "data" to null)
        try {
            maintenance?.let { throw ApiError(503, it) }
            // a call for an account is signed with the account's secret: md5 of the form body and the secret
            if (owner != null && exchange.requestHeaders.getFirst("sign") != md5(body + owner.secret)) {
                throw ApiError(401, "bad sign")
            }
            result["data"] = handler(call)
        } catch (e: ApiError) {
            result["error_code"] = e.code
            result["message"] = e.message
        }
        result["common"] = common(call.answerFor ?: owner)
        send(exchange, 200, "application/json", gson.toJson(result).toByteArray())
    }

    /** POST /upload/<key>?token=<upload token>: stores the body under key; the object is then at /files/<key>. */
    private fun upload(exchange: HttpExchange) {
        val key = exchange.requestURI.path.removePrefix("/upload/")
        val token = parseForm(exchange.requestURI.rawQuery ?: "")["token"]
        val bytes = exchange.requestBody.readBytes()
        if (exchange.requestMethod != "POST" || key.isEmpty() || token !in uploadTokens) {
            send(exchange, 401, "application/json", gson.toJson(mapOf("error" to "bad upload token")).toByteArray())
            return
        }
        files[key] = bytes
        send(exchange, 200, "application/json", gson.toJson(mapOf("key" to key, "size" to bytes.size)).toByteArray())
    }

    private fun download(exchange: HttpExchange) {
        val bytes = files[exchange.requestURI.path.removePrefix("/files/")]
        if (bytes == null) send(exchange, 404, "text/plain", ByteArray(0))
        else send(exchange, 200, "application/octet-stream", bytes)
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun parseForm(form: String): Map<String, String> = form.split('&').filter { it.isNotEmpty() }
        .associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        /**
         * The stand-in of this JVM, started on a free port on first use; it sets the `backend.url` setting, so the
         * app's RetrofitHolder (built once) reaches it. Tests call [reset] and seed what they need.
         */
        val instance: BackendStandIn by lazy {
            BackendStandIn().also { System.setProperty("backend.url", it.url) }
        }

        /** A published Android version as `v1/mail/config` and `v1/mail/apps/info` carry it. */
        fun androidVersion(version: String, minVersion: String = version): Map<String, Any?> = mapOf(
            "version" to version, "min_version" to minVersion, "tip" to "", "url" to "", "lang_version" to "",
            "lang_url" to "", "model_switch" to false, "created_at" to 0, "blacklist" to emptyList<String>(),
        )
    }
}
