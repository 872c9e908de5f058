/*
 * Keeps four texts on the transfer screen in step with the ConfigViewModel language strings: the
 * address hint, the error text, the all-balance label and the confirm label. setViewModel and
 * language changes set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, moves the LiveData observer to the current model's language and
 * writes the four texts. Bit 0x1 marks a language change, 0x2 a new view model and 0x4 a full
 * invalidation.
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
import androidx.lifecycle.LiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel

/**
 * Binding for fragment_wallet_transfer: one view model variable, one observed LiveData (the language strings) and 12
 * mapped views; a (address), b (amount) and i
 * (gas) are the same views as etAddress, etAmount and tvGas.
 */
class FragmentWalletTransferBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentWalletTransferBinding(
    bindingComponent, root, 1
    , bindings[4] as TextView?
    , bindings[5] as TextView?
    , bindings[3] as TextView?
    , bindings[4] as EditText?
    , bindings[5] as EditText?
    , bindings[11] as TextView?
    , bindings[7] as ImageView?
    , bindings[8] as TextView?
    , bindings[9] as TextView?
    , bindings[10] as TextView?
    , bindings[11] as TextView?
    , bindings[12] as TextView?
    , bindings[13] as TextView?
    , bindings[14] as TextView?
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
     * mapBindings fills 15 slots: the root at 0 and the ids in sViewsWithIds at 3 to 5 and 7 to
     * 14. The primary constructor reads slots 4, 5 and 11 twice. EditText extends TextView, so
     * both the TextView and EditText casts of slots 4 and 5 succeed on one view.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed. The flags start at -1, and 0x4 alone forces one full
            // pass.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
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
            // ORed so that pending bits survive. After init, 0x4 | 0x2 = 0x6, which the 0x7 mask
            // in executeBindings accepts.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies listeners for variable 1. requestRebind then schedules executeBindings instead
        // of running it immediately.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            // fieldId 0 is a change of the whole LiveData value. Bit 0x1 alone still passes the
            // 0x7 mask.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            // Returning true makes the framework schedule a rebind for this change.
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change during this
            // pass then sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // A null view model gives null here. The hint is then removed and the three texts are
            // set to empty.
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // value stays null until the LiveData is first set. Updates reach onFieldChange only
            // while a lifecycle owner is set on this binding.
            val language = viewModelLanguage?.value
            // the address field, its error, the whole balance and the next step (the checks and the confirmation)
            this.etAddress.hint = language?.toAddressStr
            // tvToAddressError receives its text on every pass, whether or not it is visible.
            this.tvToAddressError.text = language?.transferToAddressError
            this.tvAll.text = language?.allSearchStr
            this.btnConfirm.text = language?.nextStepStr
        }
    }

    companion object {
        /**
         * Maps each view id to its slot in the mapBindings array. The slots must agree with the
         * constructor's indices: 4 feeds etAddress and a, 5 feeds etAmount and b, and 11 feeds
         * tvGas and i.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.btnConfirm, 3)
            sViewsWithIds.put(R.id.etAddress, 4)
            sViewsWithIds.put(R.id.etAmount, 5)
            sViewsWithIds.put(R.id.ivCoin, 7)
            sViewsWithIds.put(R.id.tvAll, 8)
            sViewsWithIds.put(R.id.tvBalance, 9)
            sViewsWithIds.put(R.id.tvFee, 10)
            sViewsWithIds.put(R.id.tvGas, 11)
            sViewsWithIds.put(R.id.tvGasUsd, 12)
            sViewsWithIds.put(R.id.tvSymbol, 13)
            sViewsWithIds.put(R.id.tvToAddressError, 14)
        }
    }
}
