/*
 * Declares the views of activity_poster that other code reads, plus the single view model slot. It
 * provides the inflate and bind entry points, which create the concrete binding through the data
 * binding runtime. The protected constructor receives every view from ActivityPosterBindingImpl
 * and stores each one in a final field, so several fields may hold the same view object. The
 * subclass fills the text-button labels, the subject hint and the back icon description from the
 * view model's language strings. All other views are only exposed here for callers to wire up.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.AttachmentCardView;
import com.game.mail.widget.CheckedImageView;
import com.game.mail.widget.ContactView;
import com.game.mail.widget.ToolbarWithStatus;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Views of activity_poster that the code reads, and the screen's view model variable
 * (BR id 1). ActivityPosterBindingImpl fills them from the mapped views; editor, q and richEditor,
 * etSubject and subjectEdit, posterView and recipientView, s and attachmentView are one view each,
 * read under each name.
 */
public abstract class ActivityPosterBinding extends ViewDataBinding {
    /**
     * Declared as View, yet the subclass casts it to TextView to set its label, so the layout view
     * must be a TextView or a subclass of it.
     */
    @NonNull
    public final View addContactButton;

    @NonNull
    public final AttachmentCardView attachmentView;

    /**
     * Also cast to TextView by the subclass; its label is the camera permission string from the
     * language strings.
     */
    @NonNull
    public final View cameraButton;

    @NonNull
    public final CheckedImageView centerAlignButton;

    @NonNull
    public final CheckedImageView commandAlign;

    @NonNull
    public final CheckedImageView commandBold;

    @NonNull
    public final CheckedImageView commandBullet;

    @NonNull
    public final RichEditor editor;

    @NonNull
    public final View editorButton;

    @NonNull
    public final View emojiButton;

    @NonNull
    public final CheckBox encryptCheck;

    @NonNull
    public final EditText etSubject;

    @NonNull
    public final View fileButton;

    @NonNull
    public final CheckedImageView leftAlignButton;

    @NonNull
    public final View multiActionButton;

    @NonNull
    public final ContactView posterView;

    /**
     * Labelled by the subclass through a TextView cast, so the same TextView requirement applies.
     */
    @NonNull
    public final View previewButton;

    @NonNull
    public final RichEditor q;

    @NonNull
    public final CheckBox receiptCheck;

    @NonNull
    public final ContactView recipientView;

    @NonNull
    public final RichEditor richEditor;

    @NonNull
    public final CheckedImageView rightAlignButton;

    @NonNull
    public final AttachmentCardView s;

    @NonNull
    public final CheckBox scheduleCheck;

    @NonNull
    public final View secondaryActionButton;

    /**
     * Cast to TextView and given the send string on every binding pass; when no language value is
     * present its text becomes empty.
     */
    @NonNull
    public final View sendButton;

    /**
     * Its hint is rewritten on every pass from the language strings, and a null string clears the
     * hint.
     */
    @NonNull
    public final EditText subjectEdit;

    @NonNull
    public final View switchButton;

    @NonNull
    public final View templateButton;

    /**
     * Only the content description of its back icon is bound, and only when backIcon is not null.
     */
    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final View translateButton;

    @NonNull
    public final CheckBox urgentCheck;

    @NonNull
    public final CheckedImageView cbBullets;

    @NonNull
    public final CheckedImageView cbNumbers;

    @NonNull
    public final View undoButton;

    @NonNull
    public final View redoButton;

    @NonNull
    public final View indentButton;

    @NonNull
    public final View outdentButton;

    /**
     * Cast to TextView by the subclass; its label comes from the URL insert tip string.
     */
    @NonNull
    public final View linkButton;

    @NonNull
    public final CheckedImageView strikeButton;

    /**
     * Cast to TextView by the subclass and labelled with the save string.
     */
    @NonNull
    public final View saveDraftButton;

    /**
     * Null until setViewModel runs; the subclass reads its language LiveData on each pass, and a
     * null model leaves every bound label and hint empty.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the binding may watch; the subclass passes 1, the
     * slot for the language LiveData.
     */
    protected ActivityPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View addContactButton, AttachmentCardView attachmentView, View cameraButton, CheckedImageView centerAlignButton,
            CheckedImageView commandAlign, CheckedImageView commandBold, CheckedImageView commandBullet, RichEditor editor,
            View editorButton, View emojiButton, CheckBox encryptCheck, EditText etSubject, View fileButton,
            CheckedImageView leftAlignButton, View multiActionButton, ContactView posterView, View previewButton,
            RichEditor q, CheckBox receiptCheck, ContactView recipientView, RichEditor richEditor,
            CheckedImageView rightAlignButton, AttachmentCardView s,
            CheckBox scheduleCheck, View secondaryActionButton, View sendButton, EditText subjectEdit,
            View switchButton, View templateButton, ToolbarWithStatus titleBar, View translateButton,
            CheckBox urgentCheck, CheckedImageView cbBullets, CheckedImageView cbNumbers,
            View undoButton, View redoButton, View indentButton, View outdentButton, View linkButton,
            CheckedImageView strikeButton, View saveDraftButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactButton = addContactButton;
        this.attachmentView = attachmentView;
        this.cameraButton = cameraButton;
        this.centerAlignButton = centerAlignButton;
        this.commandAlign = commandAlign;
        this.commandBold = commandBold;
        this.commandBullet = commandBullet;
        this.editor = editor;
        this.editorButton = editorButton;
        this.emojiButton = emojiButton;
        this.encryptCheck = encryptCheck;
        this.etSubject = etSubject;
        this.fileButton = fileButton;
        this.leftAlignButton = leftAlignButton;
        this.multiActionButton = multiActionButton;
        this.posterView = posterView;
        this.previewButton = previewButton;
        this.q = q;
        this.receiptCheck = receiptCheck;
        this.recipientView = recipientView;
        this.richEditor = richEditor;
        this.rightAlignButton = rightAlignButton;
        this.s = s;
        this.scheduleCheck = scheduleCheck;
        this.secondaryActionButton = secondaryActionButton;
        this.sendButton = sendButton;
        this.subjectEdit = subjectEdit;
        this.switchButton = switchButton;
        this.templateButton = templateButton;
        this.titleBar = titleBar;
        this.translateButton = translateButton;
        this.urgentCheck = urgentCheck;
        this.cbBullets = cbBullets;
        this.cbNumbers = cbNumbers;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.indentButton = indentButton;
        this.outdentButton = outdentButton;
        this.linkButton = linkButton;
        this.strikeButton = strikeButton;
        this.saveDraftButton = saveDraftButton;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the layout is added to root; with false, root only supplies layout
     * parameters for the top view.
     */
    @NonNull
    public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPosterBinding>inflateInternal(inflater,
                R.layout.activity_poster, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPosterBinding>inflateInternal(inflater,
                R.layout.activity_poster, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_poster layout; the result is cast to this
     * binding type.
     */
    public static ActivityPosterBinding bind(@NonNull View view) {
        return (ActivityPosterBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_poster);
    }
}
