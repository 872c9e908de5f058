/*
 * Fragment base that inflates getLayoutId() with data binding, attaches it to the view lifecycle
 * and binds the shared appViewModel as variable 1; binding is ready from onViewCreated onward.
 */
package com.game.mail.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingFragment<T : ViewDataBinding> : BaseFragment() {

    lateinit var binding: T

    @LayoutRes
    abstract fun getLayoutId(): Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // 1 is the BR id of the layout's view model variable
        binding.setVariable(1, appViewModel)
        // A clickable root consumes touches so they do not reach the views of a fragment beneath.
        binding.root.isClickable = true
        return binding.root
    }

}
