/*
 * Activity base that inflates getLayoutId() through data binding, ties the binding to the activity
 * lifecycle, binds the shared ConfigViewModel as variable 1, then calls initViews; onCreate is
 * final, so subclasses customise only through these hooks and setupViews, which runs before the
 * binding exists.
 */
package com.game.mail.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var binding: T

    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        // 1 is the BR id of the layout's view model variable
        binding.setVariable(1, viewModel)
        initViews(savedInstanceState)
    }
}
