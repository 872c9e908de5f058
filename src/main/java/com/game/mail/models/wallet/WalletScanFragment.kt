/*
 * Runs a camera QR scanner inside a fragment and turns a scanned wallet address into a transfer
 * page. The scanner view is created lazily, attached in onViewCreated, and receives each lifecycle
 * call from the matching fragment callback. Codes from the camera, or from an image picked from
 * the gallery, reach handleScanResult. A value that parses as hex opens the transfer page;
 * anything else pauses the scanner and shows an error overlay whose retry button restarts it.
 */
package com.game.mail.models.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletScanBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.ActivityResultDispatcher
import com.game.mail.models.pick.image.PickImageContract
import com.game.mail.models.wallet.transfer.TransferFragment
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import app.mail.core.AppState
import org.web3j.utils.Numeric

class WalletScanFragment : WalletBaseFragment<FragmentWalletScanBinding>() {

    /**
     * First used in onViewCreated, so the activity is already attached when the builder calls
     * requireActivity; the scanner is limited to QR codes.
     */
    val remoteView by lazy {
        RemoteView.Builder()
            .setContext(requireActivity())
            .setFormat(HmsScanBase.QRCODE_SCAN_TYPE)
            .build()
    }

    val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PickImageContract()) { uri ->
            // The picked image is decoded in ActivityResultDispatcher's scan-from-image branch,
            // which calls handleScanResult with the first code found.
            ActivityResultDispatcher(this, 3).onActivityResult(uri)
        }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_scan

    override fun setupContent() {
        setTitleBar(AppState.language.getWalletScanCodeStr())
    }

    fun handleScanResult(obj: HmsScan) {
        val address = obj.originalValue
        // Only a value that parses as a hex number is treated as a wallet address
        val isAddress = try {
            // Throws for values that are not hex numbers, with or without a 0x prefix; e.g.
            // "0x1a2b" parses, while "hello" throws and counts as not an address.
            Numeric.toBigInt(address)
            true
        } catch (e: Exception) {
            false
        }
        if (isAddress) {
            // This scanner page is popped, and then the transfer page is pushed with the scanned
            // value under BUNDLE_ADDRESS.
            popFragment()
            val data = Bundle()
            data.putString("BUNDLE_ADDRESS", address)
            pushFragment(TransferFragment::class.java, data)
        } else {
            // The camera is paused so no further results arrive while the error overlay is
            // showing.
            remoteView.onPause()
            binding.flScanError.setVisibleOrGone(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        remoteView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remoteView.setOnResultCallback { result ->
            if (result.isNullOrEmpty()) {
                // An empty result shows the overlay but, unlike a non-address result, leaves the
                // scanner running.
                binding.flScanError.setVisibleOrGone(true)
                return@setOnResultCallback
            }
            handleScanResult(result[0])
        }
        // onCreate must run before the view is added and before the later lifecycle calls are
        // forwarded.
        remoteView.onCreate(savedInstanceState)
        binding.flScanContainer.addView(
            remoteView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        binding.tvRetry.setOnClickListener {
            // Restarts the scanner that was paused when the error was shown, then hides the
            // overlay.
            remoteView.onStart()
            remoteView.onResume()
            binding.flScanError.setVisibleOrGone(false)
        }
        binding.ivAlbum.setOnClickListener {
            scanLauncher.launch(Intent(Intent.ACTION_PICK).apply { type = "image/*" })
        }
    }
}
