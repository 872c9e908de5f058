/*
 * Shows the about screen with back navigation, a language settings entry, version checking and
 * links to the terms and privacy pages. A hidden tap counter on the icon opens another screen
 * after rapid repeated taps. Version checks observe the view model's result through
 * VersionCheckCallback, which stores the blacklist, may refresh the language pack, and then shows
 * either an upgrade dialog or a toast.
 */
package com.game.mail.models.aboutus

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityAboutUsBinding
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.models.language.LanguageActivity
import com.game.mail.models.upgrade.UpgradeDialog
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.VersionBean
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.game.mail.utils.MailUtils.compareVersions
import com.game.mail.utils.MailUtils.toJson2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AboutUsActivity : BaseBindingActivity<ActivityAboutUsBinding>() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
        /**
         * The count lives in the companion, so it is shared by every instance of this activity in
         * the process.
         */
        private var CLICK_COUNT = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initViews(savedInstanceState: Bundle?)= with(binding){
        btnBack.setOnBackClickListener { finish() }
        icon.setOnClickListener{
            CLICK_COUNT++
            if (CLICK_COUNT / 20 > 0){
                launchActivity(ChangeIronSource::class)
                return@setOnClickListener
            }
            lifecycleScope.launch {
                delay(1000)
                CLICK_COUNT=0
            }
        }
        rlLanguage.setOnClickListener{
            launchActivity(LanguageActivity::class)
        }
        checkUpdateLH.setOnClickListener{
            this@AboutUsActivity.viewModel.checkVersion().observe(this@AboutUsActivity, VersionCheckCallback(this@AboutUsActivity))
        }
        tvVersionName.text = "1.2.3"
        // the terms of service and the privacy policy open in the app's browser
        root.findViewById<View>(R.id.tvAgreement)!!.setOnClickListener(ClickDispatcher2(this@AboutUsActivity, 1))
        root.findViewById<View>(R.id.tvPrivacy)!!.setOnClickListener(SwitchClickListener2(this@AboutUsActivity, 1))
    }

    class VersionCheckCallback(private val activity:AboutUsActivity) : (BaseResponse<VersionBean>?) -> Unit {
        override fun invoke(response: BaseResponse<VersionBean>?) {
            val versionBean = response?.data
            val android=versionBean?.android
            // A failed response or a missing android section does nothing, and no message is
            // shown.
            if(response?.error_code == BaseResponse.CODE_SUCCESS && android != null){
                with(PreferenceStore.getInstance()){
                    put("BLACK_LIST", toJson2(android.blacklist), false)
                }
                //更新语言库
                with(activity){
                    val version = android.lang_version
                    // A stored language version that is absent is read as an empty string.
                    val currentVer = PreferenceStore.getInstance().getString("LANGUAGE_VERSION", "")
                    if(compareVersions(version, currentVer) < 0){
                        viewModel.updateLanguage(android.lang_url,android.lang_version)
                    }
                }

                //有新版本执行升级任务
               if (compareVersions(android.version, "1.2.3") < 0){
                   // Whether the upgrade is forced is decided by comparing min_version against the
                   // same "1.2.3" string with the same comparison.
                   val force =compareVersions(android.min_version, "1.2.3") < 0
                   UpgradeDialog.showUpgradeDialog(activity
                       , force
                       , android.version
                       , android.tip
                       , android.url)
                }else{
                    UiUtils.showToast(AppState.language.latestVersionStr)
               }
            }
        }

    }
}
