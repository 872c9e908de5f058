/*
 * Installs a downloaded APK. When the app may not install packages, it first sends the user to the
 * unknown-sources settings page. InstallLauncher.start packs the file path and a localized
 * no-permission message into the intent. onCreate either installs at once or opens the settings
 * screen for a result, and onActivityResult checks the permission again, then installs or shows
 * the message and closes. The lazy properties read the intent, application info and system
 * services on first use.
 */
package com.game.mail.models.upgrade

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.game.mail.utils.MailUtils
import app.mail.core.AppState
import java.io.File

class InstallActivity : Activity() {
    companion object {
        const val defaultFlag = 0
    }

    class InstallLauncher {
        companion object {
            /**
             * FLAG_ACTIVITY_NEW_TASK lets callers such as a broadcast receiver start this activity
             * from a non-activity context.
             */
            fun start(context: Context, filePath: String) {
                val noInstallPermissionStr = AppState.language.getNoInstallPermissionStr()
                val intent = Intent(context, InstallActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("filePath", filePath)
                intent.putExtra("noPermissionTip", noInstallPermissionStr)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Missing extras fall back to an empty path and an empty tip.
     */
    val apkFile: File by lazy { File(intent?.getStringExtra("filePath") ?: "") }
    val noPermissionTip: String by lazy { intent?.getStringExtra("noPermissionTip") ?: "" }
    val targetSdkVersion by lazy { applicationInfo.targetSdkVersion }
    val pkgManager by lazy { packageManager }
    val appOpsManager by lazy { getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager }

    /**
     * The result starts as true, so it stays true below API 26 and when the reflective lookup or
     * call throws. On API 26 and up with a target of 26 or higher, it asks the package manager.
     * With an older target, it calls AppOpsManager.checkOpNoThrow by reflection with this app's
     * uid and package name.
     */
    fun hasInstallPermission(): Boolean {
        var hasInstallPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (targetSdkVersion >= Build.VERSION_CODES.O) {
                    hasInstallPermission = pkgManager.canRequestPackageInstalls()
                } else {
                    val uid = applicationInfo.uid
                    try {
                        val checkOp =
                            AppOpsManager::class.java.getMethod(
                                "checkOpNoThrow",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                String::class.java
                            )
                        val OP_REQUEST_INSTALL_PACKAGES = AppOpsManager::class.java.getDeclaredField(
                            "OP_REQUEST_INSTALL_PACKAGES"
                        ).get(Int::class.javaPrimitiveType) as Int
                        val result =
                            checkOp.invoke(
                                appOpsManager,
                                OP_REQUEST_INSTALL_PACKAGES,
                                uid,
                                packageName
                            )
                        // op modes that count as granted
                        hasInstallPermission =
                            ((result as Int) == AppOpsManager.MODE_ALLOWED || result == 4 || result == 5)
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
        return hasInstallPermission
    }

    /**
     * The read-URI grant lets the installer open the content URI from MailUtils.getFileUri.
     * finish() keeps this activity from staying behind the installer.
     */
    fun installApk() {
        val install = Intent("android.intent.action.INSTALL_PACKAGE")
        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.setDataAndType(
            MailUtils.getFileUri(this, apkFile),
            "application/vnd.android.package-archive"
        )
        startActivity(install)
        finish()
    }

    /**
     * The permission is checked afresh rather than judged from requestCode or resultCode, so
     * returning from settings in any way leads here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (hasInstallPermission()) {
            installApk()
        } else {
            Toast.makeText(this, noPermissionTip, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below API 26 no settings step exists, so installation starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasInstallPermission()) {
            val intent = Intent(
                "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                Uri.fromParts("package", packageName, null)
            )
            startActivityForResult(intent, 3);
        } else {
            installApk()
        }
    }
}
