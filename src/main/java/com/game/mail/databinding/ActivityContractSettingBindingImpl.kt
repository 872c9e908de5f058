/*
 * Keeps the activity_contract_setting texts in step with the view model's language strings.
 * setViewModel ORs 0x2 into mDirtyFlags, a language change ORs 0x1 and invalidateAll sets 0x4, and
 * each then asks for a rebind. executeBindings takes and clears the flags under the lock, moves
 * the slot 0 observer to the current model's language, and writes the view's text from starStr and
 * the back icon description from backStr.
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
import com.game.mail.widget.ColorHeaderView
import com.game.mail.widget.SwitchButton
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for activity_contract_setting: one view model variable, one observed LiveData (the language strings) and
 * 15 mapped views.
 */
class ActivityContractSettingBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityContractSettingBinding(
    bindingComponent, root, 1
    , bindings[1] as ColorHeaderView?
    , bindings[2] as ImageView?
    , bindings[3] as View?
    , bindings[4] as View?
    , bindings[5] as View?
    , bindings[6] as SwitchButton?
    , bindings[7] as SwitchButton?
    , bindings[8] as SwitchButton?
    , bindings[9] as ToolbarWithStatus?
    , bindings[10] as TextView?
    , bindings[11] as TextView?
    , bindings[12] as TextView?
    , bindings[13] as TextView?
) {

    // the starred switch's label (no field: the code does not read it)
    private val mboundView14 = bindings[14] as TextView

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        // Index 14 has no entry in sViewsWithIds, so mapBindings found this view by its binding
        // tag.
        this.mboundView14.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills 15 slots: 0 is the root, 1 to 13 are found by id and 14 by tag.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; dropping other pending bits loses nothing, because any bit
            // in 0x7 starts the same full pass.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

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

    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            // ORs so that a pending language bit survives until the next pass.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // BR id 1 is the same id setVariable accepts; it tells observers of this binding that
        // getViewModel changed.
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
            // fieldId 0 is what a LiveData change reports; returning true makes ViewDataBinding
            // queue the rebind.
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Reads and clears in one locked step, so a bit set while views are being written starts
        // its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // A language change alone leaves 0x1, and 0x1 and 0x7 = 0x1, which is nonzero, so every
        // trigger runs the whole block.
        if ((dirtyFlags and 0x7L) != 0L) {
            // LiveData is only observed while a lifecycle owner is set on this binding; without
            // one, language changes never reach onFieldChange.
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // This is null before the LiveData is first set, and then both texts below are set to
            // null.
            val language = viewModelLanguage?.value
            this.mboundView14.text = language?.starStr
            this.i.backIcon?.contentDescription = language?.backStr
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.a, 1)
            sViewsWithIds.put(R.id.b, 2)
            sViewsWithIds.put(R.id.c, 3)
            sViewsWithIds.put(R.id.d, 4)
            sViewsWithIds.put(R.id.e, 5)
            sViewsWithIds.put(R.id.f, 6)
            sViewsWithIds.put(R.id.g, 7)
            sViewsWithIds.put(R.id.h, 8)
            sViewsWithIds.put(R.id.i, 9)
            sViewsWithIds.put(R.id.j, 10)
            sViewsWithIds.put(R.id.k, 11)
            sViewsWithIds.put(R.id.l, 12)
            sViewsWithIds.put(R.id.m, 13)
        }
    }
}
