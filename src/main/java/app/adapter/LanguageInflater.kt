/*
 * Inflates the RelativeImageTextBinding layout for CheckableAdapter rows; it is passed as a
 * function to createViewHolderFactory.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RelativeImageTextBinding

object LanguageInflater : (LayoutInflater, ViewGroup, Boolean) -> RelativeImageTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) = RelativeImageTextBinding.inflate(inflater, parent, attachToParent)
}
