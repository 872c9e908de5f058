/*
 * Writes the theme screen's localized texts from the view model's language LiveData, using the
 * same flag bits as the other screens: 0x1 for a language change, 0x2 for a new view model and 0x4
 * for invalidateAll. onFieldChange handles the single observed slot inline. executeBindings reads
 * the LiveData and writes the views in one guarded block. All the other views in the layout are
 * only mapped, for the code that holds the binding to drive.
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
import com.game.mail.widget.ToolbarWithStatus
import com.game.mail.widget.shape.ShapeView

/**
 * Binding for activity_theme: one view model variable, one observed LiveData (the language strings) and 20 mapped
 * views; Save and the preview button show their words.
 */
class ActivityThemeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityThemeBinding(
    bindingComponent, root, 1
    , bindings[1] as ColorHeaderView?
    , bindings[2] as ImageView?
    , bindings[3] as ImageView?
    , bindings[4] as ShapeView?
    , bindings[5] as ToolbarWithStatus?
    , bindings[6] as TextView?
    , bindings[7] as View?
    , bindings[8] as View?
    , bindings[9] as View?
    , bindings[10] as View?
    , bindings[11] as View?
    , bindings[12] as View?
    , bindings[13] as View?
    , bindings[14] as View?
    , bindings[15] as View?
    , bindings[16] as View?
    , bindings[17] as View?
    , bindings[18] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Slot 19 is held here rather than in the base class, so no outside code reaches it through
     * the binding; the non-null cast requires the tvSave id in the layout.
     */
    private val tvSave = bindings[19] as TextView

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        // Only the root carries a binding tag, since every other view is found by id, so no other
        // tag needs clearing.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 20 slots: the root at 0, plus the 19 ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because 0x4 alone passes the 0x7 mask.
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
            // ORed so that a pending language bit is kept; flags 0x1 become 0x3.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies listeners of bindable property 1 and then schedules executeBindings.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            // Example: a posted language value arrives as localFieldId 0 and fieldId 0, sets bit
            // 0x1 and returns true so that a rebind is scheduled; any other pair returns false and
            // leaves the flags alone.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshot and reset happen under one lock, so a change during the pass sets new bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Any of the three bits rebinds everything. With flags 0 the block is skipped and the
        // views keep their text.
        if ((dirtyFlags and 0x7L) != 0L) {
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // value is null until the LiveData is first set, and then all three texts are set to
            // null.
            val language = viewModelLanguage?.value
            this.tvSave.text = language?.saveStr
            // subTitleText and backIcon may be null, and then that write is skipped.
            this.titleBar.subTitleText?.text = language?.previewStr
            this.titleBar.backIcon?.contentDescription = language?.backStr
        }
    }

    /**
     * Slot 0 is the root, so the ids start at 1; tvSave's slot 19 is the last of the 20 passed to
     * mapBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.avatarView, 1)
            sViewsWithIds.put(R.id.ivColorBg, 2)
            sViewsWithIds.put(R.id.ivPlus, 3)
            sViewsWithIds.put(R.id.shapeThemeColor, 4)
            sViewsWithIds.put(R.id.titleBar, 5)
            sViewsWithIds.put(R.id.tvAccount, 6)
            sViewsWithIds.put(R.id.vColor029688, 7)
            sViewsWithIds.put(R.id.vColor02BCD3, 8)
            sViewsWithIds.put(R.id.vColor2397F4, 9)
            sViewsWithIds.put(R.id.vColor3E50B2, 10)
            sViewsWithIds.put(R.id.vColor4FB051, 11)
            sViewsWithIds.put(R.id.vColor617C8D, 12)
            sViewsWithIds.put(R.id.vColor673BB8, 13)
            sViewsWithIds.put(R.id.vColor9A29AF, 14)
            sViewsWithIds.put(R.id.vColorE91F63, 15)
            sViewsWithIds.put(R.id.vColorFE9903, 16)
            sViewsWithIds.put(R.id.vColorFFFFFF, 17)
            sViewsWithIds.put(R.id.vSelected, 18)
            sViewsWithIds.put(R.id.tvSave, 19)
        }
    }
}
