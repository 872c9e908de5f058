/*
 * Handles a click in one of two ways, chosen by actionType. For 0 it passes the dialog and the
 * chain at the adapter's selected position to a two-argument callback. For any other value it
 * launches the avatar screen through the activity's launcher, passing the account, its avatar
 * colour and image, and a nickname. The three constructor values are untyped and cast inside each
 * branch, so their runtime types must match the chosen action or a ClassCastException is thrown.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.home.ChainAdapter
import com.game.mail.room.entity.AccountEntity

/**
 * 钱包添加监听器，处理添加钱包操作以及跳转头像页面
 */
class ChainAddClickListener(
    val target: Any,
    val secondary: Any,
    val actionType: Int,
    val tertiary: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            ADD_WALLET -> {
                val callback = target as Function2<AlertDialog, ChainEntity, Unit>
                val dialog = secondary as AlertDialog
                val adapter = tertiary as ChainAdapter

                // selectedPosition is used directly as an index into chains, so it must point at
                // an existing entry when the click arrives.
                callback.invoke(
                    dialog,
                    adapter.chains[adapter.selectedPosition] as ChainEntity
                )
            }

            else -> {
                val activity = target as AccountDetailActivity
                val accountEntity = secondary as AccountEntity
                val nickname = tertiary as String

                // view is forced non-null because its context is needed to build the intent, so a
                // null view throws here.
                activity.launcher.launch(
                    AvatarActivity.IntentBuilder.createIntent2(
                        view!!.context,
                        accountEntity.account,
                        nickname,
                        accountEntity.avatarColor,
                        accountEntity.avatarImage
                    )
                )
            }
        }
    }

    companion object {
        // 操作类型标识
        private const val ADD_WALLET = 0
    }
}
