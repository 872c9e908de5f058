package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves an account's avatar color and image path to the database.
 */
internal class SaveAvatarCoroutine(
  private val color: Int,
  private val viewModel: AccountViewModel,
  private val account: String,
  private val avatarPath: String,
) {

  /** Runs the save on the IO dispatcher and emits its result. */
  suspend fun LiveDataScope<String>.run() {
    // The updater runs as the IO block; its result is emitted back in the caller's scope.
    val result = withContext(Dispatchers.IO) {
        ContactAvatarUpdater(color, viewModel, avatarPath, account)(this)
    }
    emit(result)
  }


}
