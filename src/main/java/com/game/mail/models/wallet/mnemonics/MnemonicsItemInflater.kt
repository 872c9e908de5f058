/*
 * Inflates the icon-and-text row binding that MnemonicsAdapter uses for each slot.
 */
package com.game.mail.models.wallet.mnemonics

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ConstraintIconTextBinding

internal val MnemonicsItemInflater = { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean -> ConstraintIconTextBinding.inflate(inflater, parent, attach) }
