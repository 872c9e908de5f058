/*
 * Keeps the phone-entry screen's words in the view model's current language. Each of three events
 * ORs one bit into mDirtyFlags under the object's lock and asks for a rebind: a new view model
 * sets 0x2, an emission of its language LiveData sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4. executeBindings then takes and clears every bit at once, moves the observer in local
 * slot 0 to the current model's language, and writes the hints, title, button text and back-icon
 * description from one LanguageStr value.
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
import androidx.lifecycle.MutableLiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for fragment_binding_phone: one view model variable, one observed LiveData (the language strings) and
 * 15 mapped views. The code reads the phone field as input, etPhoneNumber and a, the country code as
 * tvCountryCode and c, the error as tvError and g, and the send button as btnSendCode, h and tvConfirm:
 * each group is one view.
 */
class FragmentBindingPhoneBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentBindingPhoneBinding(
    bindingComponent, root, 1
    , bindings[1] as TextView?
    , bindings[3] as TextView?
    , bindings[12] as TextView?
    , bindings[1] as EditText?
    , bindings[13] as TextView?
    , bindings[3] as View?
    , bindings[1] as EditText?
    , bindings[8] as ImageView?
    , bindings[9] as View?
    , bindings[10] as ToolbarWithStatus?
    , bindings[3] as TextView?
    , bindings[12] as TextView?
    , bindings[13] as TextView?
    , bindings[14] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        this.input.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        // Runs last, so every field is assigned first; it turns the -1 start value of mDirtyFlags
        // into exactly 0x4.
        invalidateAll()
    }

    /**
     * mapBindings fills a 15-slot array from root: views tagged by the layout land at their tag's
     * index, and views whose ids are listed in sViewsWithIds land at the listed index. Every index
     * cast in the primary constructor must therefore stay below 15.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))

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
     * The model is stored before 0x2 is set, so the pass that requestRebind schedules reads it. A
     * null model is accepted; that pass then drops the language observer and sets every bound text
     * to null.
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
     * A LiveData emission arrives with fieldId 0, data binding's whole-object change. It sets 0x1
     * and returns true so the base class schedules a pass; any other fieldId changes nothing and
     * returns false.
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
        // The copy and the clear share one lock, so a change that lands while the views are being
        // written sets a fresh bit and earns another pass instead of being lost. Example:
        // invalidateAll gives 0x4, a following setViewModel makes 0x6, and a single pass, with 0x6
        // and 0x7 = 0x6, serves both.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageInputPhoneTipStr: String? = null

        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // A missing model, a null LiveData or a LiveData with no value yet all leave
            // viewModelLanguageGet null, so each text below is cleared to null rather than kept.
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
            if (viewModelLanguageGet != null) {
                viewModelLanguageInputPhoneTipStr = viewModelLanguageGet.inputPhoneTipStr
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            this.input.hint = viewModelLanguageInputPhoneTipStr
            // the page's other words: its title, the region picker while no code is picked, the send button
            app.adapter.ToolbarBindingAdapters.bindPageTitle(this.titleBar, viewModelLanguageGet?.bindPhoneStr)
            this.tvCountryCode.hint = viewModelLanguageGet?.areaStr
            this.btnSendCode.text = viewModelLanguageGet?.nextStepStr
            this.titleBar.backIcon?.contentDescription = viewModelLanguageGet?.backStr
        }
    }

    /**
     * The root at slot 0 and the view at slot 1 are cast in the constructor but have no entry
     * here, so mapBindings must find them through layout tags.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.btnSendCode, 3)
            sViewsWithIds.put(R.id.ivDeletePassword, 8)
            sViewsWithIds.put(R.id.rootLayout, 9)
            sViewsWithIds.put(R.id.titleBar, 10)
            sViewsWithIds.put(R.id.tvCountryCode, 12)
            sViewsWithIds.put(R.id.tvError, 13)
            sViewsWithIds.put(R.id.viewLine, 14)
        }
    }
}
