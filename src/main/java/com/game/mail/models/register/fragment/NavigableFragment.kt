/*
 * Base for registration screens that stack themselves in the host activity's fragment_container.
 * Each push hides the keyboard and slides in with the right-in/right-out animations. It adds the
 * fragment on top rather than replacing the one below, and records it on the back stack under its
 * tag, so goBack or the back key reveals the screen underneath.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.utils.KeyboardUtils

abstract class NavigableFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    fun addFragment(fragment: Fragment, tag: String) {
        KeyboardUtils.hideKeyboard(requireActivity())
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.anim_open_fragment_right_in, R.anim.anim_open_fragment_right_out,
                R.anim.anim_open_fragment_right_in, R.anim.anim_open_fragment_right_out
            )
            .add(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * fragmentClass is force-unwrapped, so null throws NullPointerException; the fragment manager
     * builds the instance from the class and args.
     */
    fun addFragmentOfClass(fragmentClass: Class<out Fragment?>?, args: Bundle?, tag: String) {
        KeyboardUtils.hideKeyboard(requireActivity())
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.anim_open_fragment_right_in, R.anim.anim_open_fragment_right_out,
                R.anim.anim_open_fragment_right_in, R.anim.anim_open_fragment_right_out
            )
            .add(R.id.fragment_container, fragmentClass!!, args, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun goBack() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // Pops only the top entry, which undoes the most recent push, and the pop is carried out
        // asynchronously.
        requireActivity().supportFragmentManager.popBackStack()
    }

}
