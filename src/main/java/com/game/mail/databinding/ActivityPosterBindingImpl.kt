/*
 * Maps the views of activity_poster into the base class fields and keeps the text labels in step
 * with the view model's language strings. mDirtyFlags records why a pass is due: 0x1 when the
 * observed language LiveData changes, 0x2 when a new view model is set, and 0x4 for a full
 * refresh. Each of these leads to requestRebind, for the LiveData through the runtime once
 * onFieldChange returns true. executeBindings then registers the current language LiveData as
 * local field 0 and writes eight strings into the views. The LiveData only reports changes once
 * the binding has a lifecycle owner.
 */
package com.game.mail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.widget.AttachmentCardView
import com.game.mail.widget.CheckedImageView
import com.game.mail.widget.ContactView
import com.game.mail.widget.ToolbarWithStatus
import jp.wasabeef.richeditor.RichEditor

/**
 * Binding for activity_poster: one view model variable, one observed LiveData (the language strings) and 42
 * slots; slots 8, 12, 18, 20 and 23 stay empty, as editor, etSubject, q, recipientView and s are the views of
 * richEditor, subjectEdit, richEditor, posterView and attachmentView.
 */
class ActivityPosterBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityPosterBinding(
    bindingComponent, root, 1
    , bindings[1] as View?
    , bindings[2] as AttachmentCardView?
    , bindings[3] as View?
    , bindings[4] as CheckedImageView?
    , bindings[5] as CheckedImageView?
    , bindings[6] as CheckedImageView?
    , bindings[7] as CheckedImageView?
    , bindings[21] as RichEditor?
    , bindings[9] as View?
    , bindings[10] as View?
    , bindings[11] as CheckBox?
    , bindings[27] as EditText?
    , bindings[13] as View?
    , bindings[14] as CheckedImageView?
    , bindings[15] as View?
    , bindings[16] as ContactView?
    , bindings[17] as View?
    , bindings[21] as RichEditor?
    , bindings[19] as CheckBox?
    , bindings[16] as ContactView?
    , bindings[21] as RichEditor?
    , bindings[22] as CheckedImageView?
    , bindings[2] as AttachmentCardView?
    , bindings[24] as CheckBox?
    , bindings[25] as View?
    , bindings[26] as View?
    , bindings[27] as EditText?
    , bindings[28] as View?
    , bindings[29] as View?
    , bindings[30] as ToolbarWithStatus?
    , bindings[31] as View?
    , bindings[32] as CheckBox?
    , bindings[33] as CheckedImageView?
    , bindings[34] as CheckedImageView?
    , bindings[35] as View?
    , bindings[36] as View?
    , bindings[37] as View?
    , bindings[38] as View?
    , bindings[39] as View?
    , bindings[40] as CheckedImageView?
    , bindings[41] as View?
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

    // mapBindings fills a 42-slot array from the ids in sViewsWithIds; slot 0 holds the
    // LinearLayout untagged in init, and ids missing from the table leave their slots null.
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with the full-refresh bit; 0x4 lies inside the 0x7 mask of
            // executeBindings, so the whole block runs.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts, including the -1 from construction, so a new binding reports
            // pending work until its first pass.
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
        // The field is written before the flag so the scheduled pass sees the new model; after a
        // model swap, that pass moves the observer to the new model's language LiveData.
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
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            // fieldId 0 is what the runtime sends for a LiveData value change; returning true
            // makes it schedule a rebind for the bit just set.
            return true
        }
        // Any other local field or field id is not tracked, so nothing is marked and no rebind
        // follows.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The mask covers all three bits, so any reason reruns every assignment: a language post
        // sets 0x1, 0x1 and 0x7 is nonzero, and all eight texts are read again from the new value.
        if ((dirtyFlags and 0x7L) != 0L) {
            val viewModelLanguage: LiveData<LanguageStr>? = mViewModel?.language
            // Passing null drops the observer on the previous model's language.
            updateLiveDataRegistration(0, viewModelLanguage)
            // A null model, or a LiveData holding no value yet, gives null here, and every text
            // and hint below is then set to null.
            val language = viewModelLanguage?.value
            (this.sendButton as TextView).text = language?.htmlSendMailStr
            (this.addContactButton as TextView).text = language?.addContactStr
            (this.saveDraftButton as TextView).text = language?.saveStr
            (this.previewButton as TextView).text = language?.previewStr
            (this.cameraButton as TextView).text = language?.cameraPermissionStr
            (this.linkButton as TextView).text = language?.urlInsetTipStr
            // Each cast above throws ClassCastException unless that layout view is a TextView, and
            // a null string shows empty text; a null hint here likewise clears the subject hint.
            this.subjectEdit.hint = language?.themStr
            // With backIcon null the assignment is skipped and nothing is set.
            this.titleBar.backIcon?.contentDescription = language?.backStr
        }
    }

    companion object {
        /**
         * Maps each layout view id to its slot in the array that mapBindings fills; the companion
         * init builds it once, before any instance maps its views.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.addContactButton, 1)
            sViewsWithIds.put(R.id.attachmentView, 2)
            sViewsWithIds.put(R.id.cameraButton, 3)
            sViewsWithIds.put(R.id.centerAlignButton, 4)
            sViewsWithIds.put(R.id.commandAlign, 5)
            sViewsWithIds.put(R.id.commandBold, 6)
            sViewsWithIds.put(R.id.commandBullet, 7)
            sViewsWithIds.put(R.id.editorButton, 9)
            sViewsWithIds.put(R.id.emojiButton, 10)
            sViewsWithIds.put(R.id.encryptCheck, 11)
            sViewsWithIds.put(R.id.fileButton, 13)
            sViewsWithIds.put(R.id.leftAlignButton, 14)
            sViewsWithIds.put(R.id.multiActionButton, 15)
            sViewsWithIds.put(R.id.posterView, 16)
            sViewsWithIds.put(R.id.previewButton, 17)
            sViewsWithIds.put(R.id.receiptCheck, 19)
            sViewsWithIds.put(R.id.richEditor, 21)
            sViewsWithIds.put(R.id.rightAlignButton, 22)
            sViewsWithIds.put(R.id.scheduleCheck, 24)
            sViewsWithIds.put(R.id.secondaryActionButton, 25)
            sViewsWithIds.put(R.id.sendButton, 26)
            sViewsWithIds.put(R.id.subjectEdit, 27)
            sViewsWithIds.put(R.id.switchButton, 28)
            sViewsWithIds.put(R.id.templateButton, 29)
            sViewsWithIds.put(R.id.titleBar, 30)
            sViewsWithIds.put(R.id.translateButton, 31)
            sViewsWithIds.put(R.id.urgentCheck, 32)
            sViewsWithIds.put(R.id.cbBullets, 33)
            sViewsWithIds.put(R.id.cbNumbers, 34)
            sViewsWithIds.put(R.id.undoButton, 35)
            sViewsWithIds.put(R.id.redoButton, 36)
            sViewsWithIds.put(R.id.indentButton, 37)
            sViewsWithIds.put(R.id.outdentButton, 38)
            sViewsWithIds.put(R.id.linkButton, 39)
            sViewsWithIds.put(R.id.strikeButton, 40)
            sViewsWithIds.put(R.id.saveDraftButton, 41)
        }
    }
}
