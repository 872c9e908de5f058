/*
 * Supplies CreationExtras for a lazily created ViewModel: an explicitly passed producer wins, then
 * the owner's default extras, and otherwise CreationExtras.Empty.
 */
package com.game.mail.models.register.fragment.receive

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    private val extrasProducer: (() -> CreationExtras)? = null
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When an explicit producer is given, the owner delegate is never resolved.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
