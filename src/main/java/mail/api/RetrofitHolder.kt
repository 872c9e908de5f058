/*
 * Builds the one Retrofit of the backend with an OkHttp client that passes every request through
 * signer. API interfaces are created from retrofit.
 */
package mail.api

import app.mail.core.AccountSession
import com.game.mail.net.HostSettings
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.MessageDigest

/**
 * The one Retrofit of the backend: its base URL comes from HostSettings, read once when the holder is first used.
 * Responses are JSON, parsed by Gson into the beans of com.game.mail.net.response.
 */
object RetrofitHolder {

    /**
     * Signs each form request with the secret the backend issued to the session's account at login: the header
     * "sign" is the md5 (hex) of the form body followed by the secret. A caller that acts for another stored
     * account puts that account's secret on the session for the one call. Without a secret nothing is signed.
     */
    private val signer = Interceptor { chain ->
        val request = chain.request()
        val body = request.body
        // A missing account entity or secret becomes an empty string, which skips signing.
        val secret = AccountSession.currentAccount.mailAccountEntity?.secret.orEmpty()
        // JSON or multipart bodies and requests without a body go out unsigned.
        if (body !is FormBody || secret.isEmpty()) {
            return@Interceptor chain.proceed(request)
        }
        // writeTo yields the encoded bytes to be sent, such as a=1&b=x%20y, so the signed text
        // matches what the backend receives.
        val form = Buffer().also { body.writeTo(it) }.readUtf8()
        val sign = MessageDigest.getInstance("MD5").digest((form + secret).toByteArray())
            .joinToString("") { "%02x".format(it) }
        chain.proceed(request.newBuilder().header("sign", sign).build())
    }

    /**
     * Java reads this as a static field. Retrofit throws if the base URL's path does not end with
     * a slash.
     */
    @JvmField
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(HostSettings.backendUrl)
        .client(OkHttpClient.Builder().addInterceptor(signer).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
