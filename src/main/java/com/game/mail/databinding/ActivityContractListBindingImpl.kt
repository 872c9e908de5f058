/*
 * Keeps the dirty state for the contract list layout without writing any view from the model.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each requests a rebind.
 * executeBindings only snapshots and clears the flags under the lock. Slot 3 is passed twice, so c
 * and titleBar are the same object, and a change made through either name shows in both.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for activity_contract_list: one view model variable and 4 mapped views; the toolbar is both c and
 * titleBar.
 */
class ActivityContractListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityContractListBinding(
    bindingComponent, root, 0
    , bindings[1] as EditText?
    , bindings[2] as RecyclerView?
    , bindings[3] as ToolbarWithStatus?
    , bindings[3] as ToolbarWithStatus?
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
     * mapBindings gets 4 slots: the highest index 3 plus one, and slot 0 is the root LinearLayout.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    /**
     * Overwrites the flags with 0x2, the full-rebind bit in this two-bit scheme.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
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

    /**
     * Bit 0x1 marks the new model. Listeners on property 1 are notified, and a rebind is
     * requested.
     */
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Returns false for every change, because no observable field is ever registered.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Writes no view. Zeroing the flags is what makes hasPendingBindings return false afterwards.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Only three ids are listed, so titleBar has no slot of its own and reuses slot 3.
         */
        init {
            sViewsWithIds.put(R.id.a, 1)
            sViewsWithIds.put(R.id.b, 2)
            sViewsWithIds.put(R.id.c, 3)
        }
    }
}
