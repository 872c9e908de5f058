/*
 * Keeps the password registration page's texts in step with the view model's language strings.
 * Setting a view model, or a change in its language LiveData, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, re-registers the
 * observer on the current model's language, and writes the title, hints, toggle texts, button text
 * and back icon description. Bit 0x1 stands for a language change, 0x2 for a new view model and
 * 0x4 for a full refresh; mask 0x7 tests all three at once.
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
import app.adapter.ToolbarBindingAdapters
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.ToolbarWithStatus

/**
 * Binding for fragment_register_password: one view model variable, one observed LiveData (the language strings)
 * and 18 mapped views. The password fields are read as inputPassword and etPassword, inputRePassword and
 * etRePassword, and the second field's underline as rePasswordUnderline and viewLine: each pair is one view.
 */
class FragmentRegisterPasswordBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentRegisterPasswordBinding(
    bindingComponent, root, 1
    , bindings[2] as TextView?
    , bindings[3] as View?
    , bindings[6] as EditText?
    , bindings[7] as EditText?
    , bindings[6] as AppCompatEditText?
    , bindings[7] as AppCompatEditText?
    , bindings[8] as ImageView?
    , bindings[9] as ImageView?
    , bindings[10] as CheckBox?
    , bindings[11] as View?
    , bindings[12] as CheckBox?
    , bindings[13] as View?
    , bindings[1] as ToolbarWithStatus?
    , bindings[14] as TextView?
    , bindings[15] as TextView?
    , bindings[16] as TextView?
    , bindings[13] as View?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        // The toolbar sits at slot 1 and the root at slot 0. Neither is in sViewsWithIds, so both
        // are found through their layout tags, which are cleared once the views are mapped.
        this.toolbar.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        // Replaces the initial -1 with 0x4, so the first executeBindings sees a nonzero mask and
        // writes every text.
        invalidateAll()
    }

    /**
     * mapBindings walks root and fills an 18-slot array, putting each view listed in sViewsWithIds
     * at its index. The private constructor then casts each slot, so a view of another type fails
     * here with a cast error.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed: a full refresh covers whatever bits were already pending.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is set, including the -1 held before init, until executeBindings
            // zeroes the flags.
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
            // ORed so that a language change already waiting in bit 0x1 stays pending alongside
            // the new model.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Id 1 is the bindable view model property, so listeners hear of the new model before the
        // views are rebound.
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
        // Only field id 0 marks the language dirty; any other id returns false and leaves the
        // flags untouched.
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
        // Copying and zeroing happen in one locked step. A change that arrives while the views are
        // being written sets fresh bits and is bound on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelLanguage: LiveData<LanguageStr>? = null
        var viewModelLanguageGet: LanguageStr? = null
        var viewModelLanguagePasswordStr: String? = null

        // Example: after construction and setViewModel the flags are 0x4 or 0x2 = 0x6, and 0x6 and
        // 0x7 is nonzero, so the language is read. A null view model leaves every string null.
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
                viewModelLanguagePasswordStr = viewModelLanguageGet.passwordStr
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // The page title and the first field's hint both use passwordStr; with no language
            // value both become null.
            ToolbarBindingAdapters.bindPageTitle(this.toolbar, viewModelLanguagePasswordStr)
            // the page's other words: the two fields, their show boxes and the confirm button
            this.inputPassword.hint = viewModelLanguagePasswordStr
            // The second field's hint uses the mismatch message repasswordErrorTipStr, not a plain
            // label.
            this.inputRePassword.hint = viewModelLanguageGet?.repasswordErrorTipStr
            this.passwordToggle.text = viewModelLanguageGet?.showStr
            this.rePasswordToggle.text = viewModelLanguageGet?.showStr
            this.confirmButton.text = viewModelLanguageGet?.nextStepStr
            // The ?. skips this when the toolbar has no back icon.
            this.toolbar.backIcon?.contentDescription = viewModelLanguageGet?.backStr
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each number is the view's slot in the bindings array; slots 0 and 1 are absent
            // because the root and the toolbar are found by tag.
            sViewsWithIds.put(R.id.confirmButton, 2)
            sViewsWithIds.put(R.id.container, 3)
            sViewsWithIds.put(R.id.inputPassword, 6)
            sViewsWithIds.put(R.id.inputRePassword, 7)
            sViewsWithIds.put(R.id.ivDeletePassword, 8)
            sViewsWithIds.put(R.id.ivDeleteRePassword, 9)
            sViewsWithIds.put(R.id.passwordToggle, 10)
            sViewsWithIds.put(R.id.passwordUnderline, 11)
            sViewsWithIds.put(R.id.rePasswordToggle, 12)
            sViewsWithIds.put(R.id.rePasswordUnderline, 13)
            sViewsWithIds.put(R.id.tvError, 14)
            sViewsWithIds.put(R.id.tvPasswordHint, 15)
            sViewsWithIds.put(R.id.tvReError, 16)
        }
    }
}
