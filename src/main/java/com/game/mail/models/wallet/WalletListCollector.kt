/*
 * Emits all wallet views from the dao as a single list.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope

/**
 * 钱包列表
 */
class WalletListCollector(private val viewModel: WalletViewModel) {
    suspend fun LiveDataScope<Any?>.collect() {
        emit(viewModel.dao.getAllWalletViews())
    }
}
