/*
 * Wraps ItemVoiceBinding.inflate as a function value so that VoiceAdapter can pass it to
 * createViewHolderFactory.
 */
package com.game.mail.models.notification.voice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.databinding.ItemVoiceBinding

object VoiceItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemVoiceBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = ItemVoiceBinding.inflate(p1, p2, p3)
}
