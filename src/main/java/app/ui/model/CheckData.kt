/*
 * Pairs a wallet contract entity, viewed as type T, with a mutable check flag, and compares pairs
 * by both values.
 */
package app.ui.model

import com.game.mail.models.wallet.db.entity.WalletContractEntity

@Suppress("UNCHECKED_CAST")
class CheckData<T>(data: WalletContractEntity, var check: Boolean) {
    /**
     * The cast is unchecked, so a T other than the entity's real type fails only later, where data
     * is used as T.
     */
    val data: T = data as T

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckData<*>) return false
        if (check != other.check) return false
        if (data != other.data) return false
        return true
    }

    /**
     * Combines the check flag as 1 or 0 with the data hash, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = if (check) 1 else 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckData(check=$check, data=$data)"
    }
}
