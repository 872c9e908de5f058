/*
 * Inflates the RelativeCheckIconBinding layout into which PhotoAdapter binds its picture and
 * checkbox, used as a function by createViewHolderFactory.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RelativeCheckIconBinding

object SelectPhotoInflater : (LayoutInflater, ViewGroup, Boolean) -> RelativeCheckIconBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) = RelativeCheckIconBinding.inflate(inflater, parent, attachToParent)
}
