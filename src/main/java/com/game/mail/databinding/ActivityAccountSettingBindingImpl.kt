/*
 * Writes the current language strings into this layout's views and keeps them current. mDirtyFlags
 * records why a rebind is due. setViewModel sets bit 0x2, a change to the view model's language
 * LiveData sets bit 0x1, and invalidateAll sets bit 0x4; each of them then requests a rebind.
 * executeBindings takes and clears the flags under the same lock. If any bit was set, it
 * re-registers the observer and rewrites three row texts and the toolbar back icon's content
 * description. sViewsWithIds is filled in the companion init, so it is complete before any
 * constructor maps views.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.SwitchButton
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for activity_account_setting: one view model variable, one observed LiveData (the language strings) and 10
 * mapped views; the rows show what they open or do.
 */
class ActivityAccountSettingBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityAccountSettingBinding(
    bindingComponent, root, 1
    , bindings[1] as View?
    , bindings[2] as TextView?
    , bindings[3] as View?
    , bindings[4] as View?
    , bindings[5] as TextView?
    , bindings[6] as View?
    , bindings[7] as SwitchButton?
    , bindings[8] as View?
    , bindings[9] as ToolbarWithStatus?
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
        invalidateAll()
    }

    /**
     * Used by inflation. mapBindings makes 10 slots, one more than the highest index 9 in
     * sViewsWithIds. It puts each view with a listed id at its index and the root at slot 0, and
     * the private constructor then casts those slots.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds))

    /**
     * Replaces the flags with 0x4 instead of ORing it in. Any set bit makes executeBindings
     * rewrite every bound text, so earlier bits add nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returns true from construction, because mDirtyFlags starts at -1 with every bit set, until
     * executeBindings zeroes the flags.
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
     * Bit 0x2 marks a new model. From 0 the flags become 0x2, and 0x2 and 0x7 is nonzero, so the
     * next pass moves the observer to the new model's language.
     */
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Id 1 is the same viewModel id that setVariable accepts, so listeners on that bindable
        // property are told of the change.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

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
        // Snapshot and clear happen under the lock that setViewModel and onFieldChange also take.
        // A bit set while the views are being written therefore survives into the next pass
        // instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Mask 0x7 covers all three bits. For example, flags 0x1 after a language update give 0x1
        // and 0x7 = 0x1, which is nonzero, so all texts are rewritten.
        if ((dirtyFlags and 0x7L) != 0L) {
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // A null model, null LiveData or null value leaves every text null, which TextView
            // shows as empty.
            val language = viewModelLanguage?.value
            (this.actionItem as TextView).text = language?.changePasswordStr
            (this.dialogItem as TextView).text = language?.cancellationStr
            (this.multiActionItem as TextView).text = language?.deleteStr
            // backIcon is nullable, so the description is set only when the toolbar has one.
            this.titleBar.backIcon?.contentDescription = language?.backStr
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Indices 1 to 9 must match the casts of bindings[1] to bindings[9] in the constructor, or
         * a view lands in the wrong field.
         */
        init {
            sViewsWithIds.put(R.id.actionItem, 1)
            sViewsWithIds.put(R.id.bindPhoneText, 2)
            sViewsWithIds.put(R.id.contentItem, 3)
            sViewsWithIds.put(R.id.dialogItem, 4)
            sViewsWithIds.put(R.id.mobileText, 5)
            sViewsWithIds.put(R.id.multiActionItem, 6)
            sViewsWithIds.put(R.id.safeSwitch, 7)
            sViewsWithIds.put(R.id.secondaryActionItem, 8)
            sViewsWithIds.put(R.id.titleBar, 9)
        }
    }
}
