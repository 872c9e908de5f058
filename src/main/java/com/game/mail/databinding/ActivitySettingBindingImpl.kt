/*
 * Keeps the settings screen's toolbar title, back-button description and the notification,
 * signature and rating labels in step with the view model's language strings. setViewModel and
 * changes to the observed language LiveData only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers the LiveData
 * observer and writes every text in one pass. Bit 0x1 marks a language change, 0x2 a new view
 * model and 0x4 a full invalidate, and any of them under mask 0x7 rebinds all texts.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapter.ToolbarBindingAdapters
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.ColorHeaderView
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for activity_setting: one view model variable, one observed LiveData (the language strings) and 11
 * mapped views; the notification and rating rows show their words.
 */
class ActivitySettingBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivitySettingBinding(
    bindingComponent, root, 1
    , bindings[2] as View?
    , bindings[3] as ColorHeaderView?
    , bindings[4] as View?
    , bindings[5] as View?
    , bindings[6] as View?
    , bindings[7] as View?
    , bindings[8] as View?
    , bindings[9] as View?
    , bindings[1] as ToolbarWithStatus?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Slot 10 comes from the rateTv id in sViewsWithIds; the non-null cast means construction
     * fails unless the layout holds that view as a TextView.
     */
    private val rateTv = bindings[10] as TextView

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        this.titleToolbar.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        // Called last, after the views and root tag are in place, so the first pass finds
        // everything it writes.
        invalidateAll()
    }

    /**
     * Entry point after inflation: mapBindings walks the root and fills an 11-slot array, slots 2
     * to 10 by the ids in sViewsWithIds and slots 0 and 1 (root and toolbar) from their layout
     * tags; no included layouts are passed.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because 0x4 alone already falls inside the 0x7 mask, so
            // bits that were pending add nothing.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True from any change until executeBindings zeroes the flags; the start value -1 and
            // then 0x4 from init keep it true until the first pass.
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
        // A value of another type for id 1 makes the cast throw rather than return false.
        if (1 == variableId) {
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            // ORed so that a language change still pending in bit 0x1 is kept; for example, flags
            // 0x1 become 0x3 and the next pass handles both.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies listeners of bindable property 1, the view model, and then schedules
        // executeBindings.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        when (localFieldId) {
            0 ->
                return onChangeViewModelLanguage(obj as MutableLiveData<LanguageStr>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelLanguage(ViewModelLanguage: MutableLiveData<LanguageStr>?, fieldId: Int): Boolean {
        // Only fieldId 0, the whole-value change reported for the LiveData, marks the language
        // dirty; returning true lets the caller schedule a rebind, and false leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageSetStr: String? = null

        // Example: a language update alone gives dirtyFlags 0x1, and 0x1 and 0x7 is nonzero, so
        // the strings are read again; with flags 0 no view is touched.
        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // With no view model, or a LiveData that has no value yet, every string stays null and
            // the views below are given null text.
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
            if (viewModelLanguageGet != null) {
                viewModelLanguageSetStr = viewModelLanguageGet.setStr
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // The title goes through the shared toolbar adapter. The casts below require
            // notificationTv and signTv to be TextViews in the layout, because the base class
            // types them as View.
            ToolbarBindingAdapters.bindPageTitle(this.titleToolbar, viewModelLanguageSetStr)
            (this.notificationTv as TextView).text = viewModelLanguageGet?.openNoticeStr
            (this.signTv as TextView).text = viewModelLanguageGet?.modifySignatureStr
            this.rateTv.text = viewModelLanguageGet?.appScoreStr
            // backIcon may be null, and then only the description write is skipped.
            this.titleToolbar.backIcon?.contentDescription = viewModelLanguageGet?.backStr
        }
    }

    /**
     * Shared by all instances, this maps resource ids to slot indexes for views without a binding
     * tag; slots 0 and 1 are missing because they are found by tag.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.aiTv, 2)
            sViewsWithIds.put(R.id.avatarNameView, 3)
            sViewsWithIds.put(R.id.deleteTv, 4)
            sViewsWithIds.put(R.id.languageTv, 5)
            sViewsWithIds.put(R.id.notificationTv, 6)
            sViewsWithIds.put(R.id.promptTv, 7)
            sViewsWithIds.put(R.id.signTv, 8)
            sViewsWithIds.put(R.id.themeTv, 9)
            sViewsWithIds.put(R.id.rateTv, 10)
        }
    }
}
