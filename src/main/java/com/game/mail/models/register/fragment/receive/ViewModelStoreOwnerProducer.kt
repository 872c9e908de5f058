package com.game.mail.models.register.fragment.receive

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Exposes the produced fragment as a ViewModelStoreOwner for the lazy owner delegate.
 */
class ViewModelStoreOwnerProducer(
    private val ownerProducer: FragmentOwnerProducer
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
