/*
 * Lets the user pick an image from the device or take one with the camera, optionally crops it
 * with a system crop activity, and returns it as a path or URI string. Once the media permission
 * is handled, images are queried off the main thread and shown in a four-column grid with a folder
 * list. A tapped image or a camera photo goes to cropImage, which either finishes at once or
 * launches the crop intent. Both launchers are fields, so they are registered before the activity
 * starts, and launch options come from extras such as those built by newIntent.
 */
package com.game.mail.models.pick.image

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.liveData
import app.mail.core.AppState
import androidx.recyclerview.widget.GridLayoutManager
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityPickMediaBinding
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.extension.postOnLayout
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.list.AttachmentListCallbacks
import com.game.mail.models.pick.PickAlbumAdapter
import com.game.mail.models.pick.PickViewModel
import com.game.mail.models.pick.queryImage
import com.game.mail.models.pick.showPermissionDialog
import kotlinx.coroutines.Dispatchers
import com.game.mail.utils.MailUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import permission.PermissionRequester

class PickImageActivity : BaseBindingActivity<ActivityPickMediaBinding>() {
    private val imagesViewModel: PickViewModel by viewModels()
    private val imagePaths = ArrayList<String>()
    internal val imageDirectories = HashMap<String, List<String>>()
    private val imageAdapter: ImageAdapter by lazy {
        // The camera extra defaults to true when the caller didn't set it.
        val cameraNeed = intent.getBooleanExtra("camera", true)
        ImageAdapter(cameraNeed, imagePaths, ::onItemClick, CameraClickFunction(this))
    }
    internal val dirAdapter: PickAlbumAdapter by lazy {
        PickAlbumAdapter(ImageFolderSelectHandler(this))
    }

