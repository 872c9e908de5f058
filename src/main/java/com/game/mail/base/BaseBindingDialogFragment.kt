/*
 * Dialog fragment base that inflates its layout with data binding, attaches it to the view
 * lifecycle and binds the shared ConfigViewModel as variable 1; onCreateView is final, so
 * subclasses only supply getLayoutId and can read dataBinding from onViewCreated onward.
 */
package com.game.mail.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : BaseDialogFragment() {

    lateinit var dataBinding: T

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // 1 is the BR id of the layout's view model variable
        dataBinding.setVariable(1, viewModel)
        return dataBinding.root


    }

}
