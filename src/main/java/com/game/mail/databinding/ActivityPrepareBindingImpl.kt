/*
 * Maps the views of activity_prepare into the base class fields. It keeps the next button label,
 * four input hints and the back icon description in step with the view model's language strings.
 * mDirtyFlags holds the reasons for a pass: 0x1 from a language LiveData change reported through
 * onFieldChange, 0x2 from setViewModel, and 0x4 from invalidateAll. executeBindings first
 * registers the current language LiveData as local field 0 and pulls out the strings, then writes
 * them. Both steps run under the same 0x7 mask, so values are never read without being applied.
 * LiveData changes arrive only once a lifecycle owner is set on the binding.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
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
 * Binding for activity_prepare: one view model variable, one observed LiveData (the language strings) and 28
 * mapped views. The code reads the phone field as etMobile and etPhone, the next button as btnNext and
 * tvNext, and the send-code button as btnSendCode, tvSendCode and resendButton: each group is one view.
 */
class ActivityPrepareBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityPrepareBinding(
    bindingComponent, root, 1
    , bindings[1] as TextView?
    , bindings[4] as TextView?
    , bindings[5] as EditText?
    , bindings[2] as EditText?
    , bindings[6] as EditText?
    , bindings[2] as EditText?
    , bindings[7] as FrameLayout?
    , bindings[8] as View?
    , bindings[9] as View?
    , bindings[10] as View?
    , bindings[11] as ImageView?
    , bindings[12] as ImageView?
    , bindings[13] as ImageView?
    , bindings[4] as TextView?
    , bindings[15] as TextView?
    , bindings[16] as TextView?
    , bindings[17] as TextView?
    , bindings[18] as TextView?
    , bindings[19] as TextView?
    , bindings[20] as TextView?
    , bindings[1] as TextView?
    , bindings[22] as TextView?
    , bindings[23] as TextView?
    , bindings[24] as TextView?
    , bindings[4] as TextView?
    , bindings[26] as TextView?
    , bindings[27] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        // Slots 1 and 2 have no entry in sViewsWithIds, so mapBindings locates these views by
        // their tags instead of by id.
        this.btnNext.setTag(null)
        this.etMobile.setTag(null)
        this.etPhone.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills a 28-slot array: slot 0 holds the LinearLayout untagged in init, slots 1
     * and 2 come from view tags, and the rest come from the ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds))

    override fun invalidateAll() {
        // Replaces any earlier bits with the full-refresh bit, which lies inside the 0x7 mask used
        // by executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // Any set bit counts, including the -1 from construction, so a new binding reports pending
        // work until its first pass.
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
            // A non-null value of another type makes this cast throw ClassCastException rather
            // than return false.
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: ConfigViewModel?) {
        // The field is written before the flag so the pass scheduled below reads the new model;
        // null is accepted and empties every bound string.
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
            // Only local field 0 exists, since the count passed to the base is 1, so every other
            // id returns false.
            0 ->
                return onChangeViewModelLanguage(obj as MutableLiveData<LanguageStr>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelLanguage(ViewModelLanguage: MutableLiveData<LanguageStr>?, fieldId: Int): Boolean {
        // fieldId 0 is what the runtime passes for a LiveData value change; returning true lets it
        // schedule the rebind.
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
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The locals start null so that, with no model, no LiveData or no value, every write below
        // sets null and clears the old text and hints.
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageNextStepStr: String? = null
        var viewModelLanguageInputPhoneTipStr: String? = null

        // For example, after setViewModel only 0x2 is set; 0x2 and 0x7 is nonzero, so the LiveData
        // is re-registered for the new model and its strings are read.
        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // value stays null until the LiveData has been given one, which leaves all strings
            // null.
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
            if (viewModelLanguageGet != null) {
                viewModelLanguageNextStepStr = viewModelLanguageGet.nextStepStr
                viewModelLanguageInputPhoneTipStr = viewModelLanguageGet.inputPhoneTipStr
            }
        }
        // Same mask as the block above, so values are written exactly when they were just read.
        if ((dirtyFlags and 0x7L) != 0L) {
            // The adapter skips the write when the new text equals the shown text, so repeated
            // passes do not reset the button.
            TextViewBindingAdapter.setText(this.btnNext, viewModelLanguageNextStepStr)
            // etPhone and etMobile hold one view, so this hint is written twice with the same
            // string.
            this.etPhone.hint = viewModelLanguageInputPhoneTipStr
            this.etMobile.hint = viewModelLanguageInputPhoneTipStr
            this.etCode.hint = viewModelLanguageGet?.inputPhoneCodeTipStr
            this.etNickname.hint = viewModelLanguageGet?.inputNickNameStr
            // A null language value clears the back icon's content description.
            this.ivBack.contentDescription = viewModelLanguageGet?.backStr
        }
    }

    companion object {
        /**
         * Built once in the companion init, before any instance calls mapBindings with it.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.btnSendCode, 4)
            sViewsWithIds.put(R.id.etCode, 5)
            sViewsWithIds.put(R.id.etNickname, 6)
            sViewsWithIds.put(R.id.flLoading, 7)
            sViewsWithIds.put(R.id.groupAppAuth, 8)
            sViewsWithIds.put(R.id.groupBindPhone, 9)
            sViewsWithIds.put(R.id.groupSetUserInfo, 10)
            sViewsWithIds.put(R.id.ivAppIcon, 11)
            sViewsWithIds.put(R.id.ivAvatar, 12)
            sViewsWithIds.put(R.id.ivBack, 13)
            sViewsWithIds.put(R.id.tvAppDesc, 15)
            sViewsWithIds.put(R.id.tvAppName, 16)
            sViewsWithIds.put(R.id.tvAreaCode, 17)
            sViewsWithIds.put(R.id.tvAuthorizedTip, 18)
            sViewsWithIds.put(R.id.tvAvatar, 19)
            sViewsWithIds.put(R.id.tvCodeErrorTip, 20)
            sViewsWithIds.put(R.id.tvNickname, 22)
            sViewsWithIds.put(R.id.tvNicknameErrorTip, 23)
            sViewsWithIds.put(R.id.tvPhoneErrorTip, 24)
            sViewsWithIds.put(R.id.tvTitle, 26)
            sViewsWithIds.put(R.id.vMask, 27)
        }
    }
}
