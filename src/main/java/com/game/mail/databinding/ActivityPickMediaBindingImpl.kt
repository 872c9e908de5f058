/*
 * Takes the views found by id in the inflated layout, hands them to the abstract base, and tracks
 * whether a binding pass is due. That state lives in mDirtyFlags. Bit 0x1 is set when a view model
 * is assigned and 0x2 by invalidateAll, and each set schedules executeBindings through
 * requestRebind. executeBindings only takes and clears those bits under the same lock, so
 * hasPendingBindings turns false after a pass. No view is written from the model here.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.viewmodel.ConfigViewModel

/**
 * Binding for activity_pick_media: one view model variable and 9 mapped views.
 */
class ActivityPickMediaBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityPickMediaBinding(
    bindingComponent, root, 0
    // the folder title goes by three names (dirNameText, dirTitle, tvDir): one view, whose arrow the toggles set
    , bindings[6] as TextView?
    , bindings[6] as TextView?
    , bindings[3] as ImageView?
    , bindings[4] as RecyclerView?
    , bindings[5] as RecyclerView?
    , bindings[6] as TextView?
    , bindings[7] as TextView?
    , bindings[8] as View?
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
     * Used by the runtime: mapBindings walks the root and fills a 9-slot array, slot 0 with the
     * LinearLayout untagged in init and the other slots with the views whose ids sViewsWithIds
     * lists.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so every earlier bit, including the -1 from construction,
            // collapses to the single full-refresh bit.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts, including the -1 from construction, so a new binding reports
            // pending work until its first pass.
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
        // A non-null value of another type makes the cast below throw ClassCastException rather
        // than return false.
        if (1 == variableId) {
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: ConfigViewModel?) {
        // The field is written before the flag so that the pass scheduled below reads the new
        // model; null is accepted and clears it.
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // The base receives a local field count of 0, so no observable is ever registered and no
        // change can arrive here.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Reading and clearing under one lock means a bit set by another thread during a pass
            // is either taken here or kept for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.dirNameText, 1)
            sViewsWithIds.put(R.id.dirTitle, 2)
            sViewsWithIds.put(R.id.ivBack, 3)
            sViewsWithIds.put(R.id.rvDir, 4)
            sViewsWithIds.put(R.id.rvImage, 5)
            sViewsWithIds.put(R.id.tvDir, 6)
            sViewsWithIds.put(R.id.tvTitle, 7)
            sViewsWithIds.put(R.id.vStatusBar, 8)
        }
    }
}
