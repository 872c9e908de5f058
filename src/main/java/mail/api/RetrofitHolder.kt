package mail.api

import com.game.mail.net.HostSettings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit of the backend: its base URL comes from HostSettings, read once when the holder is first used.
 * Responses are JSON, parsed by Gson into the beans of com.game.mail.net.response.
 */
object RetrofitHolder {

    @JvmField
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(HostSettings.backendUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
