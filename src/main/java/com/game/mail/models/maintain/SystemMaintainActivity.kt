/*
 * Shows a system maintenance notice. It inflates a title and content text pair layout, sets dark
 * status and navigation bar icons through ImmersionBar, puts the localized maintenance title in
 * the title view and, when the launching intent carries a time string, formats that time into the
 * localized datetime message.
 */
package com.game.mail.models.maintain

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ConstraintTextPairBinding
import app.mail.core.AppState
import com.gyf.immersionbar.ImmersionBar

class SystemMaintainActivity : AppCompatActivity() {
    lateinit var binding: ConstraintTextPairBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintTextPairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val barConfig = ImmersionBar.with(this)
        barConfig.statusBarDarkFont(true, 0.2f)
        barConfig.transparentNavigationBar()
        barConfig.navigationBarDarkIcon(true, 0.2f)
        barConfig.init()

        binding.tvTitle.text = AppState.language.getSystemMaintenanceStr()
        // A missing extra becomes empty, so the content view keeps its layout text when no time is
        // passed.
        val time = intent.getStringExtra("INTENT_KEY_TIME") ?: ""
        if (time.isNotEmpty()) {
            binding.tvContent.text = String.format(AppState.language.getSystemMaintenanceDatetimeStr(), time)
        }
    }
}
