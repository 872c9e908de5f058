/*
 * Adapts AddressCheckCallback to a lifecycle Observer. Each value it receives is handed unchanged
 * to the callback's invoke.
 */
package com.game.mail.models.register.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 包装回调的 Observer，包装同一回调的 Observer 视为相等
class FunctionObserver(private val function: AddressCheckCallback) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {

        // Any observer that is also a FunctionAdapter and has the same delegate counts as equal,
        // not only a FunctionObserver.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode() = function.hashCode()

    override fun onChanged(value: Any) {

        function.invoke(value)
    }
}
