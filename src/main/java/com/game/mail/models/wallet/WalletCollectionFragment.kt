/*
 * Shows the receive screen for the current wallet: the address and its QR bitmap from the view
 * model, a tip built from the chain's transfer sign, and the account's avatar or a colored
 * nickname badge. The QR is bound once `b` has been laid out, and the wallet data arrives through
 * an observer. Two buttons capture `o` into a bitmap, and `saveBitmap` then either toasts the
 * result or opens a share chooser. On API levels below Q, `WRITE_EXTERNAL_STORAGE` is requested
 * first, and the bitmap is handed to `PermissionBitmapSaver` instead of being saved directly.
 */
package com.game.mail.models.wallet

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletCollectionBinding
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import permission.PermissionRequester

class WalletCollectionFragment : WalletBaseFragment<FragmentWalletCollectionBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_collection
    }

    override fun setupContent() {
        val title = AppState.language.walletInputStr
        // With eight hex digits, `parseColor` reads the first pair as alpha, so `FF` gives a fully
        // opaque color int rather than a resource id.
        val bgColor = Color.parseColor("#FF6941FF")
        setTitleBar(
            titleText = title,
            titleBgColorRes = bgColor,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the address QR until after layout, so b has its real width when it is
        // read; the code goes into b and c.
        binding.b.post { viewModel.addressQrBitmap(binding.b.width).observe(viewLifecycleOwner) { BitmapBinder(this)(it) } }
        // The `false` flag saves the screenshot and shows a toast; the `true` flag on `m` shares
        // it instead.
        binding.k.setOnClickListener {
             captureScreenshot(false) 
        }
        binding.m.setOnClickListener { 
            captureScreenshot(true) 
        }
        binding.tvCopy.text = AppState.language.copyStr
        binding.tvCopy.setOnClickListener(ClickDispatcher(this, 13))
        binding.tvSaveImage.text = AppState.language.saveShareImageStr
        binding.tvSaveImage.setOnClickListener(ClickDispatcher2(this, 13))
        // A null wallet leaves the address and tip texts as they were.
        viewModel.currentWallet.observe(viewLifecycleOwner) { wallet ->
            wallet?.let {
                val address = it.walletEntity.address
                binding.i.text = address
                binding.n.text = address
                // The localized template receives `transferSign` as its only argument.
                val strVale =  String.format(AppState.language.walletInputTipStr, it.chainEntity.transferSign)
                binding.e.text = strVale
            }
        }
        // With no account entity, neither the avatar nor the nickname is filled in.
        val item = AccountSession.getCurrentAccount().mailAccountEntity
        item?.apply {
            // An empty icon path means there is no image to load, so a nickname badge on a color
            // derived from `iconColor` replaces the avatar.
            if(this.icon.isEmpty()){
                binding.a.setVisibleOrInvisible(false)
                binding.j.setVisibleOrInvisible(true)
                binding.j.text = this.accountNickName
                val bg = MailUtils.createColorDrawable(this.iconColor)
                binding.j.background = bg
            }else {
                binding.a.setVisibleOrInvisible(true)
                binding.j.setVisibleOrInvisible(false)
                // The circle-cropped avatar shows `default_avatar` while loading and on failure.
                // `DiskCacheStrategy.ALL` caches both the source and the transformed image.
                val options = RequestOptions.circleCropTransform().error(R.drawable.default_avatar)
                   .placeholder(R.drawable.default_avatar)
                   .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(requireContext()).load(this.icon)
                   .apply(options).into(binding.a)
           }
            binding.l.text = this.accountNickName
        }
    }

    /**
     * Used as the QR observer callback, so it runs only while the view lifecycle is active.
     */
    class BitmapBinder(private val fragment:WalletCollectionFragment): (Bitmap)->Unit{
        override fun invoke(bitmap: Bitmap) {
            fragment.binding.b.setImageBitmap(bitmap)
            fragment.binding.c.setImageBitmap(bitmap)
        }

    }

    /**
     * 保存位图，分享时弹出分享面板
     */
    fun saveBitmap(bitmap: Bitmap, isShare:Boolean) {
        // Each call creates a new LiveData and observer. Any result other than a `Uri`, including
        // null, is treated as a failure.
        val liveData = viewModel.saveBitmapLiveData(bitmap)
         liveData.observe(viewLifecycleOwner) { result ->
            if (result is Uri) {
                // 创建 Intent
                if(isShare){
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/jpeg"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, result)
                    startActivity(Intent.createChooser(shareIntent, ""))
                }else {
                    val str =  AppState.language.saveSuccessTipStr
                    UiUtils.showToast(str)
                }
           } else {
                val str =  AppState.language.saveFailTipStr
                UiUtils.showToast(str)
           }
        }
    }

    /**
     * 从屏幕截图并保存到本地方法
     */
    fun captureScreenshot(isShare:Boolean) {
        // The bitmap takes `o`'s current size. If `o` has zero width or height,
        // `Bitmap.createBitmap` throws, so this must run after `o` has been laid out.
        val imageView = binding.o
        val width: Int = imageView.width
        val height: Int = imageView.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Placing `o` at the origin makes it draw into the canvas from 0,0, so the whole view fits
        // the bitmap.
        imageView.layout(0, 0, width, height)
        imageView.draw(canvas)
        imageView.setVisibleOrGone(false)
        // From Android Q no storage permission is requested. Below it, saving waits for the
        // permission request and goes through `PermissionBitmapSaver`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmap(bitmap,isShare)
        } else {
            PermissionRequester(requireContext()).run {
                addPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                request(PermissionBitmapSaver(this@WalletCollectionFragment, bitmap, isShare))
            }
        }
    }
 
 
}
