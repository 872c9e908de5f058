package com.game.mail.models.wallet

import java.io.File

object DeleteAbandonedFileCoroutine {
    suspend fun run(viewModel: WalletViewModel) {
        val keystorePaths = viewModel.dao.getKeystorePaths()
        // Files in the keystore directory whose absolute path has no DAO record are marked for
        // deletion at JVM exit, not deleted now.
        viewModel.walletUtil.keystoreDir.listFiles()?.forEach { file ->
            if (!keystorePaths.contains(file.absolutePath)) {
                file.deleteOnExit()
            }
        }
    }
}
