/*
 * Fills the import screen's hint and button texts from the view model's language strings: the
 * password hint, the confirm-password hint and the confirm label. setViewModel sets bit 0x2, a
 * change in the observed language LiveData sets 0x1 and invalidateAll sets 0x4, each asking for a
 * rebind. executeBindings takes the bits under the lock and, when any is set, moves the slot 0
 * observer to the current model's language and writes the three texts. The other fields are only
 * located.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel

/**
 * Binding for fragment_wallet_import: one view model variable, one observed LiveData (the language strings) and
 * 9 mapped views; contentInput, passwordInput, tvShowPassword and walletNameInput are the same views as etContent,
 * etPassword, tvShow and etWalletName.
 */
class FragmentWalletImportBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentWalletImportBinding(
    bindingComponent, root, 1
    , bindings[2] as TextView?
    , bindings[3] as EditText?
    , bindings[1] as EditText?
    , bindings[1] as EditText?
    , bindings[5] as EditText?
    , bindings[6] as EditText?
    , bindings[5] as EditText?
    , bindings[8] as TextView?
    , bindings[8] as TextView?
    , bindings[10] as TextView?
    , bindings[11] as View?
    , bindings[6] as EditText?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        // Of the non-root views only contentInput, in slot 1, is located by its binding tag, so
        // only its tag and the root's need clearing.
        this.contentInput.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings sizes the array at 13; slot 0 is the root LinearLayout, slot 1 is contentInput,
     * and the others come from the ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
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
            // Throws ClassCastException for a non-null value of another type; null clears the
            // model and, on the next pass, the three texts.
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
            // Example: flags of 0x4 after construction become 0x6. The next executeBindings copies
            // 0x6, resets the field and rebinds, since 0x6 and 0x7 is nonzero.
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
        // Only slot 0 is ever registered; any other id returns false, so no rebind follows.
        return false
    }

    private fun onChangeViewModelLanguage(ViewModelLanguage: MutableLiveData<LanguageStr>?, fieldId: Int): Boolean {
        // LiveData changes arrive with fieldId 0; returning true tells the base class to request a
        // rebind.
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
            // Resetting under the lock lets a change made during the pass set new bits and trigger
            // another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once so one pass never mixes two models; a concurrent setViewModel sets 0x2 and
        // gets its own pass.
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null

        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
        }
        // Same mask as the block above; a lone language change, 0x1, still rewrites all three
        // texts.
        if ((dirtyFlags and 0x7L) != 0L) {
            // the content's hint follows the import type (WalletImportFragment)
            this.etPassword.hint = viewModelLanguageGet?.inputWalletPassWordTipStr
            // Null values, from a missing model or language, clear the hints and the label rather
            // than leaving old text.
            this.confirmPasswordInput.hint = viewModelLanguageGet?.repasswordErrorTipStr
            this.btnConfirm.text = viewModelLanguageGet?.walletImportStr
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.btnConfirm, 2)
            sViewsWithIds.put(R.id.confirmPasswordInput, 3)
            sViewsWithIds.put(R.id.etPassword, 5)
            sViewsWithIds.put(R.id.etWalletName, 6)
            sViewsWithIds.put(R.id.tvShow, 8)
            sViewsWithIds.put(R.id.tvStrengthProgress, 10)
            sViewsWithIds.put(R.id.vStrengthProgress, 11)
        }
    }
}
