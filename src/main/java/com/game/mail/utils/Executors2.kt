/*
 * Lazily creates one shared single-thread executor, so tasks submitted to it run one at a time, in
 * order.
 */
package com.game.mail.utils

import java.util.concurrent.Executors

object Executors2 {
    val executor = lazy {
        Executors.newSingleThreadExecutor()
    }
}
