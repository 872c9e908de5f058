/*
 * Binds the mail-server configuration form to a ConfigViewModel, filling the titles, hints and
 * labels of the inputs, the login button and two section labels from the view model's language
 * LiveData. Setting the view model, a new language value and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock, reads the current LanguageStr and pushes its strings into the views. The language LiveData
 * is observed as local field 0, and onFieldChange turns its changes back into a dirty bit, so a
 * language switch redraws every text without a new view model.
 */
package com.game.mail.databinding

import app.adapter.ToolbarBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.SwitchButton
import com.game.mail.widget.TitleWithInputView
import com.google.android.material.R

/**
 * Receives the 14 views found by mapBindings, indexed by slot. Slots 1 to 3, 5, 6 and 8 to 13 go
 * to the superclass fields, while slots 0, 4 and 7 are handled in init. The 1 passed up is the
 * number of observed local fields, matching the single language LiveData.
 */
class FragmentConfigBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentConfigBinding(
    bindingComponent, root, 1
    , bindings[1] as TitleWithInputView?
    , bindings[2] as TitleWithInputView?
    , bindings[6] as TitleWithInputView?
    , bindings[9] as TitleWithInputView?
    , bindings[5] as TitleWithInputView?
    , bindings[8] as TitleWithInputView?
    , bindings[3] as TitleWithInputView?
    , bindings[11] as LinearLayout?
    , bindings[10] as AppCompatTextView?
    , bindings[12] as SwitchButton?
    , bindings[13] as SwitchButton?
) {

    // views
    val mboundView4: AppCompatTextView
    val mboundView7: AppCompatTextView
    // dirty flag
    var mDirtyFlags = -1L

    init {
        this.mailAddressInput.setTag(null)
        this.passwordInput.setTag(null)
        this.receivePortInput.setTag(null)
        this.sendPortInput.setTag(null)
        this.receiveServerInput.setTag(null)
        this.sendServerInput.setTag(null)
        this.userNameInput.setTag(null)
        this.loginButton.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        // Slots 4 and 7 have no field in the superclass, so they are kept here to receive the
        // receive-server and send-server section labels.
        this.mboundView4 = bindings[4] as AppCompatTextView
        this.mboundView4.setTag(null)
        this.mboundView7 = bindings[7] as AppCompatTextView
        this.mboundView7.setTag(null)
        setRootTag(root)
        // Runs last, after every view is assigned, so the first full bind finds all of them.
        invalidateAll()
    }

    /**
     * mapBindings walks the root and fills the 14 slots, using sViewsWithIds for the three views
     * it locates by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means rebind everything. Assigning it replaces the other bits, and nothing
            // is lost by that because executeBindings treats 0x1, 0x2 and 0x4 the same way.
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 1 is the view model. Any other id returns false, telling the caller the
        // variable is not part of this layout.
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
            // Bit 0x2 records a new view model. The old language LiveData stays observed until
            // executeBindings registers slot 0 again with the new one.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the language LiveData registered in executeBindings. Other field
            // ids report no change.
            0 ->
                return onChangeViewModelLanguageStr(obj as MutableLiveData<LanguageStr>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelLanguageStr(ViewModelLanguageStr: MutableLiveData<LanguageStr>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets bit 0x1. Returning true reports the change, so a rebind follows.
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModelLanguageLoginStr: String? = null
        var viewModelLanguagePortStr: String? = null
        var viewModelLanguageServerStr: String? = null
        var viewModelLanguageReceiveServerStr: String? = null
        var viewModelLanguageMailAddressStr: String? = null
        var viewModelLanguageInputYourMailNickNameStr: String? = null
        val viewModel = mViewModel
        var viewModelLanguagePasswordStr: String? = null
        var viewModelLanguageInputYourMailSecretStr: String? = null
        var viewModelLanguageSendServerStr: String? = null
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageUserNameOptionalStr: String? = null
        var viewModelLanguageUserNameStr: String? = null
        var viewModelLanguageGet: LanguageStr? = null

        // All three bits lead to the same full read. For example, a language change alone (0x1)
        // still rereads every string.
        if ((dirtyFlags and 0x7L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.language
                    viewModelLanguage = viewModel.language
                }
                // This is called even when viewModelLanguage is null, so observation of slot 0
                // follows the current view model. A replaced model's old LiveData then no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, viewModelLanguage)

                if (viewModelLanguage != null) {
                    // read viewModel.language.getValue()
                    viewModelLanguageGet = viewModelLanguage.value
                }

                // With no view model, no LiveData or no current value, every string stays null.
                // The hints below become empty strings, while the titles and texts receive null.
                if (viewModelLanguageGet != null) {
                    // read viewModel.language.getValue().inputYourMailSecretStr
                    viewModelLanguageInputYourMailSecretStr = viewModelLanguageGet.inputYourMailSecretStr
                    // read viewModel.language.getValue().sendServerStr
                    viewModelLanguageSendServerStr = viewModelLanguageGet.sendServerStr
                    // read viewModel.language.getValue().loginStr
                    viewModelLanguageLoginStr = viewModelLanguageGet.loginStr
                    // read viewModel.language.getValue().serverStr
                    viewModelLanguageServerStr = viewModelLanguageGet.serverStr
                    // read viewModel.language.getValue().passwordStr
                    viewModelLanguagePasswordStr = viewModelLanguageGet.passwordStr
                    // read viewModel.language.getValue().userNameOptionalStr
                    viewModelLanguageUserNameOptionalStr = viewModelLanguageGet.userNameOptionalStr
                    // read viewModel.language.getValue().portStr
                    viewModelLanguagePortStr = viewModelLanguageGet.portStr
                    // read viewModel.language.getValue().userNameStr
                    viewModelLanguageUserNameStr = viewModelLanguageGet.userNameStr
                    // read viewModel.language.getValue().inputYourMailNickNameStr
                    viewModelLanguageInputYourMailNickNameStr = viewModelLanguageGet.inputYourMailNickNameStr
                    // read viewModel.language.getValue().receiveServerStr
                    viewModelLanguageReceiveServerStr = viewModelLanguageGet.receiveServerStr
                    // read viewModel.language.getValue().mailAddressStr
                    viewModelLanguageMailAddressStr = viewModelLanguageGet.mailAddressStr
                }
        }
        // batch finished
        if ((dirtyFlags and 0x7L) != 0L) {

            this.mailAddressInput.setHint(viewModelLanguageInputYourMailNickNameStr ?: "")
            ToolbarBindingAdapters.bindTitle(this.mailAddressInput, viewModelLanguageMailAddressStr)
            this.passwordInput.setHint(viewModelLanguageInputYourMailSecretStr ?: "")
            ToolbarBindingAdapters.bindTitle(this.passwordInput, viewModelLanguagePasswordStr)
            // Both port fields share portStr and both server fields share serverStr. Only the
            // section labels in mboundView4 and mboundView7 tell the receive and send groups
            // apart.
            ToolbarBindingAdapters.bindTitle(this.receivePortInput, viewModelLanguagePortStr)
            ToolbarBindingAdapters.bindTitle(this.sendPortInput, viewModelLanguagePortStr)
            ToolbarBindingAdapters.bindTitle(this.receiveServerInput, viewModelLanguageServerStr)
            ToolbarBindingAdapters.bindTitle(this.sendServerInput, viewModelLanguageServerStr)
            // The outgoing fields get no hint from the code: their titles are their hints.
            this.sendServerInput.setHint(viewModelLanguageServerStr ?: "")
            this.sendPortInput.setHint(viewModelLanguagePortStr ?: "")
            this.userNameInput.setHint(viewModelLanguageUserNameOptionalStr ?: "")
            ToolbarBindingAdapters.bindTitle(this.userNameInput, viewModelLanguageUserNameStr)
            TextViewBindingAdapter.setText(this.loginButton, viewModelLanguageLoginStr)
            TextViewBindingAdapter.setText(this.mboundView4, viewModelLanguageReceiveServerStr)
            TextViewBindingAdapter.setText(this.mboundView7, viewModelLanguageSendServerStr)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps the three views located by id to slots 11 to 13. container is looked up through
            // the imported material R class, and the two line views through the app's own R.
            sViewsWithIds.put(R.id.container, 11)
            sViewsWithIds.put(com.game.mail.R.id.x_line_left, 12)
            sViewsWithIds.put(com.game.mail.R.id.x_line_right, 13)
        }
    }
}
