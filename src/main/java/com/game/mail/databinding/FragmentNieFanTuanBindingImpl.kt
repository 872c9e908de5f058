/*
 * Keeps the fragment_nie_fan_tuan views in step with a ConfigViewModel and its language LiveData.
 * Three events each OR one bit into mDirtyFlags and ask for a rebind: a new language value sets
 * 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings then takes and clears all
 * the bits at once, moves the single observer to the current model's language, and writes the
 * current strings into the restart tip, the icon descriptions and several labels. Every read and
 * write of mDirtyFlags happens inside synchronized(this), so a change reported during a pass is
 * kept for the next pass.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding for fragment_nie_fan_tuan: one view model variable, one observed LiveData (the language strings) and
 * 35 mapped views; the buttons show their words. The run's timer reads the start button as actionImage, the
 * points as amountText, the countdown as countdownText and the progress as progressBar: each pair is one view.
 */
class FragmentNieFanTuanBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentNieFanTuanBinding(
    bindingComponent, root, 1
    , bindings[11] as ImageView?
    , bindings[24] as TextView?
    , bindings[4] as ConstraintLayout?
    , bindings[20] as TextView?
    , bindings[6] as ImageView?
    , bindings[7] as ImageView?
    , bindings[8] as ImageView?
    , bindings[9] as ImageView?
    , bindings[10] as ImageView?
    , bindings[11] as ImageView?
    , bindings[12] as ProgressBar?
    , bindings[12] as ProgressBar?
    , bindings[14] as SmartRefreshLayout?
    , bindings[15] as RecyclerView?
    , bindings[16] as TextView?
    , bindings[17] as TextView?
    , bindings[18] as TextView?
    , bindings[19] as TextView?
    , bindings[20] as TextView?
    , bindings[21] as TextView?
    , bindings[22] as TextView?
    , bindings[23] as TextView?
    , bindings[24] as TextView?
    , bindings[25] as TextView?
    , bindings[26] as TextView?
    , bindings[27] as TextView?
    , bindings[28] as TextView?
    , bindings[29] as TextView?
    , bindings[30] as TextView?
    , bindings[1] as TextView?
    , bindings[31] as TextView?
    , bindings[32] as View?
    , bindings[33] as View?
    , bindings[34] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        // Slot 0 (the root) and slot 1 (tvRestart) have no entry in sViewsWithIds, so they are the
        // views found by tag. The root is cast to LinearLayout, so the layout root must be one.
        this.tvRestart.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings walks the tree once and fills a 35-slot array, putting views with ids at the
     * slots named in sViewsWithIds. The primary constructor never reads slots 2, 3, 5 or 13.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds))

    /**
     * Replaces the flags with 0x4 rather than ORing it in. 0x4 lies inside the 0x7 mask, so the
     * next pass rewrites every view even if neither the model nor the language changed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returns true from construction, because the flags start at -1, until the first
     * executeBindings clears them. It is true again after any setViewModel, language change or
     * invalidateAll.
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
        // If id 1 comes with a value that is not a ConfigViewModel, the cast throws instead of
        // returning false.
        if (1 == variableId) {
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * For example, on a fresh binding -1 or 0x2 stays -1. After a pass the flags are 0, so this
     * call leaves 0x2, and 0x2 and 0x7 is non-zero, so the pass rebinds.
     */
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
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

    /**
     * Only fieldId 0, a change of the LiveData's value, sets bit 0x1. The true result lets the
     * base class schedule executeBindings. Any other fieldId changes nothing.
     */
    private fun onChangeViewModelLanguage(ViewModelLanguage: MutableLiveData<LanguageStr>?, fieldId: Int): Boolean {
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
        // Copying and zeroing the flags in one locked step means bits set during this pass survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageNieFanTuanReStartTipStr: String? = null

        // The mask covers all three bits, so any reason to rebind redoes every view. If the model
        // or the language value is null, every string below stays null and the views are cleared.
        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            if (viewModelLanguage != null) {
                // The value is read once, so every view in this pass shows strings from the same
                // LanguageStr.
                viewModelLanguageGet = viewModelLanguage.value
            }
            if (viewModelLanguageGet != null) {
                viewModelLanguageNieFanTuanReStartTipStr = viewModelLanguageGet.nieFanTuanReStartTipStr
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // TextViewBindingAdapter leaves the view alone when the text is unchanged, while the
            // lines below assign on every pass.
            TextViewBindingAdapter.setText(this.tvRestart, viewModelLanguageNieFanTuanReStartTipStr)
            // The icons take these strings only as content descriptions, which changes what
            // accessibility services announce, not what is drawn.
            this.ivHelp.contentDescription = viewModelLanguageGet?.fanTuanAlertTitleStr
            this.ivNotify.contentDescription = viewModelLanguageGet?.openNoticeStr
            this.ivRefresh.contentDescription = viewModelLanguageGet?.refreshStr
            this.ivInvite.contentDescription = viewModelLanguageGet?.inviteShareBtnTitle
            this.tvInvite.text = viewModelLanguageGet?.inviteAlertTitleStr
            this.tvFriendTip.text = viewModelLanguageGet?.inviteCountTipStr
            (this.vShareCode as TextView).text = viewModelLanguageGet?.myFanYouStr
            this.tvApplyAlias.text = viewModelLanguageGet?.areaCountStr
            this.tvBuyAlias.text = viewModelLanguageGet?.NFTExchangeStr
            (this.vPrivate as TextView).text = viewModelLanguageGet?.historyStr
        }
    }

    companion object {
        /**
         * One table is shared by all instances and filled once when the class loads. It maps each
         * view id to its slot in the bindings array.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.clContent, 4)
            sViewsWithIds.put(R.id.ivGuide, 6)
            sViewsWithIds.put(R.id.ivHelp, 7)
            sViewsWithIds.put(R.id.ivInvite, 8)
            sViewsWithIds.put(R.id.ivNotify, 9)
            sViewsWithIds.put(R.id.ivRefresh, 10)
            // Slot 11 is also read for actionImage. Likewise, 12 serves both pbProgress and
            // progressBar.
            sViewsWithIds.put(R.id.ivStart, 11)
            sViewsWithIds.put(R.id.pbProgress, 12)
            sViewsWithIds.put(R.id.refreshLayout, 14)
            sViewsWithIds.put(R.id.rvFriend, 15)
            sViewsWithIds.put(R.id.tvActiveCount, 16)
            sViewsWithIds.put(R.id.tvAllUser, 17)
            sViewsWithIds.put(R.id.tvApplyAlias, 18)
            sViewsWithIds.put(R.id.tvBuyAlias, 19)
            sViewsWithIds.put(R.id.tvCountdown, 20)
            sViewsWithIds.put(R.id.tvDayActiveUser, 21)
            sViewsWithIds.put(R.id.tvFriendTip, 22)
            sViewsWithIds.put(R.id.tvGuide, 23)
            sViewsWithIds.put(R.id.tvIntegral, 24)
            sViewsWithIds.put(R.id.tvInvitationReward, 25)
            sViewsWithIds.put(R.id.tvInvite, 26)
            sViewsWithIds.put(R.id.tvInviteCount, 27)
            sViewsWithIds.put(R.id.tvMyFanYou, 28)
            sViewsWithIds.put(R.id.tvRate, 29)
            sViewsWithIds.put(R.id.tvRateTip, 30)
            sViewsWithIds.put(R.id.tvUserRate, 31)
            sViewsWithIds.put(R.id.vPrivate, 32)
            sViewsWithIds.put(R.id.vShareCode, 33)
            sViewsWithIds.put(R.id.vStatusBar, 34)
        }
    }
}
