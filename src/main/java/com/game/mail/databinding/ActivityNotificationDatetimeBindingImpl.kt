/*
 * Concrete data binding for activity_notification_datetime that writes five language strings:
 * three privately kept labels, the public timeText and the title bar back icon's description.
 * mapBindings fills 12 slots. Slots 1 to 8 go to the abstract parent, slots 9 to 11 become the
 * private labels, and slot 0 is the root LinearLayout. The dirty bits (0x1 language changed, 0x2
 * new view model, 0x4 invalidated) decide whether executeBindings runs its one block, which
 * re-observes the current language LiveData and sets every string.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.SwitchButton
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for activity_notification_datetime: one view model variable, one observed LiveData (the language strings)
 * and 12 mapped views; the rows show their labels.
 */
class ActivityNotificationDatetimeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityNotificationDatetimeBinding(
    bindingComponent, root, 1
    , bindings[1] as ConstraintLayout?
    , bindings[2] as ConstraintLayout?
    , bindings[3] as ConstraintLayout?
    , bindings[4] as SwitchButton?
    , bindings[5] as TextView?
    , bindings[6] as ToolbarWithStatus?
    , bindings[7] as TextView?
    , bindings[8] as TextView?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Slots 9 to 11 are not in sViewsWithIds, so their layout tags locate these views; the
     * non-null cast throws if a slot is empty.
     */
    private val switchLabel = bindings[9] as TextView

    private val dateLabel = bindings[10] as TextView

    private val settingLabel = bindings[11] as TextView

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
     * Maps 12 slots from root before the private constructor reads them.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the flags, since invalidation needs no other bit; 0x4 alone passes the
            // 0x7 test.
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
            // ORs in 0x2 so pending bits stay; right after construction this gives 0x6.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            // Both ids must be 0, because slot 0 is the language LiveData and LiveData changes
            // come with field id 0; returning true tells the base class to rebind.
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
            // Taken and cleared together under the lock, so a change arriving during the pass sets
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // A null view model, LiveData or value makes every string below null, clearing the
            // text instead of keeping old words.
            val language = viewModelLanguage?.value
            this.switchLabel.text = language?.openNoticeStr
            this.dateLabel.text = language?.weekStr
            this.timeText.text = language?.timeStr
            this.settingLabel.text = language?.goSettingStr
            // Skipped when the toolbar has no back icon.
            this.titleBar.backIcon?.contentDescription = language?.backStr
        }
    }

    companion object {
        /**
         * Slots 1 to 8 by view id; root and the three label slots are absent because their tags
         * locate them.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.clDate, 1)
            sViewsWithIds.put(R.id.clSetting, 2)
            sViewsWithIds.put(R.id.clTime, 3)
            sViewsWithIds.put(R.id.switchNotification, 4)
            sViewsWithIds.put(R.id.timeText, 5)
            sViewsWithIds.put(R.id.titleBar, 6)
            sViewsWithIds.put(R.id.tvDate, 7)
            sViewsWithIds.put(R.id.tvTime, 8)
        }
    }
}
