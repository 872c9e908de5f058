/*
 * Routes a row click back to its adapter's data and callback. The roles of target and owner swap
 * between the two cases: for type 0 target is the holder and owner the adapter, otherwise target
 * is the adapter and owner the holder. A mismatch throws ClassCastException.
 */
package com.game.mail.models.user

import android.view.View
import com.game.mail.models.wallet.home.WalletListAdapter
import viewholder.AccountViewHolder
import viewholder.BindingViewHolder

/**
 * Click listener shared by two lists: type 0 is an account item, any other type a wallet item.
 */
class AccountClickListener(val type: Int, val target: Any, val owner: Any) : View.OnClickListener {
   override fun onClick(v: View) {
      if (type == 0) {
         val holder = target as AccountViewHolder
         val adapter = owner as AccountAdapter
         val bindingAdapterPosition = holder.bindingAdapterPosition
         // Adapter position 0 is the extra entry, so position 2 selects accounts[1].
         val accountView = adapter.accounts[bindingAdapterPosition - 1]
         adapter.onItemClick(bindingAdapterPosition, accountView)
      } else {
         val adapter = target as WalletListAdapter
         val holder = owner as BindingViewHolder<*>
         val wallets = adapter.wallets
         // With no wallets any click calls onAddWallet; otherwise the wallet at the holder's
         // absolute position is passed on.
         if (wallets.isEmpty()) {
            adapter.onAddWallet()
         } else {
            adapter.onWalletSelected(wallets[holder.absoluteAdapterPosition])
         }
      }
   }

}
