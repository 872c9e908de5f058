/*
 * Makes sure WorkManager exists before jobs are scheduled, and initializes it by hand only when it
 * does not yet exist.
 */
package startup

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Process-start setup that the app's background jobs need: WorkManager with its default
 * configuration, unless the startup provider has already initialized it.
 */
class AppInitializer private constructor() {

    fun init(app: Application) {
        try {
            // getInstance throws IllegalStateException when WorkManager was not initialized and
            // the app gives no configuration provider.
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
    }

    companion object {
        val instance by lazy { AppInitializer() }
    }
}
