/*
 * Handles a click in one of two modes, picked by a type code that each public constructor sets
 * through the private primary constructor. In input mode it reads two optional EditText fields and
 * hands their text, plus the dialog, to a three-argument callback. In transfer mode it opens a
 * password verification dialog whose callback carries the fragment, dialog, address and amount.
 * Because the stored values are untyped, the public constructors keep each mode's casts valid.
 */
package com.game.mail.dialog

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.poster.PosterInsertLinkLambda
import com.game.mail.models.wallet.transfer.PasswordConfirmCallback
import com.game.mail.models.wallet.transfer.TransferFragment
import java.math.BigDecimal

/**
 * 输入确认点击事件监听器，支持输入确认和转账密码验证两种模式
 */
class InputConfirmClickListener private constructor(
    val targetType: Int,
    val dialog: AlertDialog,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (targetType) {
            VERIFICATION_TARGET -> {
                val etOld = primary as EditText?
                val etNew = secondary as EditText?
                val callback = tertiary as Function3<String, String, AlertDialog, Unit>

                // A missing or empty second field falls back to the first field's text: old "a"
                // with an empty new field gives ("a", "a"), and a null first field gives "".
                val old = etOld?.text?.toString() ?: ""
                val new = etNew?.text?.toString()?.takeIf { it.isNotEmpty() } ?: old

                callback.invoke(old, new, dialog)
            }

            TRANSFER_TARGET -> {
                val transferFragment = primary as TransferFragment
                val address = secondary as String
                val price = tertiary as BigDecimal

                // This listener does not dismiss the dialog itself; it hands it to
                // PasswordConfirmCallback along with the transfer data.
                MailDialogs.showPasswordVerifyDialog(
                    transferFragment.requireContext(),
                    PasswordConfirmCallback(transferFragment, dialog, address, price)
                )
            }
        }
    }

    /**
     * 输入确认构造函数
     */
    constructor(
        etOld: EditText?,
        etNew: EditText?,
        callback: PosterInsertLinkLambda,
        dialog: AlertDialog
    ) : this(VERIFICATION_TARGET, dialog, etOld, etNew, callback)

    /**
     * 转账目标构造函数
     */
    constructor(
        transferFragment: TransferFragment,
        dialog: AlertDialog,
        address: String,
        price: BigDecimal
    ) : this(TRANSFER_TARGET, dialog, transferFragment, address, price)

    companion object {
        private const val VERIFICATION_TARGET = 0
        private const val TRANSFER_TARGET = 1
    }
}
