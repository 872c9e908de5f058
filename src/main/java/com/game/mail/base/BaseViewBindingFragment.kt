/*
 * Fragment base using view binding: subclasses return an inflate function, such as a generated
 * binding's inflate, which onCreateView calls with attachToParent false and stores as binding.
 */
package com.game.mail.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<T : ViewBinding> : BaseFragment() {

    lateinit var binding: T

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getBindingInflater().invoke(inflater, container, false).also { binding = it }.root


}
