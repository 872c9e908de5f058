/*
 * Dispatches a click by id to one of nine actions. These range from opening the localized privacy
 * page and toggling the mail list filter to dismissing or finishing screens and moving through the
 * registration and password-reset fragments. Nothing is stored in the listener itself, but id 2
 * keeps its toggle state in the clicked view's tag.
 */
package com.game.mail.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.dialogfragment.MailFolderDialogFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.reset.ResetPasswordFragment
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.vip.MyVipActivity
import com.game.mail.models.web.WebActivity
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.localize

/**
 * The type of obj depends on id. A mismatched pair fails with ClassCastException on click. An id
 * above 8 does nothing.
 */
class SwitchClickListener(val obj: Any, val id: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        if (id == 0) {
            val context = obj as Context
            // The address comes from localize applied to the two privacy page patterns, and the
            // page title comes from AppState.language.
            context.startActivity(
                WebActivity.IntentFactory.createIntent(
                    context,
                    "https://vip.mailapp.example/privacy.html".localize("https://vip.mailapp.example/privacy_%s.html"),
                    AppState.language.aboutPrivacyPolicyStr
                )
            )
        } else if (id == 1) {
            val context = obj as MailFolderDialogFragment
            context.onFolderSelected(FolderNames.names[1])
        } else if (id == 2) {
            val context = obj as MailListFragment
            // A missing or non-Int tag counts as 0. Tag 1 or 2 switches to folder 0 and stores 0;
            // any other value switches to -2 and stores 1, so clicks alternate between the two.
            // The unread header is refreshed either way.
            val flag = view.tag as? Int ?: 0
            if (flag == 1 || flag == 2) {
                view.tag = 0
                context.switchFolder(0, 0)
            } else {
                view.tag = 1
                context.switchFolder(-2, 0)
            }
            context.updateUnreadHeader()
        } else if (id == 3) {
            val context = obj as (View) -> Unit
            context.invoke(view)
        } else if (id == 4) {
            val context = obj as AlertDialog
            context.dismiss()
        } else if (id == 5) {
            val context = obj as RegisterFragment
            val fm = context.requireActivity().supportFragmentManager
            // Adds RegisterBeforeFragment only when no fragment with that tag exists. A second
            // click pops the back stack instead, so the control opens and closes it.
            if (fm.findFragmentByTag("RegisterBeforeFragment") == null) {
                context.addFragment(RegisterBeforeFragment(), "RegisterBeforeFragment")
            } else {
                fm.popBackStack()
            }
        } else if (id == 6) {
            // Typed as NavigableFragment so that goBack resolves through that type.
            val context: NavigableFragment<*> = obj as ResetPasswordFragment
            context.goBack()
        } else if (id == 7) {
            val context = obj as ThemeActivity
            context.selectColorView(view)
        } else if (id == 8) {
            val context = obj as MyVipActivity
            context.finish()
        }
    }
}
