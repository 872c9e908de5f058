/*
 * Drives the fragment_new_password texts from the view model's language strings. The public
 * constructor maps 20 slots, the private one casts them into the base fields, and init tags the
 * root and schedules a first pass. mDirtyFlags, guarded by synchronized(this), collects three
 * bits: 0x1 when the observed language LiveData changes, 0x2 when a model is set, and 0x4 for a
 * full rebind. executeBindings takes the bits, re-registers the observer on slot 0 and writes
 * hints, check box labels, the submit text and the back icon description.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for fragment_new_password: one view model variable, one observed LiveData (the language strings) and
 * 20 mapped views. The code reads the new password as a, etNewPassword and etPassword, its repetition as
 * b, etRePassword and inputRePassword, the first delete button as c and ivDeletePassword, and the first
 * underline as l and passwordLine: each group is one view.
 */
class FragmentNewPasswordBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentNewPasswordBinding(
    bindingComponent, root, 1
    , bindings[2] as AppCompatEditText?
    , bindings[3] as AppCompatEditText?
    , bindings[4] as View?
    , bindings[5] as View?
    , bindings[6] as CheckBox?
    , bindings[2] as EditText?
    , bindings[2] as EditText?
    , bindings[3] as EditText?
    , bindings[9] as CheckBox?
    , bindings[10] as ToolbarWithStatus?
    , bindings[11] as View?
    , bindings[3] as AppCompatEditText?
    , bindings[4] as ImageView?
    , bindings[14] as View?
    , bindings[15] as View?
    , bindings[16] as View?
    , bindings[15] as View?
    , bindings[18] as TextView?
    , bindings[19] as TextView?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        // etNewPassword is slot 2, the same view as a and etPassword, and it is the only non-root
        // view whose tag is cleared.
        this.etNewPassword.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 sits above the language bit 0x1 and the model bit 0x2, so all three fall inside
            // the 0x7 mask that executeBindings tests.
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
            // Model changes use 0x2 here because 0x1 belongs to the language LiveData.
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

    private fun onChangeViewModelLanguage(ViewModelLanguage: MutableLiveData<LanguageStr>?, fieldId: Int): Boolean {
        // fieldId 0 means the whole value changed. Returning true tells the base class the binding
        // is dirty so that it requests a rebind; any other id is ignored.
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
        // Read once into a local so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguageInputPassWordTipStr: String? = null

        // Every dirty bit leads to the same work, so a language change, a new model or
        // invalidateAll each refresh every text: 0x1 and 0x7 gives 0x1, which is non-zero. Slot 0
        // is the single observable slot reserved by passing 1 to the base constructor.
        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelLanguage = viewModel.language
            }
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // The LiveData may hold no value yet; then every text below is set to null.
            if (viewModelLanguage != null) {
                viewModelLanguageGet = viewModelLanguage.value
            }
            if (viewModelLanguageGet != null) {
                viewModelLanguageInputPassWordTipStr = viewModelLanguageGet.inputPassWordTipStr
            }
        }
        // Same local flags and mask as above, so both blocks always run together.
        if ((dirtyFlags and 0x7L) != 0L) {
            // Uses the precomputed local, while the other views read viewModelLanguageGet through
            // safe calls.
            this.etNewPassword.hint = viewModelLanguageInputPassWordTipStr
            // the page's other words: the second field, the show boxes and the confirm button
            this.b.hint = viewModelLanguageGet?.repasswordErrorTipStr
            this.e.text = viewModelLanguageGet?.showStr
            this.f.text = viewModelLanguageGet?.showStr
            (this.j as TextView).text = viewModelLanguageGet?.submitStr
            // When backIcon is null, only this description write is skipped; the other texts are
            // already set.
            this.g.backIcon?.contentDescription = viewModelLanguageGet?.backStr
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slots run from 2 to 19 with gaps. etPassword and passwordLine have no entry here and
            // reuse slots 2 and 15.
            sViewsWithIds.put(R.id.a, 2)
            sViewsWithIds.put(R.id.b, 3)
            sViewsWithIds.put(R.id.c, 4)
            sViewsWithIds.put(R.id.d, 5)
            sViewsWithIds.put(R.id.e, 6)
            sViewsWithIds.put(R.id.f, 9)
            sViewsWithIds.put(R.id.g, 10)
            sViewsWithIds.put(R.id.i, 11)
            sViewsWithIds.put(R.id.j, 14)
            sViewsWithIds.put(R.id.l, 15)
            sViewsWithIds.put(R.id.m, 16)
            sViewsWithIds.put(R.id.tvError, 18)
            sViewsWithIds.put(R.id.tvReError, 19)
        }
    }
}
