/*
 * Base for data-binding dialog fragments that appear as a full-width sheet pinned to the bottom of
 * the screen. The dialog window is sized, animated and given a transparent background in onStart,
 * and the navigation bar is made transparent through ImmersionBar.
 */
package com.game.mail.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.game.mail.base.BaseBindingDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils

abstract class BottomBindingDialogFragment<T : ViewDataBinding> : BaseBindingDialogFragment<T>() {

    /**
     * Final, so subclasses cannot change this navigation bar setup; the settings take effect only
     * when init() runs.
     */
    final override fun setupStatusBar() {
        val immersionBar = ImmersionBar.with(this@BottomBindingDialogFragment)
        immersionBar.transparentNavigationBar()
        // A translucent bar is only needed where the system cannot draw dark icons itself
        immersionBar.navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            // Transparent background plus MATCH_PARENT width lets the binding layout draw the
            // whole sheet edge to edge.
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(2131951917)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
