/*
 * Runs a block while writing Loading, then Success, or Error on any Exception, into the view
 * model's uiState.
 */
package com.game.mail.viewmodel

import app.mail.core.AppState
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * @description 执行 block，并把加载、完成或出错状态写入 viewModel.uiState
 */
suspend fun CoroutineScope.launchCoroutine(
    viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit
) {
    try {
        // Setting value directly requires calling this on the main thread.
        viewModel.uiState.value = MailListState.Loading
        block()
        viewModel.uiState.value = MailListState.Success
    } catch (e: Exception) {
        val tip =
            if (e is IOException) AppState.language.netErrorTipStr else e.message ?: ""
        viewModel.uiState.value = MailListState.Error()
    }
}
