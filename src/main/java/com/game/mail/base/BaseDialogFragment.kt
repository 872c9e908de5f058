/*
 * Base for full dialog fragments: onCreate fixes LightDialogTheme, the view is inflated from
 * getLayoutId, onViewCreated applies immersive status bar styling through setupStatusBar, and
 * onStart makes the dialog close on outside touches and captures its window.
 */
package com.game.mail.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.game.mail.App
import com.game.mail.viewmodel.ConfigViewModel
import com.gyf.immersionbar.ImmersionBar

abstract class BaseDialogFragment : DialogFragment() {
    var window: Window? = null

    val viewModel by lazy {
        ViewModelProvider(requireActivity().application as App)[ConfigViewModel::class.java]
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
    open fun setupStatusBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Final, so every subclass gets the same theme; setStyle must run before the dialog is
     * created.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.game.mail.R.style.LightDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(getLayoutId(), container, false)

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // The !! throws if the fragment shows no dialog; window stays null until the first
        // onStart.
        dialog!!.let {
            it.setCanceledOnTouchOutside(true)
            window = it.window
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that override this must call super, as @CallSuper requires, or the status bar
        // is left unstyled.
        setupStatusBar()
    }

}
