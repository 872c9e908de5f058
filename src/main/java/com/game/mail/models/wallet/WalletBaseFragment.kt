/*
 * Base class for wallet screens hosted by WalletActivity. It gives every screen the same
 * activity-scoped WalletViewModel, stacks screens in R.id.fragment_container, and restyles the
 * activity's title bar. Each navigation method first hides the keyboard. Screens are added on top
 * of one another rather than replaced, and default pushes share the back-stack name
 * "WalletFragment", which popWalletFragment and showHomeFragment use to unwind the stack.
 */
package com.game.mail.models.wallet

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.ActivityWalletBinding
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.utils.KeyboardUtils

abstract class WalletBaseFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    /**
     * activityViewModels returns one instance per host activity, so state posted by one wallet
     * screen is visible to the next.
     */
    val viewModel by activityViewModels<WalletViewModel>()

    // ==================== Fragment Stack Navigation Methods ====================

    fun showFragment(fragment: Fragment) {
        KeyboardUtils.hideKeyboard(requireActivity())
        // add leaves the previous fragment in the container underneath. The tag is the class's
        // simple name, so findFragmentByTag can locate it later.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .add(
                R.id.fragment_container,
                fragment, fragment.javaClass.simpleName
            )
            .addToBackStack("WalletFragment")
            .commit()
    }

    /**
     * Push a new Fragment onto the back stack with custom animations
     * This will add the new fragment on top and keep the previous ones in the back stack
     */
    fun pushFragment(
        fragmentClass: Class<out Fragment>,
        bundle: Bundle? = null,
        tag: String = "",
        task: String = "WalletFragment"
    ) {
        KeyboardUtils.hideKeyboard(requireActivity())
        // A blank tag or task falls back to a default. For example, pushFragment(X::class.java)
        // gives tag "X" and back-stack entry "WalletFragment". FragmentManager creates the
        // instance itself and passes bundle as its arguments.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .add(
                R.id.fragment_container,
                fragmentClass, bundle,
                tag.ifEmpty { fragmentClass.simpleName }
            )
            .addToBackStack(task.ifEmpty { "WalletFragment" })
            .commit()
    }

    /**
     * Pop the current Fragment from the back stack
     */
    fun popFragment() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // This pops only the top entry, and FragmentManager performs it asynchronously.
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun popWalletFragment() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // Flag 0 pops every entry above the most recent one named "WalletFragment" and keeps that
        // entry. If the top entry already has that name, nothing is popped.
        requireActivity().supportFragmentManager.popBackStack(
            "WalletFragment", 0
        )
    }

    // ==================== Title Bar Configuration ====================

    fun setTitleBar(
        titleText: String = "",
        needShadow: Boolean = true,
        titleBgColorRes: Int = 0,
        moreBtnClick: ((ImageView) -> Unit)? = null,
        backBtnClick: ((ImageView) -> Unit)? = null,
        closeBtnClick: ((ImageView) -> Unit?)? = null
    ) {
        // The method does nothing when the host is not a WalletActivity. The binding cast requires
        // that activity's binding to be an ActivityWalletBinding.
        val parentAct = activity as? WalletActivity ?: return
        val parentBd = parentAct.binding as ActivityWalletBinding

        // The if expression styles the bar as black icons on white, or white icons on the caller's
        // color. It also yields the translucent shadow color that is parsed below.
        val shadowColor =
            if (needShadow) {
                // Shadow mode
                parentBd.titleView.setBackgroundColor(Color.WHITE)
                parentBd.titleLayout.setBackgroundColor(Color.WHITE)
                val tColor = Color.parseColor("#FF000000")
                parentBd.titleTv.setTextColor(tColor)
                parentBd.ivBack.setImageResource(R.drawable.ic_back_black)
                parentBd.ivCloseCurrent.setImageResource(R.drawable.ic_close_black)
                parentBd.ivMore.setImageResource(R.drawable.ic_more_black)
                parentBd.ivTitleIcon.setImageResource(R.drawable.ic_title_icon_black)
                parentBd.titleDivider.setBackgroundResource(R.color.color_efefef_ffffff00)
                "#0d000000"
            } else {
                // Non-shadow mode
                parentBd.titleView.setBackgroundColor(titleBgColorRes)
                // titleBgColorRes goes to setBackgroundColor as a color value. The default of 0
                // therefore gives a fully transparent bar.
                parentBd.titleLayout.setBackgroundColor(titleBgColorRes)
                val tColor = Color.parseColor("#ffffffff")
                parentBd.titleTv.setTextColor(tColor)
                parentBd.ivBack.setImageResource(R.drawable.ic_back_white)
                parentBd.ivCloseCurrent.setImageResource(R.drawable.ic_close_white)
                parentBd.ivMore.setImageResource(R.drawable.ic_more_white)
                parentBd.ivTitleIcon.setImageResource(R.drawable.ic_title_icon_white)
                parentBd.titleDivider.setBackgroundResource(R.color.color_232323_ffffff00)
                "#26000000"
            }

        // Apply group shadow color
        parentBd.groupShadow.setBackgroundColor(Color.parseColor(shadowColor))
        // For each button, the caller's lambda is used, or the activity's initializer when the
        // lambda is null. It is invoked at once with the button's ImageView.
        parentBd.titleTv.setText(titleText)

        // Configure action buttons
        (moreBtnClick ?: parentAct.showIconInitializer).invoke(parentBd.ivMore)
        (backBtnClick ?: parentAct.enabledIconInitializer).invoke(parentBd.ivBack)
        (closeBtnClick ?: parentAct.hideIconInitializer).invoke(parentBd.ivCloseCurrent)
    }


    fun showHomeFragment() {
        val fragmentManager = requireActivity().supportFragmentManager
        // POP_BACK_STACK_INCLUSIVE pops the most recent "WalletFragment" entry, everything above
        // it, and any directly preceding entries with the same name. Because default pushes all
        // share that name, a run of wallet screens is cleared.
        fragmentManager.popBackStack("WalletFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // The home screen is added fresh with a fade and recorded as a new "WalletFragment" entry,
        // so later pops unwind back to it.
        fragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(
                R.id.fragment_container,
                WalletHomeFragment(),
                "WalletHomeFragment"
            )
            .addToBackStack("WalletFragment")
            .commit()
    }

    /**
     * Each concrete wallet screen implements this to build its own content.
     */
    abstract fun setupContent()
}
