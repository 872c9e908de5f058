package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Inflates a binding: a binding class's static inflate, or one of the app's *Inflater objects. */
typealias BindingCreator<B> = (LayoutInflater, ViewGroup, Boolean) -> B

/** A list row holding the binding of its layout; itemView is the binding's root. */
open class BindingViewHolder<B : ViewBinding>(val dataBinding: B) : RecyclerView.ViewHolder(dataBinding.root) {

    /** Inflates the row into parent's context without attaching it; the RecyclerView attaches it. */
    constructor(parent: ViewGroup, creator: BindingCreator<B>) :
        this(creator(LayoutInflater.from(parent.context), parent, false))
}

/** The view holder of a new row of this RecyclerView, inflated by creator. */
fun <B : ViewBinding> ViewGroup.createViewHolderFactory(creator: BindingCreator<B>): BindingViewHolder<B> =
    BindingViewHolder(this, creator)
