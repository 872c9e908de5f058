/*
 * Connects the views of fragment_receive_mail to a ConfigViewModel variable through a 64-bit dirty
 * mask guarded by the binding's own monitor. The secondary constructor lets mapBindings collect 9
 * view slots, which the private constructor passes to the base class by position; init then
 * schedules the first pass. setViewModel ORs in bit 0x1 and asks for a rebind, while invalidateAll
 * replaces the whole mask with 0x2. executeBindings only takes the mask and zeroes it under the
 * same lock, writing nothing to the views, so hasPendingBindings turns false after each pass.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.game.mail.R
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for fragment_receive_mail: one view model variable and 9 mapped views. The code field is read as
 * etCode and a: one view.
 */
class FragmentReceiveMailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentReceiveMailBinding(
    bindingComponent, root, 0
    , bindings[3] as TextView?
    , bindings[2] as TextView?
    , bindings[3] as EditText?
    , bindings[4] as ImageView?
    , bindings[5] as ToolbarWithStatus?
    , bindings[6] as TextView?
    , bindings[7] as TextView?
    , bindings[8] as TextView?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        // setRootTag marks root as owned by this binding, so DataBindingUtil.getBinding on that
        // view returns this instance instead of a new one.
        setRootTag(root)
        // Runs after the -1 initializer of mDirtyFlags, so the all-bits start value is replaced
        // here by 0x2 before any pass can run.
        invalidateAll()
    }

    /**
     * Public entry used by inflate and bind: mapBindings walks root once and returns 9 slots,
     * filling 2 to 8 from the ids in sViewsWithIds and 0 with the root LinearLayout that init
     * casts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Assigns rather than ORs, so any bit set earlier is dropped and only 0x2 remains;
     * requestRebind then schedules executeBindings for a later frame.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Reads under the lock so the answer agrees with setViewModel or executeBindings running on
     * another thread; any non-zero mask, including the initial -1, counts as pending.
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
            // A value that is neither null nor a ConfigViewModel fails this cast with
            // ClassCastException instead of returning false.
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The model is stored before the bit is set, so a pass started by the rebind reads the new
     * value; notifyPropertyChanged(1) tells property listeners the viewModel changed.
     */
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // The base constructor was given 0 local fields, so no observer slot exists and this
        // always returns false.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Copy and clear happen in one locked step, so a bit set by another thread after this
            // point survives for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each value is the slot index mapBindings fills for that id, and must equal the index
            // the private constructor casts for the same view.
            sViewsWithIds.put(R.id.btnConfirm, 2)
            sViewsWithIds.put(R.id.etCode, 3)
            sViewsWithIds.put(R.id.ivDeleteAddress, 4)
            sViewsWithIds.put(R.id.titleBar, 5)
            sViewsWithIds.put(R.id.tvError, 6)
            sViewsWithIds.put(R.id.tvTip, 7)
            sViewsWithIds.put(R.id.tvTitle, 8)
        }
    }
}
