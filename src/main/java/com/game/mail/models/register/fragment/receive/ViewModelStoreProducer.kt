package com.game.mail.models.register.fragment.receive

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading the delegate resolves the owner only when the store is first needed.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
