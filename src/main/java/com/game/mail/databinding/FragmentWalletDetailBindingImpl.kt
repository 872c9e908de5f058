/*
 * Keeps eight action labels in step with the view model's language strings. Three dirty bits drive
 * the flow: 0x1 when the observed language LiveData reports a change, 0x2 when a new view model is
 * set, and 0x4 from invalidateAll. Each bit leads to executeBindings, which takes the bits,
 * re-registers the observer on the current model's language and writes every label from its
 * current value. The observer slot and the dirty word are the state shared between the change
 * callbacks and the binding pass, and the callbacks touch the word under the binding's lock.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel

/**
 * Binding for fragment_wallet_detail: one view model variable, one observed LiveData (the language strings) and
 * 12 mapped views; walletName and walletNameText are the same view as tvWalletName.
 */
class FragmentWalletDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentWalletDetailBinding(
    bindingComponent, root, 1
    , bindings[9] as ImageView?
    , bindings[10] as TextView?
    , bindings[1] as TextView?
    , bindings[7] as TextView?
    , bindings[2] as TextView?
    , bindings[3] as TextView?
    , bindings[4] as TextView?
    , bindings[8] as TextView?
    , bindings[5] as TextView?
    , bindings[6] as TextView?
    , bindings[11] as TextView?
    , bindings[11] as TextView?
    , bindings[11] as TextView?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        this.tvBackupWallet.setTag(null)
        this.tvDeleteWallet.setTag(null)
        this.tvExportKeystore.setTag(null)
        this.tvExportMnemonics.setTag(null)
        this.tvResetPassword.setTag(null)
        this.tvShareWallet.setTag(null)
        this.tvChangePassword.setTag(null)
        this.tvExportPrivateKey.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Indices 1 to 8 are located through the bound views' tags, and indices 9 to 11 through
     * sViewsWithIds. The size 12 is one more than the highest index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the whole word and drops any 0x1 or 0x2 bits, since 0x4 alone already
            // makes the next pass rebuild everything.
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
            // A value of another type makes the cast throw instead of returning false.
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: ConfigViewModel?) {
        // The model is stored before the flag is raised, so a pass started by the rebind request
        // reads the new model.
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Id 1 matches the id setVariable accepts, so observers of the binding see the model
        // change.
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
        // A whole-value change of the LiveData arrives as field id 0. Any other id leaves the
        // flags alone and returns false, so no rebind is requested.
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
            // Taking and clearing the flags inside the lock means a change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageWalletBackupMnemonicsTitleStr: String? = null
        var viewModelLanguageDeleteStr: String? = null
        var viewModelLanguageWalletKeystoreStr: String? = null
        var viewModelLanguageWalletMnemonicsStr: String? = null
        var viewModelLanguageWalletResetPasswordStr: String? = null
        var viewModelLanguageShareStr: String? = null
        var viewModelLanguageChangePasswordStr: String? = null
        var viewModelLanguageWalletImportPrivateKeyStr: String? = null

        // Every bit selects the same full recompute. Example: a fresh binding given a model holds
        // 0x4 or 0x2, which is 0x6, and 0x6 and 0x7 is 0x6, so all eight labels are written.
        if ((dirtyFlags and 0x7L) != 0L) {
            // With no model, viewModelLanguage stays null, and so does every label string.
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // The value is read during the pass rather than captured at registration, so a pass
            // after a language change picks up the new strings.
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
            // While the LiveData holds no value, all eight strings stay null and are still passed
            // to setText.
            if (viewModelLanguageGet != null) {
                viewModelLanguageWalletBackupMnemonicsTitleStr = viewModelLanguageGet.walletBackupMnemonicsTitleStr
                viewModelLanguageDeleteStr = viewModelLanguageGet.deleteStr
                viewModelLanguageWalletKeystoreStr = viewModelLanguageGet.walletKeystoreStr
                viewModelLanguageWalletMnemonicsStr = viewModelLanguageGet.walletMnemonicsStr
                viewModelLanguageWalletResetPasswordStr = viewModelLanguageGet.walletResetPasswordStr
                viewModelLanguageShareStr = viewModelLanguageGet.shareStr
                viewModelLanguageChangePasswordStr = viewModelLanguageGet.changePasswordStr
                viewModelLanguageWalletImportPrivateKeyStr = viewModelLanguageGet.walletImportPrivateKeyStr
            }
        }
        // This uses the same mask as the block above, so labels are written on every pass that
        // found any bit set, even when the values are null.
        if ((dirtyFlags and 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBackupWallet, viewModelLanguageWalletBackupMnemonicsTitleStr)
            TextViewBindingAdapter.setText(this.tvDeleteWallet, viewModelLanguageDeleteStr)
            TextViewBindingAdapter.setText(this.tvExportKeystore, viewModelLanguageWalletKeystoreStr)
            TextViewBindingAdapter.setText(this.tvExportMnemonics, viewModelLanguageWalletMnemonicsStr)
            TextViewBindingAdapter.setText(this.tvResetPassword, viewModelLanguageWalletResetPasswordStr)
            TextViewBindingAdapter.setText(this.tvShareWallet, viewModelLanguageShareStr)
            TextViewBindingAdapter.setText(this.tvChangePassword, viewModelLanguageChangePasswordStr)
            // ivWalletIcon, tvAddress and tvWalletName get nothing here and keep whatever the
            // layout or callers set.
            TextViewBindingAdapter.setText(this.tvExportPrivateKey, viewModelLanguageWalletImportPrivateKeyStr)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Indices 9 to 11 must match the constructor's bindings[9], bindings[10] and
            // bindings[11] casts into the base class's fields.
            sViewsWithIds.put(R.id.ivWalletIcon, 9)
            sViewsWithIds.put(R.id.tvAddress, 10)
            sViewsWithIds.put(R.id.tvWalletName, 11)
        }
    }
}
