package com.game.mail.models.maintain

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ConstraintTextPairBinding
import app.mail.core.AppState
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.e

class SystemMaintainActivity : AppCompatActivity() {
    lateinit var binding: ConstraintTextPairBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintTextPairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On MIUI 6+, Flyme 4+ or API 23 and up the first value is 0f; older systems get 0.2f.
        val barConfig = e.l(this)
        barConfig.k.f = true
        val isMIUI6 = OSUtils.isMIUI6Later()
        val isFlyme = OSUtils.isFlymeOS4Later()
        val isM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        if (isMIUI6 || isFlyme || isM) {
            barConfig.k.c = 0f
        } else {
            barConfig.k.c = 0.2f
        }
        barConfig.g()
        barConfig.k.g = true
        // The second value uses a different split: Flyme is not checked, and the API threshold is
        // 26.
        if (OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            barConfig.k.d = 0f
        } else {
            barConfig.k.d = 0.2f
        }
        barConfig.e()

        binding.tvTitle.text = AppState.language.getSystemMaintenanceStr()
        // A missing extra becomes empty, which keeps the layout's default content text.
        val time = intent.getStringExtra("INTENT_KEY_TIME") ?: ""
        if (time.isNotEmpty()) {
            binding.tvContent.text = String.format(AppState.language.getSystemMaintenanceDatetimeStr(), time)
        }
    }
}
