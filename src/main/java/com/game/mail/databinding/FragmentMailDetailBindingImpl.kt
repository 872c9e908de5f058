/*
 * Keeps the detail screen's texts, two of them inside the included user info card, in step with
 * ConfigViewModel.language. Three bits drive it: 0x1 for a language change, 0x2 for a new model
 * and 0x4 for invalidateAll. They are set under the lock and read and cleared at the start of
 * executeBindings. The included card b is a contained binding: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to it. A single call on this binding therefore
 * drives the card as well.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.AttachmentCardView
import com.game.mail.widget.MessageWebView

/**
 * Binding for fragment_mail_detail: one view model variable, one observed LiveData (the language strings) and
 * 20 mapped views.
 */
class FragmentMailDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentMailDetailBinding(
    bindingComponent, root, 1
    , bindings[2] as ImageView?
    , bindings[1] as LayoutMailUserInfoCardBinding?
    , bindings[3] as AttachmentCardView?
    , (bindings[4] as View?)?.let { LayoutCardInfoBinding.bind(it) }
    , bindings[5] as View?
    , bindings[6] as View?
    , bindings[7] as View?
    , bindings[8] as TextView?
    , bindings[9] as View?
    , bindings[10] as View?
    , bindings[11] as View?
    , bindings[12] as View?
    , (bindings[13] as View?)?.let { LayoutMailAddressBinding.bind(it) }
    , bindings[14] as ImageView?
    , bindings[15] as TextView?
    , bindings[16] as TextView?
    , bindings[17] as MessageWebView?
    , bindings[18] as RecyclerView?
    , bindings[19] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        // Registering b as contained makes this binding its parent, so rebind requests from b are
        // routed through this binding's pass.
        setContainedBinding(this.b)
        setRootTag(root)
        invalidateAll()
    }

    // mapBindings fills 20 slots: sIncludes places the included card's binding in slot 1,
    // sViewsWithIds places views in slots 2 to 19, and slot 0 holds the root.
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds))

    // Invalidating b as well makes the next pass rebuild the card's own bindings, not only this
    // screen's texts.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        b.invalidateAll()
        requestRebind()
    }

    // Returns true when either this binding's flags or b still have work pending, so a caller
    // waiting on it also waits for the card.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (b.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Variable id 1 is the view model; any other id is reported back as not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            // A value that is not a ConfigViewModel makes this cast throw ClassCastException.
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    // Bit 0x2 records a new model; notifyPropertyChanged(1) informs listeners of BR id 1 before
    // the rebind is scheduled.
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    // b observes its own LiveData only with a lifecycle owner, so the same owner is passed down to
    // it.
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        b.setLifecycleOwner(lifecycleOwner)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            // Bit 0x1 records a language change; returning true makes the base class request a
            // rebind.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    // Order of a pass: clear the flags, write this screen's texts if any of bits 0x7 are set, then
    // run b's pending bindings.
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // Null when no model is set; every text and hint below then becomes null.
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // Null until the LiveData holds a value, which again writes null into each view below.
            val language = viewModelLanguage?.value
            this.a.contentDescription = language?.backStr
            (this.k as TextView).text = language?.replyStr
            (this.f as TextView).text = language?.deleteStr
            (this.b.m as TextView).text = language?.chaoSongTipStr
            // This writes into the included card's views directly, before executeBindingsOn(b)
            // runs the card's own pass below.
            this.b.b.hint = language?.mailAddressStr
        }
        // Runs after the texts are written, and also on passes where this binding's own flags were
        // 0.
        executeBindingsOn(b)
    }

    companion object {
        // IncludedLayouts is protected in ViewDataBinding, so the table stays private to the binding
        private val sIncludes = ViewDataBinding.IncludedLayouts(20)
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Under the root in slot 0, the include tagged layout_mail_user_info_card goes to slot
            // 1 and is built as that layout's binding, which is why the constructor casts
            // bindings[1] to LayoutMailUserInfoCardBinding.
            sIncludes.setIncludes(0, arrayOf("layout_mail_user_info_card"), intArrayOf(1), intArrayOf(R.layout.layout_mail_user_info_card))
            // These slot numbers must match the bindings indices read in the super constructor
            // call.
            sViewsWithIds.put(R.id.a, 2)
            sViewsWithIds.put(R.id.c, 3)
            sViewsWithIds.put(R.id.cardInfo, 4)
            sViewsWithIds.put(R.id.d, 5)
            sViewsWithIds.put(R.id.f, 6)
            sViewsWithIds.put(R.id.g, 7)
            sViewsWithIds.put(R.id.h, 8)
            sViewsWithIds.put(R.id.i, 9)
            sViewsWithIds.put(R.id.j, 10)
            sViewsWithIds.put(R.id.k, 11)
            sViewsWithIds.put(R.id.l, 12)
            sViewsWithIds.put(R.id.layoutAddress, 13)
            sViewsWithIds.put(R.id.m, 14)
            sViewsWithIds.put(R.id.n, 15)
            sViewsWithIds.put(R.id.o, 16)
            sViewsWithIds.put(R.id.p, 17)
            sViewsWithIds.put(R.id.recyclerView, 18)
            sViewsWithIds.put(R.id.scrollView, 19)
        }
    }
}
