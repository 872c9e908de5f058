/*
 * Captures whichever handler is the default at construction time. So it must be constructed before
 * it is installed, or previous would point at itself. With no earlier handler, the crash is only
 * logged.
 */
package crash

import logging.ErrorLogger

/**
 * Default handler for uncaught exceptions: logs the crash, then hands it on to the handler that
 * was installed before, so the process still ends as the platform would end it.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, e: Throwable) {
        ErrorLogger.instance.log(e)
        previous?.uncaughtException(thread, e)
    }
}
