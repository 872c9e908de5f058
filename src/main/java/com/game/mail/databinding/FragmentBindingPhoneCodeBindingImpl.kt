/*
 * Writes the verification-code screen's words from the view model's language strings, and rewrites
 * them when the model is replaced, when its language LiveData emits, or when a full invalidation
 * is asked for. Each of these paths ORs one bit into mDirtyFlags and requests a rebind, and
 * executeBindings consumes the bits together, so several changes between frames cost a single
 * pass. Besides the back-icon description, the pass writes the resend text on btnSendCode and the
 * prompt on mboundView7, a view that only this class holds.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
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
import com.game.mail.widget.ToolbarWithStatus
import com.game.widget.VerifyCodeView

/**
 * Binding for fragment_binding_phone_code: one view model variable, one observed LiveData (the language strings)
 * and 7 mapped views. The send button is read as btnSendCode, resendButton and sendCodeButton: one view.
 */
class FragmentBindingPhoneCodeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentBindingPhoneCodeBinding(
    bindingComponent, root, 1
    , bindings[1] as TextView?
    , bindings[2] as TextView?
    , bindings[1] as TextView?
    , bindings[1] as View?
    , bindings[5] as ToolbarWithStatus?
    , bindings[6] as VerifyCodeView?
) {

    // the code boxes' label (no field: the code does not read it)
    private val mboundView7 = bindings[7] as TextView

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        this.btnSendCode.setTag(null)
        this.mboundView7.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The array has slots 0 to 7. Slot 7 is cast without a null check in mboundView7's
     * initializer, so the layout must supply that view or construction throws.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    /**
     * Assigning 0x4 replaces any pending bits instead of adding to it. Nothing is lost, because
     * executeBindings treats 0x1, 0x2 and 0x4 alike.
     */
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
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * notifyPropertyChanged(1) reports the bindable viewModel property to its listeners;
     * requestRebind then schedules the pass that reads the model stored above.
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
     * Only fieldId 0, the whole-value change that a LiveData emission reports, sets 0x1 and
     * returns true. The parameter goes unused, because the pass rereads viewModel.language itself.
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
        // Because the flags are copied and zeroed under one lock, a change that arrives mid-pass
        // sets a new bit and triggers another pass.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageReSendStr: String? = null

        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
            if (viewModelLanguageGet != null) {
                viewModelLanguageReSendStr = viewModelLanguageGet.reSendStr
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so passes that repeat the same language do not reset it; mboundView7 below is
            // written directly.
            TextViewBindingAdapter.setText(this.btnSendCode, viewModelLanguageReSendStr)
            this.mboundView7.text = viewModelLanguageGet?.inputPhoneCodeTipStr
            this.titleBar.backIcon?.contentDescription = viewModelLanguageGet?.backStr
        }
    }

    /**
     * The listed ids take slots 2, 5 and 6. Slots 0, 1 and 7 are read without an entry here and
     * are found through layout tags, which are the three tags that init clears.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.phoneText, 2)
            sViewsWithIds.put(R.id.titleBar, 5)
            sViewsWithIds.put(R.id.verifyCodeView, 6)
        }
    }
}
