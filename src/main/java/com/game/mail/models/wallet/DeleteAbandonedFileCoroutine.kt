package com.game.mail.models.wallet

import java.io.File

object DeleteAbandonedFileCoroutine {
    suspend fun run(viewModel: WalletViewModel) {
        val keystorePaths = viewModel.dao.getKeystorePaths()
        // Files in the keystore directory whose absolute path has no DAO record are
        // deleted now.
        viewModel.walletUtil.keystoreDir.listFiles()?.forEach { file ->
            if (!keystorePaths.contains(file.absolutePath)) {
                file.delete()
            }
        }
    }
}
