/*
 * Hosts the registration flow. On a fresh start it puts RegisterBeforeFragment into
 * fragment_container and onto the back stack. Until the stored POLICY value reaches 1, it also
 * shows a consent dialog that cannot be cancelled and is filled with localized text from
 * AppState.language. The agree button's listener is given a callback that stores POLICY as 1, so
 * later creations skip the dialog. Back presses pop the fragment stack first and close the
 * activity once the first fragment is gone.
 */
package com.game.mail.models.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import com.game.mail.R
import com.game.mail.base.BaseActivity
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.DialogClickListener
import com.game.mail.dialog.SwitchClickListener
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.utils.ColorClickSpan
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.SpannableTextBuilder
import app.adapter.ActionClickListener
import app.mail.core.AppState

class RegisterFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_fragment)

        // 开启事务，添加fragment
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(R.id.fragment_container, RegisterBeforeFragment(), "RegisterBeforeFragment")
            .addToBackStack("RegisterBeforeFragment")
            .commit()

        // The policy dialog is shown until the user has agreed once
        if (PreferenceStore.getInt("POLICY", 0) < 1) {
            // Only the agree button's listener receives this callback; nothing here writes POLICY
            // for the other button, so without agreement the dialog returns on the next creation.
            val agreeCallBack: () -> Unit = {
                PreferenceStore.put("POLICY", 1)
            }
            // Because the dialog cannot be cancelled, the back key and outside taps do not close
            // it.
            val dialog = AlertDialog.Builder(this).setView(2131492960).setCancelable(false).create()
            val window = dialog.window
            // Clearing the decor padding, using full width and making the window background
            // transparent leaves only the inflated layout's own drawing visible.
            window?.decorView?.setPadding(0, 0, 0, 0)
            val attributes = window?.attributes
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.CENTER
            window?.attributes = attributes
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // show() comes before the findViewById calls because the content set with setView is
            // not installed until the dialog is shown; lookups made earlier would return null and
            // quietly skip the texts.
            dialog.show()

            // Each lookup uses a safe call, so a view missing from the layout just leaves that
            // text unset.
            dialog.findViewById<TextView>(2131297338)?.text = AppState.language.agreementPrivacyStr
            dialog.findViewById<TextView>(2131297339)?.text = AppState.language.permissionsTipStr
            dialog.findViewById<TextView>(2131297340)?.text = AppState.language.networkPermissionStr
            dialog.findViewById<TextView>(2131297341)?.text = AppState.language.networkPermissionDescribeStr
            dialog.findViewById<TextView>(2131297342)?.text = AppState.language.cameraPermissionStr
            dialog.findViewById<TextView>(2131297343)?.text = AppState.language.cameraPermissionDescribeStr
            dialog.findViewById<TextView>(2131297344)?.text = AppState.language.filePermissionStr
            dialog.findViewById<TextView>(2131297345)?.text = AppState.language.filePermissionDescribeStr

            val tipView = dialog.findViewById<TextView>(2131297435)
            if (tipView != null) {
                // The tip text holds "%s" placeholders around the two clickable links
                val parts = AppState.language.agreementPrivacyTipStr.split("%s")
                // A transparent highlight stops the tapped link from flashing a background colour.
                tipView.highlightColor = Color.TRANSPARENT
                val textColor = Color.parseColor("#000000")
                val linkColor = Color.parseColor("#724FFF")
                val builder = SpannableTextBuilder(tipView)
                builder.append(parts.getOrNull(0) ?: "")
                builder.foregroundColor = textColor
                builder.append(AppState.language.userAgreementStr)
                val userAgreementClick = ActionClickListener2(this, 0)
                builder.setMovementMethodIfNeed()
                builder.clickSpan = ColorClickSpan(linkColor, userAgreementClick)
                builder.append(AppState.language.andStr)
                builder.foregroundColor = textColor
                builder.append(AppState.language.privacyPolicyStr)
                val privacyPolicyClick = SwitchClickListener(this, 0)
                builder.setMovementMethodIfNeed()
                builder.clickSpan = ColorClickSpan(linkColor, privacyPolicyClick)
                builder.append(parts.getOrNull(1) ?: "")
                builder.foregroundColor = textColor
                builder.create()
            }

            val agreeView = dialog.findViewById<TextView>(2131297352)
            if (agreeView != null) {
                agreeView.text = AppState.language.agreeUseAppStr
                agreeView.setOnClickListener(ActionClickListener(1, dialog, agreeCallBack))
            }

            val notAgreeView = dialog.findViewById<TextView>(2131297396)
            if (notAgreeView != null) {
                notAgreeView.text = AppState.language.notAgreeUseAppStr
                // This listener gets the dialog and 0 but no callback, so POLICY stays below 1.
                notAgreeView.setOnClickListener(DialogClickListener(dialog, 0))
            }
        }
        // Runs on every creation, whether or not the dialog is shown, and without waiting for
        // consent.
        enqueue()
    }

    /**
     * The first fragment was also added to the back stack, so super can pop it and leave an empty
     * container. The check then finishes the activity once that fragment is missing or being
     * removed.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val fragment = supportFragmentManager.findFragmentByTag("RegisterBeforeFragment")
        if (fragment == null || fragment.isRemoving) {
            finish()
        }

    }

}
