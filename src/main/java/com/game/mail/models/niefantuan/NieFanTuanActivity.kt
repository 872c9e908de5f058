/*
 * Hosts NieFanTuanFragment in a container and finishes once a back press has removed that
 * fragment.
 */
package com.game.mail.models.niefantuan

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.game.mail.R
import com.game.mail.base.BaseActivity

class NieFanTuanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mail_models_niefantuan_activity)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.mail_niefantuan_container, NieFanTuanFragment(), "NieFanTuanFragment")
                .addToBackStack("NieFanTuanFragment")
                .commit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val topFragment: Fragment? = supportFragmentManager.findFragmentByTag("NieFanTuanFragment")
        // The fragment was put on the back stack, so a back press pops it. Finishing here keeps an
        // empty container from staying on screen.
        if (topFragment == null || topFragment.isRemoving) {
            finish()
            return
        }
    }
}