    private val cropEnabled: Boolean by lazy {
        // Crop is on unless the caller passed crop=false.
        intent?.getBooleanExtra("crop", true) ?: true
    }

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * activity is started.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentListCallbacks(this))

    internal val outputUri: Uri by lazy {
        if (Build.VERSION.SDK_INT >= 29) {
            // 需要将文件转为 MediaStore
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "CropImage")
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        } else {
            // 旧的存储方式
            val outputPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + File.separator + "CropImage"
            val outputFile = File(outputPath).apply {
                // A plain file standing in the folder's place is deleted so mkdirs can create the
                // directory.
                if (!isDirectory) {
                    delete()
                }
                if (!exists()) {
                    mkdirs()
                }
            }
            // 截图文件
            val file = File(outputFile, fileName)
            Uri.fromFile(file)
        }             // 最终的裁剪文图片地址 fileName  outputUri
    }
    private val cameraDirName = "Camera"

    /**
     * Built like outputUri, but under DCIM/Camera and named by cameraFileName, which must be
     * assigned first or the lateinit read throws; below Android 10 MailUtils.getFileUri builds the
     * URI.
     */
    internal val cameraOutputUri: Uri by lazy {
        if (Build.VERSION.SDK_INT >= 29) {
            // 需要将文件转为 MediaStore
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, cameraFileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + cameraDirName)
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        } else {
            // 旧的存储方式
            val outputPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + File.separator + cameraDirName
            val outputFile = File(outputPath).apply {
                if (!isDirectory) {
                    delete()
                }
                if (!exists()) {
                    mkdirs()
                }
            }
            val file = File(outputFile, cameraFileName)
            MailUtils.getFileUri(this, file)
        }
    }

    internal val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultCallback(this))

    /**
     * Reassigned by every cropImage call that crops; outputUri reads it only once.
     */
    private lateinit var fileName: String

    internal lateinit var cameraFileName: String

    override fun getLayoutId(): Int = R.layout.activity_pick_media

    override fun initViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 7))
        binding.vStatusBar.postOnLayout()
        binding.rvImage.layoutManager = GridLayoutManager(this, 4)
        binding.rvImage.adapter = imageAdapter
        binding.rvDir.adapter = dirAdapter

        binding.tvDir.setOnClickListener(ClickDispatcher2(this, 8))

        // Asks for READ_MEDIA_IMAGES; ImagePermissionResult receives the outcome.
        val permissionRequester = PermissionRequester(this)
        permissionRequester.addPermission(Manifest.permission.READ_MEDIA_IMAGES)
        permissionRequester.request(ImagePermissionResult(this))
    }

    /**
     * Scans the device's images off the main thread; ImageLoadHandler fills the grid and the
     * folder list with them.
     */
    fun getImageResources() {
        showLoading(false)
        val resolver = contentResolver
        // queryImage runs on the IO dispatcher, and its result is delivered on the main thread
        // while this activity is at least started.
        liveData(Dispatchers.IO) { queryImage(resolver) }.observe(this) { ImageLoadHandler(this).invoke(it) }
    }

    /**
     * Explains why the images are needed; ImagePermissionDialogHandler asks again or closes.
     */
    fun confirmPermission() {
        // Skips the dialog when the activity is already closing.
        if (isFinishing || isDestroyed) return
        showPermissionDialog(
            "\"${AppState.language.appName}\" ${AppState.language.getNeedImageFile()}",
            ImagePermissionDialogHandler(this)
        )
    }

    private fun onItemClick(path: String) {
        val uri = MailUtils.getFileUri(this, File(path))
        // The output format follows the path's compress format, lowercased, the same way as for
        // camera photos.
        cropImage(uri, MailUtils.getCompressFormat(path).toString().lowercase(Locale.getDefault()))
    }

    internal fun cropImage(sourceUri: Uri, outputFormat: String) {
        // Without cropping, the source URI is returned unchanged.
        if (cropEnabled == false) {
            finishWithResult(sourceUri)
            return
        }
        val aspectX = intent.getIntExtra("aspectX", 0)
        val aspectY = intent.getIntExtra("aspectY", 0)

        // This local intent hides Activity.intent, so the launch options below are read through
        // this.intent.
        val intent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // E.g. outputFormat "png" gives CROP_<yyyyMMdd_HHmmss>.png; it is set before outputUri is
        // first read below.
        fileName = "CROP_" + format.format(Date()) + "." + outputFormat
        intent.setDataAndType(sourceUri, "image/*")
        intent.putExtra("crop", "true")

        val isCircleCrop = this.intent.getBooleanExtra("circleCrop", false)
        intent.putExtra("circleCrop", isCircleCrop)

        // Sizes of -1, as in newIntent, or 0 are not sent; the height below follows the same rule.
        val outputX = this.intent.getIntExtra("cropWidth", -1)
        if (outputX > 0) {
            intent.putExtra("outputX", outputX)
        }
        val outputY = this.intent.getIntExtra("cropHeight", -1)
        if (outputY > 0) {
            intent.putExtra("outputY", outputY)
        }

        // 如果 aspectX 或 aspectY 中任意一个为0则不设置裁剪比例
        if (aspectX != 0 && aspectY != 0) {
            if (aspectX == aspectY) {
                if (Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("HUAWEI")) {
                    intent.putExtra("aspectX", 9998)
                    intent.putExtra("aspectY", 9999)
                } else {
                    intent.putExtra("aspectX", aspectX)
                    intent.putExtra("aspectY", aspectY)
                }
            } else {
                intent.putExtra("aspectX", aspectX)
                intent.putExtra("aspectY", aspectY)
            }
        }

        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("return-data", false)
        // The crop app writes to outputUri, and the result reaches the callback given to
        // cropLauncher.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra("outputFormat", outputFormat)

        try {
            cropLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            finishWithResult(sourceUri) // 直接返回上一个 Uri
        }
    }

    override fun onBackPressed() {
        // A first back press only closes an open folder list and resets the arrow; the next one
        // leaves.
        if (binding.rvDir.isVisible) {
            // 将 目录列表 隐藏
            binding.rvDir.setVisibleOrGone(false)
            binding.tvDir.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        } else {
            super.onBackPressed()
        }
    }

    internal fun finishWithResult(uri: Uri) {
        if (uri.scheme.equals("file", ignoreCase = true)) {
            setResult(RESULT_OK, Intent().putExtra("INTENT_KEY_OUT_FILE_URI", uri.encodedPath))
            finish()
            return
        }
        val cursor = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)

        if (cursor == null) {
            setResult(RESULT_OK, Intent().putExtra("INTENT_KEY_OUT_FILE_URI", uri.toString()))
            finish()
            return
        }
        // use closes the cursor even if reading it throws.
        cursor.use { localCursor ->
            val columnIndex = localCursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val intent = if (localCursor.moveToFirst() && columnIndex >= 0) {
                Intent().putExtra("INTENT_KEY_OUT_FILE_URI", localCursor.getString(columnIndex))
            } else {
                Intent().putExtra("INTENT_KEY_OUT_FILE_URI", uri.toString())
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        /**
         * Defaults: no circle crop, width and height -1 and aspect 0 so none of them reach the
         * crop app, and camera=true.
         */
        fun newIntent(crop: Boolean): Intent {
            return Intent().putExtra("crop", crop).putExtra("circleCrop", false).putExtra("cropWidth", -1)
                .putExtra("cropHeight", -1).putExtra("aspectX", 0).putExtra("aspectY", 0).putExtra("camera", true)
        }

        /**
         * Shows one folder's images: hides the folder list, replaces the adapter's list in place,
         * refreshes the whole grid, and puts the folder name and down arrow on the title.
         */
        fun updateDirectoryList(activity: PickImageActivity, dirName: String, imagePaths: List<String>) {
            activity.binding.rvDir.setVisibleOrGone(false)
            with(activity.imageAdapter) {
                getImages().clear()
                getImages().addAll(imagePaths)
                notifyDataSetChanged()
            }
            activity.binding.tvDir.setText(dirName)
            activity.binding.tvDir.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        }
    }
}
