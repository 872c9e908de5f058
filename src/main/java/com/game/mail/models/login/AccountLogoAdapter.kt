/*
 * Binds a fixed list of AccountLogo rows into inflated icon-and-text layouts. Each holder gets its
 * click listener once, at creation, through IndexedClickListener kind 2 with this adapter and the
 * holder.
 */
package com.game.mail.models.login

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintIconTextBinding
import app.mail.core.AppFlavor
import com.game.mail.dialog.IndexedClickListener
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

/**
 * The mail types an account can be added for, one row each; a tap hands the row's type to
 * [onTypeSelected] (null for a mailbox of another provider, set up by hand).
 */
class AccountLogoAdapter(
    val accounts: List<AccountLogo>,
    val onTypeSelected: (AppFlavor?) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<ConstraintIconTextBinding>>() {

    /**
     * A null type marks the manual-setup row, and name is the text shown.
     */
    class AccountLogo(val type: AppFlavor?, val name: String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ConstraintIconTextBinding> {
        val holder = parent.createViewHolderFactory(ConstraintIconTextBinding::inflate)
        /**
         * Set once per holder in onCreateViewHolder, so rebinding never replaces the listener.
         */
        holder.dataBinding.root.setOnClickListener(IndexedClickListener(2, this, holder))
        return holder
    }

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(holder: BindingViewHolder<ConstraintIconTextBinding>, position: Int) {
        // Only the text is bound; the layout's icon stays as inflated.
        holder.dataBinding.textView.text = accounts[position].name
    }
}
