/*
 * Hosts a single fragment chosen by a string tag from the launching intent. createIntent writes
 * the tag and an argument bundle. onCreate maps the tag to a fragment class and adds it to the
 * container on the back stack, or finishes when the tag maps to nothing. Once that fragment
 * leaves, either through the back stack listener or through onBackPressed, the activity closes.
 */
package com.game.mail.models.empty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.game.mail.R
import com.game.mail.base.BaseActivity
import com.game.mail.models.login.AddAccountFragment
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.RegisterAccountVipFragment
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.models.reset.ResetPasswordFragment2

class EmptyFragmentActivity : BaseActivity() {

    /**
     * The keys are the tags that callers pass. A tag that is not listed here makes onCreate finish
     * without showing anything.
     */
    private val fragmentMap: Map<String, Class<out Fragment>> by lazy { mapOf("BindingPhoneFragment" to BindPhoneFragment::class.java, "LoginFragment" to RegisterFragment::class.java, "ResetPasswordFragment" to ResetPasswordFragment2::class.java, "CompletePhoneNumberFragment" to CompletePhoneNumberFragment::class.java, "AddAccountFragment" to AddAccountFragment::class.java, "MailPayFragment" to PayFragment::class.java, "RegisterVipAccountFragment" to RegisterAccountVipFragment::class.java, "MailDetailFragment" to MailDetailFragment::class.java, "NieFanTuanInviteCodeFragment" to InviteCodeFragment::class.java,) }

    /**
     * This value is read once from the launching intent. It is also used as the fragment tag and
     * the back stack entry name, so that onBackPressed can find the fragment.
     */
    val fragmentTag: String? by lazy { intent?.getStringExtra("INTENT_KEY_FRAGMENT_TAG") }

    companion object IntentBuilder {
        fun createIntent(context: Context, fragmentTag: String?, argument: Bundle?): Intent = Intent(context, EmptyFragmentActivity::class.java)
            .apply { putExtra("INTENT_KEY_FRAGMENT_TAG", fragmentTag) }
            .apply {
                // No copy is made, so the caller's own bundle receives the flag below. A null
                // argument becomes an empty bundle.
                val bundle: Bundle = argument.let { it } ?: Bundle()
                bundle.putBoolean("BUNDLE_KEY_SINGLE", true)
                putExtra("INTENT_KEY_ARGUMENT", bundle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        fragmentTag.let { it }
            .run { fragmentMap[this] }
            .let { targetFragment ->
                if (targetFragment != null) {
                    // The fragment is added only on a first start. After recreation the fragment
                    // manager restores it, and adding it again would stack a second copy.
                    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                        .add(R.id.fl_container, targetFragment, intent?.getBundleExtra("INTENT_KEY_ARGUMENT"), fragmentTag)
                        .addToBackStack(fragmentTag)
                        .commit()
                } else {
                    // A null tag also ends here, because a lookup with a null key finds nothing.
                    finish()
                }
            }
        // A fragment that pops itself (not through onBackPressed) leaves an empty container; the
        // activity closes then too.
        supportFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super pops the back stack first. After that, the tagged fragment is either absent or
        // removing, and the activity closes.
        supportFragmentManager.findFragmentByTag(fragmentTag).let { targetFragment -> if (targetFragment == null || targetFragment.isRemoving) finish() }
    }
}
