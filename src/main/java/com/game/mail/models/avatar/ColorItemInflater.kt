/*
 * Wraps ItemColorBinding.inflate as a function value, so ColorPaletteAdapter can pass it to
 * createViewHolderFactory when it creates each row.
 */
package com.game.mail.models.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.databinding.ItemColorBinding

internal object ColorItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemColorBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        flag: Boolean
    ): ItemColorBinding =
        ItemColorBinding.inflate(inflater, parent, flag)
}
