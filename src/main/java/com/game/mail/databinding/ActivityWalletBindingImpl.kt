/*
 * Keeps the accessibility text of the wallet screen's back and refresh icons in step with the view
 * model's language. Three events each set a bit in mDirtyFlags and ask for a rebind: setting the
 * view model, a new value from its language LiveData, and invalidateAll. executeBindings later
 * takes and clears those bits, re-registers the language observer and copies two strings onto the
 * icons. Every access to mDirtyFlags happens under the binding's own lock, so bits raised while a
 * pass runs are kept for the next pass.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel

/**
 * Binding for activity_wallet: one view model variable and 13 mapped views.
 */
class ActivityWalletBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityWalletBinding(
    bindingComponent, root, 1
    , bindings[1] as View?
    , bindings[2] as ImageView?
    , bindings[3] as ImageView?
    , bindings[4] as ImageView?
    , bindings[5] as ImageView?
    , bindings[6] as ImageView?
    , bindings[7] as View?
    , bindings[8] as View?
    , bindings[9] as View?
    , bindings[10] as TextView?
    , bindings[11] as View?
    , bindings[12] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        // This runs after mDirtyFlags is initialised, so it replaces the starting -1 with the
        // single full-rebind bit 0x4.
        invalidateAll()
    }

    /**
     * mapBindings fills a 13-slot array. Slot 0 is the root layout and slots 1 to 12 come from
     * sViewsWithIds, matching the indexes that the primary constructor reads.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds))

    /**
     * The bits are 0x1 for a new language value, 0x2 for a replaced view model and 0x4 for
     * everything. Assigning 0x4 instead of OR-ing it is enough, because executeBindings treats all
     * three bits alike.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returns true from any change until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Variable id 1 is the view model; any other id is reported back as not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 0x2 and tells listeners of BR id 1 through notifyPropertyChanged(1). requestRebind
     * then schedules executeBindings, so the views update on the next pass rather than inside this
     * call.
     */
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Returning true marks the binding dirty so that a rebind follows. Any other local field or
     * field id is declined with false.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are read and zeroed in one locked step, so a change that arrives during the
        // pass sets fresh bits and causes another pass. Example: flags 0x3 (a new model and a new
        // language) pass the 0x7 test once and are left at 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // This is null when no view model is set, and both descriptions are then cleared to
            // null.
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // The value is null until the LiveData has emitted, and in that case both descriptions
            // also become null.
            val language = viewModelLanguage?.value
            // the title bar buttons' words (close has no text of its own in the language files; the right one gets
            // its word where each page sets its click); the left one opens the More sheet (Send, Receive, Scan,
            // Transaction records)
            this.ivBack.contentDescription = language?.walletMoreOperationsStr
            this.ivRefresh.contentDescription = language?.refreshStr
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each slot number must stay unique and between 1 and 12, because the primary
            // constructor reads bindings[n] by these numbers and casts each entry to its view
            // type.
            sViewsWithIds.put(R.id.groupShadow, 1)
            sViewsWithIds.put(R.id.ivBack, 2)
            sViewsWithIds.put(R.id.ivCloseCurrent, 3)
            sViewsWithIds.put(R.id.ivMore, 4)
            sViewsWithIds.put(R.id.ivRefresh, 5)
            sViewsWithIds.put(R.id.ivTitleIcon, 6)
            sViewsWithIds.put(R.id.titleBar, 7)
            sViewsWithIds.put(R.id.titleDivider, 8)
            sViewsWithIds.put(R.id.titleLayout, 9)
            sViewsWithIds.put(R.id.titleTv, 10)
            sViewsWithIds.put(R.id.titleView, 11)
            sViewsWithIds.put(R.id.vStatusBar, 12)
        }
    }
}
