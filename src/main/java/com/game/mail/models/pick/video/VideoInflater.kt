package com.game.mail.models.pick.video

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CheckBoxRowBinding

/**
 * Inflates VideoPickAdapter's row (check box, thumbnail, duration label), passed where a binding
 * factory is expected.
 */
object VideoInflater : (LayoutInflater, ViewGroup?, Boolean) -> CheckBoxRowBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CheckBoxRowBinding = CheckBoxRowBinding.inflate(
        inflater, parent, attachToParent
    )
}
