/*
 * Keeps the main mail list's labels, its folder menu and two included layouts in step with
 * ConfigViewModel.language. Bits 0x1 (language), 0x2 (model) and 0x4 (invalidate) are set under
 * the object's lock and cleared at the start of executeBindings. That pass moves the observer to
 * the current model's language and writes its strings. layoutHead and selectMailsLayout are
 * contained bindings, so invalidation, pending checks, the lifecycle owner and the pass itself are
 * forwarded to both. folderMenu, headerLayout and topBar are plain bindings built from mapped
 * views and are only written to.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding for fragment_main: one view model variable, one observed LiveData (the language strings) and 29 mapped
 * views; the buttons and the folder menu show the words of what they do.
 */
class FragmentMainBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentMainBinding(
    bindingComponent, root, 1
    , bindings[3] as View?
    , bindings[4] as View?
    , bindings[5] as View?
    , bindings[6] as View?
    , bindings[7] as View?
    , (bindings[8] as View?)?.let { LayoutFolderMenuBinding.bind(it) }
    , (bindings[9] as View?)?.let { LayoutMailFilterBinding.bind(it) }
    , bindings[10] as ImageView?
    , bindings[11] as ImageView?
    , bindings[12] as ImageView?
    , bindings[13] as ImageView?
    , bindings[1] as LayoutActivityMainHeadBinding?
    , bindings[14] as View?
    , bindings[15] as View?
    , bindings[16] as View?
    , bindings[17] as View?
    , bindings[18] as RecyclerView?
    , bindings[19] as SmartRefreshLayout?
    , bindings[2] as LayoutSelectMailsBinding?
    , bindings[20] as View?
    , bindings[21] as View?
    , bindings[22] as TextView?
    , (bindings[23] as View?)?.let { LayoutTopBarBinding.bind(it) }
    , bindings[24] as TextView?
    , bindings[25] as TextView?
    , bindings[26] as TextView?
    , bindings[27] as TextView?
    , bindings[28] as TextView?
) {

    // dirty flag
    var mDirtyFlags = -1L

    /**
     * Clearing the tags of the bound views drops the layout tags used only to locate them; the
     * root tag and invalidateAll then schedule the first full binding pass.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        // Registering both includes as contained routes their rebind requests through this
        // binding's pass.
        setContainedBinding(this.layoutHead)
        setContainedBinding(this.selectMailsLayout)
        setRootTag(root)
        invalidateAll()
    }

    // mapBindings fills 29 slots: 0 is the root, 1 and 2 are the included bindings from sIncludes,
    // and 3 to 28 are views from sViewsWithIds.
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds))

    // 0x4 alone meets the 0x7 test in executeBindings; both contained bindings are invalidated
    // too, so all three rebuild on the next pass.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        layoutHead.invalidateAll()
        selectMailsLayout.invalidateAll()
        requestRebind()
    }

    // Checks this binding's flags first, then each contained binding; pending work in any of the
    // three returns true.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true
        }
        if (selectMailsLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Variable id 1 is the view model; any other id is reported back as not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            // A value that is not a ConfigViewModel makes this cast throw ClassCastException.
            setViewModel(variable as ConfigViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    // Bit 0x2 records the new model; listeners of BR id 1 are notified before the rebind is
    // scheduled.
    override fun setViewModel(ViewModel: ConfigViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    // Both contained bindings get the same owner, so their own LiveData observations start and
    // stop with this screen.
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        layoutHead.setLifecycleOwner(lifecycleOwner)
        selectMailsLayout.setLifecycleOwner(lifecycleOwner)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the slot registered for viewModel.language in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            // Bit 0x1 records a language change; returning true makes the base class request a
            // rebind.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    // Trace: setting a model whose language already holds strings ORs in 0x2. The pass then gets
    // 0x2 and 0x7 = 0x2, which is non-zero, so the observer moves to that language and 16
    // properties are written, eight of them on the folder menu.
    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Reading and clearing in one locked step keeps a change that lands during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // Null when no model is set; every write below then stores null.
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // Null until the LiveData holds a value, which also makes every write below store
            // null.
            val language = viewModelLanguage?.value
            // These writes reach layoutHead's views before executeBindingsOn(layoutHead) runs that
            // binding's own pass further down.
            this.layoutHead.tvFolderName.text = language?.inboxStr
            this.layoutHead.ivMore.contentDescription = language?.writeMailStr
            (this.allSelectLayout as TextView).text = language?.cancelStr
            this.tvSelectAll.text = language?.allSelectStr
            this.ivEmpty.contentDescription = language?.refreshStr
            // The remaining writes in this block cast their targets to TextView, so each of those
            // views must stay a TextView in the layout.
            this.tipText.text = language?.loadingTipStr
            (this.deleteLayout as TextView).text = language?.deleteStr
            (this.selectMailsLayout.sendingLayout as TextView).text = language?.mailWaitSendStr
            (this.folderMenu.menuTheme as TextView).text = language?.inboxStr
            (this.folderMenu.menuIm as TextView).text = language?.starStr
            (this.folderMenu.menuSwitch as TextView).text = language?.sendFolderNameStr
            (this.folderMenu.menuLanguage as TextView).text = language?.draftsStr
            (this.folderMenu.menuClose as TextView).text = language?.deletedStr
            (this.folderMenu.menuDetail as TextView).text = language?.junkMailStr
            (this.folderMenu.menuRefresh as TextView).text = language?.attachmentStr
            (this.folderMenu.menuAccount as TextView).text = language?.exchangeAccountStr
        }
        // The contained bindings run after this screen's writes, and also on passes where this
        // binding's own flags were 0.
        executeBindingsOn(layoutHead)
        executeBindingsOn(selectMailsLayout)
    }

    companion object {
        // IncludedLayouts is protected in ViewDataBinding, so the table stays private to the binding
        private val sIncludes = ViewDataBinding.IncludedLayouts(29)
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Under the root in slot 0, the two includes go to slots 1 and 2 and are built as
            // their layouts' bindings, matching the casts of bindings[1] and bindings[2] in the
            // constructor.
            sIncludes.setIncludes(0, arrayOf("layout_activity_main_head", "layout_select_mails"), intArrayOf(1, 2), intArrayOf(R.layout.layout_activity_main_head, R.layout.layout_select_mails))
            // View ids start at slot 3, after the root and the two includes; each number must
            // match the bindings index read in the super constructor call.
            sViewsWithIds.put(R.id.allSelectLayout, 3)
            sViewsWithIds.put(R.id.checkAllRead, 4)
            sViewsWithIds.put(R.id.deleteLayout, 5)
            sViewsWithIds.put(R.id.editModeLayout, 6)
            sViewsWithIds.put(R.id.editModeMask, 7)
            sViewsWithIds.put(R.id.folderMenu, 8)
            sViewsWithIds.put(R.id.headerLayout, 9)
            sViewsWithIds.put(R.id.ivAllSelect, 10)
            sViewsWithIds.put(R.id.ivEmpty, 11)
            sViewsWithIds.put(R.id.ivSelectAll, 12)
            sViewsWithIds.put(R.id.ivSignRead, 13)
            sViewsWithIds.put(R.id.loadingLayout, 14)
            sViewsWithIds.put(R.id.mailContainer, 15)
            sViewsWithIds.put(R.id.moveFolder, 16)
            sViewsWithIds.put(R.id.p, 17)
            sViewsWithIds.put(R.id.recyclerView, 18)
            sViewsWithIds.put(R.id.refreshLayout, 19)
            sViewsWithIds.put(R.id.selectMailsWrap, 20)
            sViewsWithIds.put(R.id.selectModeLayout, 21)
            sViewsWithIds.put(R.id.tipText, 22)
            sViewsWithIds.put(R.id.topBar, 23)
            sViewsWithIds.put(R.id.tvAllSelect, 24)
            sViewsWithIds.put(R.id.tvEmpty, 25)
            sViewsWithIds.put(R.id.tvSelectAll, 26)
            sViewsWithIds.put(R.id.tvSelectedCount, 27)
            sViewsWithIds.put(R.id.tvSignRead, 28)
        }
    }
}
