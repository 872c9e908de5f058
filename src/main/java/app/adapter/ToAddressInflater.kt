/*
 * Inflates the LinearTextPairBinding layout that ContractAdapter fills with a contact's mail
 * address and nickname, one binding per row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LinearTextPairBinding

/**
 * Passed to createViewHolderFactory; attachToParent is forwarded unchanged.
 */
object ToAddressInflater : (LayoutInflater, ViewGroup, Boolean) -> LinearTextPairBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) = LinearTextPairBinding.inflate(inflater, parent, attachToParent)
}
