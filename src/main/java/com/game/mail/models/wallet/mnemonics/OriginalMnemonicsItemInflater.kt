/*
 * Inflates the text-pair row binding that WordChipAdapter uses for each word chip.
 */
package com.game.mail.models.wallet.mnemonics

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TextPairRootBinding

internal val OriginalMnemonicsItemInflater = { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean -> TextPairRootBinding.inflate(inflater, parent, attach) }
