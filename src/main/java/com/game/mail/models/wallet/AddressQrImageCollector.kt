/*
 * Builds a square QR code bitmap, qrWidth pixels on each side, that encodes the current wallet's
 * address. It then draws the chain's icon, circle-cropped, in its centre on a white disc and emits
 * the result into the LiveData. When no current wallet can be resolved, it posts an error message
 * and emits nothing.
 */
package com.game.mail.models.wallet

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.LiveDataScope
import app.mail.core.AppState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.game.mail.utils.MailUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressQrImageCollector(private val viewModel: WalletViewModel, private val qrWidth: Int) {
    suspend fun LiveDataScope<Any?>.collect() {
        val currentWalletView = viewModel.currentWallet.value ?: viewModel.updateCurrentWallet()
        if (currentWalletView == null) {
            viewModel.statusMessage.postValue(AppState.language.walletCustomErrorTIpStr)
            return
        }
        // The logo's side is 16% of the QR width, truncated: for a qrWidth of 500 it is 80 px.
        val size = (0.16 * qrWidth).toInt()
        val margin = MailUtils.dpToPx(4.0f)
        val bitmap = withContext(Dispatchers.Main) {
            val hmsOption = HmsBuildBitmapOption.Creator()
                .setBitmapMargin(0).create()
            ScanUtil.buildBitmap(
                currentWalletView.walletEntity.address,
                HmsScanBase.QRCODE_SCAN_TYPE,
                qrWidth,
                qrWidth,
                hmsOption
            )
        }
        // The Glide future's get() blocks the collecting coroutine until the icon has been loaded
        // and cropped to size × size.
        val logo = Glide.with(MailUtils.getAppContext()).asBitmap().load(currentWalletView.chainEntity.iconSelected).apply(RequestOptions.circleCropTransform()).submit(size, size).get()
        val canvas = Canvas(bitmap)
        val paint1 = Paint()
        paint1.color = Color.WHITE
        paint1.style = Paint.Style.FILL
        // The disc's radius is half the logo plus margin, so a white ring margin pixels wide
        // surrounds the logo and keeps it apart from the QR modules.
        canvas.drawCircle(qrWidth / 2f, qrWidth / 2f, size / 2f + margin, paint1)
        // The top-left offset centres the logo: with qrWidth 500 and size 80 it is drawn at (210,
        // 210).
        canvas.drawBitmap(logo, qrWidth / 2f - size / 2f, qrWidth / 2f - size / 2f, paint1)
        emit(bitmap)
    }
}
