/*
 * Emits whether copying input into output succeeded into the LiveData.
 */
package com.game.mail.viewmodel

import androidx.lifecycle.LiveDataScope
import java.io.InputStream
import java.io.OutputStream

suspend fun LiveDataScope<Boolean>.copyFile(input: InputStream?, output: OutputStream) {
    emit(BaseViewModel.copyStream(input, output))
}
