/*
 * Runs the mail compose screen, which collects recipients, a subject, a rich HTML body and
 * attachments, then sends the mail or saves it as a draft. The screen is filled once, in
 * loadInitialContent, from one source: restored instance state, content shared from another app, a
 * draft fetched by id, a prepared MailDetailInfo, or a quoted mail for reply, reply-all or
 * forward. The bound views hold all edit state. buildMail and buildContracts read those views when
 * sending, when saving state and when building a draft. Attachments always pass through
 * mailViewModel.prepareAttachments before they are listed, sent or saved. initViews wires the
 * listeners first, then loads content, then sets the send button's enabled state.
 */
package com.game.mail.models.poster

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import bus.EventBus
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityPosterBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.GalleryDialogFragment
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.models.account.setting.MultiActionClickListener
import com.game.mail.models.account.setting.SecondaryActionClickListener
import com.game.mail.models.avatar.SwitchAndResultCallback
import com.game.mail.models.pick.image.PermissionCallbackAdapter
import app.ui.click.ViewClickHandler
import com.game.mail.models.contract.list.ChooseContractContract
import com.game.mail.models.mail.MailViewModel
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils.showToast
import com.gyf.immersionbar.ImmersionBar
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.isChinese
import event.ClosePosterEvent
import app.ui.model.ColorText
import java.text.SimpleDateFormat
import java.util.Locale

class PosterActivity : BaseBindingActivity<ActivityPosterBinding>() {
    companion object IntentBuilder {

        /**
         * Default for the draft id extra: a draftId of 0 means no draft is loaded and mailId stays
         * 0 in buildMail.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Carries a ready MailDetailInfo under "INTENT_KEY_TEMP", which loadInitialContent applies
         * like restored state: body, recipients filtered by account, subject and attachments.
         */
        fun newIntent(context: Context, detailInfo: MailDetailInfo): Intent {
            val intent = Intent(context, PosterActivity::class.java)
            intent.putExtra("INTENT_KEY_TEMP", detailInfo)
            return intent
        }

        /**
         * Wraps each address in a ContractView of type 2, the same type buildContracts gives main
         * receivers, and ties it to the saved account.
         */
        fun forContacts(context: Context, contract: List<String>): Intent {
            val mailDetailInfo = MailDetailInfo().apply {
                this.contracts.addAll(contract.map {
                    ContractView().apply {
                        this.contractEntity = ContractEntity().apply {
                            this.mailAddress = it
                            this.account = AccountSession.savedAccount
                        }
                        this.type = 2
                    }
                })
            }
            return newIntent(context, mailDetailInfo)
        }

        /**
         * Flags are read back by the lazy properties below; when more than one is true, replyAll
         * takes precedence over reply and reply over forward, both in the title and in
         * loadInitialContent.
         */
        fun buildIntent(
            context: Context,
            forward: Boolean = false,
            containAttachment: Boolean = true,
            all: Boolean = false,
            reply: Boolean = false,
            detailInfo: MailDetailInfo? = null,
        ): Intent {
            val intent = Intent(context, PosterActivity::class.java)
            intent.putExtra("INTENT_KEY_REPLY_ALL", all)          //回复全部
            intent.putExtra("INTENT_KEY_REPLY", reply)            //回复单个
            intent.putExtra("INTENT_KEY_FORWARD", forward)        //转发
            intent.putExtra("INTENT_KEY_QUOTE", detailInfo)       //引用的邮件
            intent.putExtra("INTENT_KEY_CONTAIN_ATTACHMENT", containAttachment)       //是否转发带有附件

            return intent
        }
    }

    private val mailViewModel by viewModels<MailViewModel>()

    /**
     * Launchers are registered as fields because registerForActivityResult must run before the
     * activity is started; a cancelled pick delivers a null uri, which addAttachment ignores.
     */
    val filePickLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            addAttachment(uri)
        }

    /**
     * A null result leaves the recipients unchanged; otherwise only ContractEntity items of the
     * returned list reach setContract.
     */
    val contractLauncher = registerForActivityResult(ChooseContractContract()) {
        it?.let { list -> binding.recipientView.setContract(list.filterIsInstance<ContractEntity>()) }
    }

    /**
     * Each intent flag is read once, on first use, and falls back to false when the intent or
     * extra is absent.
     */
    private val replyAll by lazy {
        intent?.getBooleanExtra("INTENT_KEY_REPLY_ALL", false)?: false
    }

    private val forward by lazy {
        intent?.getBooleanExtra("INTENT_KEY_FORWARD", false)?: false
    }

    private val reply by lazy {
        intent?.getBooleanExtra("INTENT_KEY_REPLY", false)?: false
    }

    /**
     * Set only for drafts; any value above 0 makes loadInitialContent fetch that mail instead of
     * reading share or quote data.
     */
    val draftId by lazy {
        intent?.getLongExtra("INTENT_KEY_DRAFT", DEFAULT_VALUE.toLong())?: DEFAULT_VALUE.toLong()
    }

    val account by lazy {
        AccountSession.savedAccount
    }

    /**
     * Without a saved account the screen cannot compose, so it opens registration and returns
     * before any view is wired.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        if (AccountSession.savedAccount.isEmpty()) {
            launchActivity(RegisterFragmentActivity::class)
            finish()
            return
        }
        ImmersionBar.with(this).run {
            transparentNavigationBar()
            // keyboardEnable lets the immersive bar adjust the layout when the soft keyboard
            // opens, so the editor is not hidden.
            keyboardEnable(true)
            navigationBarDarkIcon(true, 0.2f)
            init()
        }
        // Reapplied on every language change; the title follows the same precedence as
        // loadInitialContent, with replyAll first and the plain compose title last.
        viewModel.language.observe(this) {
            val str = when {
                replyAll -> it.replyAllStr
                reply -> it.replyStr
                forward -> it.replayStr
                else -> it.mailContentStr
            }
            binding.titleBar.setTitle(str)
            binding.urgentCheck.text = it.urgentStr

            PosterNameTipsLambda(this).invoke(it)
        }
        // When a recipient row gets focus, the editor's auto-scroll timer is stopped and it is
        // told the row's y offset; -1 signals that no row has focus.
        binding.recipientView.update = PosterRefreshLambda(this)
        binding.recipientView.setOnChildFocusChangeListener { v, hasFocus ->
            binding.richEditor.removeScrollTimer()
            binding.richEditor.setParentOffset(if(hasFocus) v.y else -1f)
        }
        // the send button warns of an attachment the text names and none is added, before it sends
        binding.sendButton.setOnClickListener(ActionClickListener(this, 9))
        binding.titleBar.setOnBackClickListener {
            finish()
        }
        binding.titleBar.subTitleText?.let {
            it.text = viewModel.language.value?.addContactStr
            it.setOnClickListener(DispatchClickListener(this, 7))
        }
        binding.addContactButton.setOnClickListener(DispatchClickListener(this, 7))
        // the formatting toolbar: each control's handler is a kind of one of the shared click dispatchers
        binding.leftAlignButton.setOnClickListener(DialogClickListener4(this, 7))
        binding.centerAlignButton.setOnClickListener(MultiActionClickListener(this, 4))
        binding.rightAlignButton.setOnClickListener(SecondaryActionClickListener(this, 3))
        binding.commandBullet.setOnClickListener(com.game.mail.models.avatar.ClickHandler(this, 7))
        binding.cbNumbers.setOnClickListener(com.game.mail.dialog.ClickHandler(this, 6))
        binding.commandBold.setOnCheckedChangeListener(PermissionCallbackAdapter(this))
        binding.strikeButton.setOnCheckedChangeListener(SwitchAndResultCallback(this, 3))
        binding.undoButton.setOnClickListener(ClickDispatcher2(this, 9))
        binding.redoButton.setOnClickListener(SwitchClickListener2(this, 7))
        binding.indentButton.setOnClickListener(DialogClickListener(this, 6))
        binding.outdentButton.setOnClickListener(ViewClickHandler(this, 7))
        binding.linkButton.setOnClickListener(ContentClickListener(this, 5))
        binding.saveDraftButton.setOnClickListener(SwitchClickListener(this, 5))
        binding.attachmentView.setListener(PosterAttachmentActionLambda(this))
        // Each option checkbox re-evaluates the send button, which in updateSendEnabled depends
        // only on there being a receiver.
        binding.receiptCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSendEnabled()
        }
        binding.encryptCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSendEnabled()
        }
        binding.scheduleCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSendEnabled()
        }
        binding.urgentCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSendEnabled()
        }
        // The picked emoji is appended to the end of the current HTML, not inserted at the cursor.
        binding.emojiButton.setOnClickListener {
            val dialog = EmojiPickerDialog.newInstance {
                val html = binding.richEditor.html
                binding.richEditor.setHtml("$html$it")
            }
            dialog.show(supportFragmentManager, "EmojiPickerDialog")
        }
        // Before the language data has loaded, the picker gets a fixed TranslateOption instead of
        // the editor body.
        binding.translateButton.setOnClickListener {
            (if(viewModel.language.value == null)
                TranslatePicker.newInstance(TranslateOption(SimpleString("SOURCE"), SimpleString("TARGET")), null)
            else TranslatePicker.newInstance(binding.richEditor.html, viewModel.language.value))
            .show(supportFragmentManager, TranslatePicker.TAG)
        }
        // observeOnce takes a single emission of composedMails; a null value becomes an empty list
        // for the preview.
        binding.previewButton.setOnClickListener {
            viewModel.composedMails.observeOnce {
                MailPreviewDialog.newInstance(binding.richEditor.html, it?: listOf()).show(supportFragmentManager, "MailPreviewDialog")
            }
        }
        binding.templateButton.setOnClickListener {
            launchActivity<PreviewActivity> {
                it.putExtra(ConstValues.KEY_MAIL_TEMPLATE_TYPE, 1)
                it.putExtra(ConstValues.KEY_MAIL_CONTENT, binding.richEditor.html)
            }
        }

        binding.multiActionButton.setOnClickListener {
            val dialog = MultiUserContractActionDialog2.newInstance(listOf(), false) {

            }
            dialog.show(supportFragmentManager, "MultiActionDialog")
        }
        binding.secondaryActionButton.setOnClickListener {
            val dialog = SecondaryActionPickerDialog.newInstance(0, 0, false, emptyArray()) {

            }
            dialog.show(supportFragmentManager, "SecondaryActionPicker")
        }
        binding.switchButton.setOnClickListener {
            val dialog = SwitchPickerDialog.newInstance {

            }
            dialog.show(supportFragmentManager, "SwitchPickerDialog")
        }
        // The photo goes straight into the attachment view without prepareAttachments; the file
        // name is the uri's last path segment, or empty when there is none.
        binding.cameraButton.setOnClickListener {
            OpenCameraPermissionPicker.newInstance {
                ImageOpHelper.takePhoto {
                    if (it == null) showToast("failed to take photo")
                    else {
                        val attachment = AttachmentEntity()
                        attachment.fileName = it.lastPathSegment?.toString()?: ""
                        attachment.filePath = it.toString()
                        binding.attachmentView.addData(listOf(attachment))
                    }
                }
            }.show(supportFragmentManager, OpenCameraPermissionPicker.TAG)
        }
        // the attachment picker (photos of the device, the album, any file) lists the device's photos, so the
        // media permission is asked for first; its two buttons hand on to the system picker for images (true)
        // or for any file (false)
        binding.fileButton.setOnClickListener {
            EditorPermissionPicker.newInstance {
                GalleryDialogFragment().apply {
                    onResult = PosterFilePickLambda(this@PosterActivity)
                    onSelected = { addAttachments(it) }
                }.show(supportFragmentManager, "GalleryDialogFragment")
            }.show(supportFragmentManager, EditorPermissionPicker.TAG)
        }
        // Opens the full editor with the current body; nothing in this class reads a result back
        // from it.
        binding.editorButton.setOnClickListener {
            launchActivity<MailEditorActivity> {
                it.putExtra("INTENT_KEY_HTML", binding.richEditor.html)
            }
        }
        // Mail fetched by fetchMailById for a draft arrives here and is applied by
        // PosterDetailLambda.
        mailViewModel.mailDetailLiveData.observe(this) { PosterDetailLambda(this).invoke(it) }
        // The placeholder is taken once from the language value held at this moment; it is empty
        // if the language has not loaded yet.
        binding.richEditor.setPlaceholder(viewModel.language.value?.mailContentInputTipStr?: "")
        loadInitialContent(savedInstanceState)
        // Sets the initial state after content is loaded, since reply and restore paths may
        // already have added receivers.
        updateSendEnabled()
    }

    /**
     * Sources are tried in a fixed order, and the first that applies returns: saved state, a
     * multi-item share, a text share, a single-item share, a draft id, INTENT_KEY_TEMP, and
     * finally the quoted mail.
     */
    private fun loadInitialContent(savedInstanceState: Bundle?) {
        //页面重建时恢复编辑内容
        var detailInfo = savedInstanceState?.getParcelable<MailDetailInfo>("INTENT_KEY_LOCAL_MAIL_DETAIL")
        if (detailInfo == null) {
            //其它app图片分享数据处理
            if (Intent.ACTION_SEND_MULTIPLE == intent?.action) {
                // 获取发送源传递过来的数据uri
                intent?.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { parcelableUris ->
                    val mimeTypeIsImage = intent?.type?.startsWith("image/")?: false
                    // The intent's single MIME type decides the handler for every shared item, so
                    // a mixed share of images and files all goes one way.
                    val mimeTypeIsVideo = intent?.type?.startsWith("video/")?: false
                    parcelableUris.forEach {
                        // Items that are not Uris become null and are then dropped by the add
                        // methods' null checks.
                        val uri = it as? Uri
                        when {
                            mimeTypeIsImage -> addImageAttachment(uri)
                            mimeTypeIsVideo -> addVideoAttachment(uri)
                            else -> addAttachment(uri)
                        }
                    }
                }
                return
            } else if (Intent.ACTION_SEND == intent?.action &&
                (intent?.type?.startsWith("text/")?: false) &&
                intent?.getStringExtra(Intent.EXTRA_TEXT) != null) {
                // htmlEncode escapes characters such as < and &, so the shared text shows
                // literally instead of being parsed as markup; it is appended after the existing
                // body.
                val sharedText = intent?.getStringExtra(Intent.EXTRA_TEXT)?.let { TextUtils.htmlEncode(it) }
                binding.richEditor.setHtml("${binding.richEditor.html}$sharedText")
                return
            } else if (Intent.ACTION_SEND == intent?.action) {
                // 图片、视频等其它数据获取
                val uri: Uri? = intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                // A share with no stream uri adds nothing but still returns, so the quote and TEMP
                // paths are skipped.
                if (uri !== null) {
                    if(intent?.type?.startsWith("image/")?: false) addImageAttachment(uri)
                    else if (intent?.type?.startsWith("video/")?: false) addVideoAttachment(uri)
                    else addAttachment(uri)
                }
                return
            } else if(draftId > 0L) {
                mailViewModel.fetchMailById(draftId)
                return
            }
            //联系人详情直接发邮件
            detailInfo = intent?.getParcelableExtra<MailDetailInfo>("INTENT_KEY_TEMP")
            if (detailInfo == null) {
                // Reached only when no TEMP info was passed; with no quote extra at all, content
                // and subject are empty and only the flag branch below runs.
                val mailDetailInfo = intent?.getParcelableExtra<MailDetailInfo>("INTENT_KEY_QUOTE")
                //邮件原文，回复邮件，转发邮件
                val content = mailDetailInfo?.mailEntity?.content?: ""
                val subject = mailDetailInfo?.mailEntity?.subject?: ""
                // The quoted block is built only when the original has a body; reply flags still
                // set receivers and the subject below even if it is empty.
                if (content.isNotEmpty()) {
                    // The header lists sender, date, receivers, copy (only when present) and
                    // subject, followed by the original body with its inline images swapped in by
                    // replaceInlineImages; everything sits inside includetail and is preceded by
                    // two blank lines for the new text.
                    val originTitle = "------------------ ${AppState.language.originalStr} ------------------"
                    val from = mailDetailInfo?.fromAddress?: listOf()
                    // Without a received date the current time is shown, so the header always has
                    // a date.
                    val date = mailDetailInfo?.mailEntity?.receivedDate?: System.currentTimeMillis()
                    val to = mailDetailInfo?.toAddress ?: listOf()
                    val copyTo = mailDetailInfo?.copyAddress ?: listOf()
                    val attachmentStr = mailDetailInfo?.mailEntity?.json
                    val content2 = MailUtils.replaceInlineImages(content, attachmentStr)
                    val newContent = StringBuilder()
                    newContent.append("<br/><br/><includetail>")
                        .append("<div style=\"font:Verdana normal 14px;color:#000;\">")
                        .append("""<div style="FONT-SIZE: 12px;FONT-FAMILY: Arial Narrow;padding:2px 0 2px 0;">""")
                        .append("$originTitle</div>")
                        .append("""<div style ="FONT-SIZE:12px;background:#F7F8F9;padding:10px;border-radius:10px">""")
                        .append("""<div id="menu_sender">""")
                        .append("""<span style="color:#80838E;font-weight:bold"> ${AppState.language.sendPersonStr} </span>""")
                        .append("""<span style="word-wrap:break-word;word-break:break-all;">""")
                        .append(from.joinToString(""))
                        .append("</span></div>")
                        .append("<div>")
                        .append("""<span style="color:#80838E;font-weight:bold"> ${AppState.language.dateStr} </span> """)
                        .append("<span>")
                        .append(if(isChinese()) SimpleDateFormat(
                            "yyyy年MM月dd日(EEE) aK:mm", Locale.CHINA)
                            .format(date)
                        else SimpleDateFormat(
                            "E, MMM d, yyyy KK:mm a", Locale.US)
                            .format(date))
                        .append("</span></div>")
                        .append("<div>")
                        .append("""<span style="color:#80838E;font-weight:bold"> ${AppState.language.shouJianRenTipStr} </span> """)
                        .append("""<span style="word-wrap:break-word;word-break:break-all;">""")
                        .append(to.joinToString(""))
                        .append("</span></div>")
                    // The copy row is omitted entirely when the original had no copy recipients,
                    // rather than shown empty.
                    if (copyTo.isNotEmpty()) {
                        newContent.append("<div>")
                            .append("""<span style="color:#80838E;font-weight:bold"> ${AppState.language.chaoSongTipStr} </span> """)
                            .append("""<span style="word-wrap:break-word;word-break:break-all;">""")
                            .append(copyTo.joinToString(""))
                            .append("</span></div>")
                    }
                    newContent
                        .append("<div>")
                        .append("""<span style="color:#80838E;font-weight:bold"> ${AppState.language.themStr}: </span> """)
                        .append("<span>")
                        .append(subject)
                        .append("</span></div>")
                        .append("</div>")
                        .append("""<div style ="position:relative;">""")
                        .append("<br/><span>")
                        .append(content2)
                        .append("</span><br/><div><font>")
                        .append("<br/></font></div></div></div></includetail><br/><br/>")
                    // The quote replaces any body set before, and focusing the editor opens it
                    // ready for typing above the quote.
                    binding.richEditor.setHtml(newContent.toString())
                    binding.richEditor.focusEditor()
                }
                when {
                    // Reply-all addresses every contract of the original mail, while reply below
                    // uses only its senders.
                    replyAll -> {
                        addReceivers(
                            *(mailDetailInfo?.contracts ?: listOf()).toTypedArray()
                        )
                        val temp = viewModel.language.value?.replyStr ?: ""
                        // The prefix and subject are joined by a full-width colon; if replyStr
                        // were "Re" and the subject "Hi", the result is "Re：Hi", and before the
                        // language loads it is just "：Hi".
                        binding.subjectEdit.setText("$temp：$subject")
                    }
                    reply -> {
                        addReceivers(
                            *(mailDetailInfo?.fromAddress ?: listOf()).toTypedArray()
                        )
                        val temp = viewModel.language.value?.replyStr ?: ""
                        binding.subjectEdit.setText("$temp：$subject")
                    }
                    forward -> {
                        // Attachments are copied unless the extra is explicitly false; an absent
                        // extra reads as true here.
                        if(intent?.getBooleanExtra("INTENT_KEY_CONTAIN_ATTACHMENT", true) != false)
                            addAttachments(mailDetailInfo?.attachments?: listOf())
                        val temp = viewModel.language.value?.replayStr ?: ""
                        binding.subjectEdit.setText("$temp：$subject")
                    }
                    else -> Unit
                }
                return
            }
        }
        // Shared by restored state and TEMP info: only recipients whose contract account equals
        // the current account are put back, for both receivers and copies.
        binding.richEditor.setHtml(MailUtils.replaceInlineImages(detailInfo.mailEntity.content, detailInfo.mailEntity.json))
        addReceivers(*detailInfo.toAddress.filter {
            it.contractEntity?.account == account
        }.toTypedArray())
        binding.recipientView.addCopy(*detailInfo.copyAddress.filter {
            it.contractEntity?.account == account
        }.toTypedArray())
        binding.subjectEdit.setText(detailInfo.mailEntity.subject)
        addAttachments(detailInfo.attachments)
    }

    /**
     * The list is shown only after the view model has prepared it, and the original entities are
     * added, not the emitted value; an empty list returns before any preparing starts.
     */
    fun addAttachments(list: List<AttachmentEntity>) {
        if (list.isEmpty()) return
        mailViewModel.prepareAttachments(this, list).observe(this) {
            binding.attachmentView.addData(list)
        }
    }

    //从外部app直接发送图片
    private fun addImageAttachment(uri: Uri?) {
        if (uri === null) return
        // MediaStore's DATE_MODIFIED is in seconds, hence the multiplication by 1000 below; a
        // missing column falls back to now and a missing MIME column to an empty type.
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
        )
        val cursor = contentResolver.query(
            uri,
            projection,
            null,
            null,
            null,
        )
        // use closes the cursor even when reading throws; a cursor with no first row adds nothing.
        cursor?.let {
            var attachment = AttachmentEntity()
            it.use {
                val displayNameColumn = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                val dateModifiedColumn = it.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                val sizeColumn = it.getColumnIndex(MediaStore.Images.Media.SIZE)
                val mimeTypeColumn = it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                // 确保游标包含一行有效数据
                if (it.moveToFirst()) {
                    attachment.fileName = it.getString(displayNameColumn)
                    attachment.filePath = uri.toString()
                    attachment.receivedDate = if (dateModifiedColumn < 0) System.currentTimeMillis() else it.getLong(dateModifiedColumn) * 1000L
                    attachment.size = it.getLong(sizeColumn)
                    attachment.partType = if (mimeTypeColumn < 0) "" else it.getString(mimeTypeColumn)
                    // Duplicates are detected by uri string only, so sharing the same image twice
                    // lists it once.
                    val isEqual = binding.attachmentView.getData().find { it.filePath == attachment.filePath } != null
                    if (!isEqual) {
                        attachment.account = AccountSession.savedAccount
                        addAttachments(listOf(attachment))
                    }
                }
            }
        }
    }
    //从外部app直接发送视频
    private fun addVideoAttachment(uri: Uri?) {
        if (uri === null) return
        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE,
        )
        // Same flow as addImageAttachment, with the video columns of MediaStore; the date is again
        // converted from seconds.
        val cursor = contentResolver.query(
            uri,
            projection,
            null,
            null,
            null,
        )
        cursor?.let {
            var attachment = AttachmentEntity()
            it.use {
                val displayNameColumn = it.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                val dateModifiedColumn = it.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                val sizeColumn = it.getColumnIndex(MediaStore.Video.Media.SIZE)
                val mimeTypeColumn = it.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                if (it.moveToFirst()) {
                    attachment.fileName = it.getString(displayNameColumn)
                    attachment.filePath = uri.toString()
                    attachment.receivedDate = if (dateModifiedColumn < 0) System.currentTimeMillis() else it.getLong(dateModifiedColumn) * 1000L
                    attachment.size = it.getLong(sizeColumn)
                    attachment.partType = if (mimeTypeColumn < 0) "" else it.getString(mimeTypeColumn)
                    val isEqual = binding.attachmentView.getData().find { it.filePath == attachment.filePath } != null
                    if (!isEqual) {
                        attachment.account = AccountSession.savedAccount
                        addAttachments(listOf(attachment))
                    }
                }
            }
        }
    }
    //从外部app直接发送文件
    fun addAttachment(uri: Uri?) {
        if (uri === null) return
        // Uses the generic openable columns so any document provider can answer; "last_modified"
        // is taken as milliseconds, unlike the MediaStore seconds above.
        val projection = arrayOf(
            OpenableColumns.DISPLAY_NAME,
            "last_modified",
            OpenableColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
        )
        // Any failure while querying or reading, and a null cursor, ends in the same add-failed
        // toast instead of crashing the screen.
        try {
            val cursor = contentResolver.query(uri, projection, null, null, null)
            if ( cursor == null) {
                showToast(AppState.language.addFailStr)
                return
            }
            cursor.let {
                var attachment = AttachmentEntity()
                it.use {
                    val displayNameColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val dateModifiedColumn = it.getColumnIndex("last_modified")
                    val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
                    val mimeTypeColumn = it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                    if (it.moveToFirst()) {
                        attachment.fileName = it.getString(displayNameColumn)
                        attachment.filePath = uri.toString()
                        attachment.receivedDate = if (dateModifiedColumn < 0) System.currentTimeMillis() else it.getLong(dateModifiedColumn)
                        attachment.size = it.getLong(sizeColumn)
                        attachment.partType = if (mimeTypeColumn < 0) "" else it.getString(mimeTypeColumn)
                        // Duplicate uris are skipped as in the image path, so picking the same
                        // file again does nothing.
                        val isEqual = binding.attachmentView.getData().find { it.filePath == attachment.filePath } != null
                        if (!isEqual) {
                            attachment.account = AccountSession.savedAccount
                            addAttachments(listOf(attachment))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            showToast(AppState.language.addFailStr)
        }
    }

    /**
     * Calls super.onBackPressed because this class's own override sends back presses here, and
     * calling it would loop back into this method.
     */
    private fun confirmExit() {
        val b1 =  binding.recipientView.getReceivers().size == 0 &&
                binding.recipientView.getCopy().size == 0 &&
                binding.recipientView.getSecret().size == 0
        val b2 = binding.subjectEdit.text.toString().isEmpty()
        val b3 = binding.richEditor.html.toString().trim().isEmpty()
        val b4 = binding.attachmentView.getData().isEmpty()
        //若未做任何编辑，则直接返回不保存
        if (b1 && b2 && b3 && b4) {
            super.onBackPressed()
            return
        }
        val values = listOf(
            ColorText(viewModel.language.value?.saveStr?:""),
            ColorText(viewModel.language.value?.abandonStr?:""),
            ColorText(viewModel.language.value?.cancelStr?:""),
        )
        MailDialogs.showListDialog(
            this,
            viewModel.language.value?.saveDraftTipStr?:"",
            values
        ) { i, _, dialog ->
            dialog.dismiss()
            // Index 0 saves, 1 discards and leaves, and 2 (cancel) only closes the dialog and
            // stays on the screen.
            when (i) {
                0 -> { saveOrDiscard(true) }
                1 -> { saveOrDiscard(false) }
                2 -> null
                else -> null
            }
        }
    }

    /**
     * Saving waits for every listed attachment to be prepared, then passes the prepared list to
     * PosterSaveAttachmentsLambda; discarding leaves through super.onBackPressed.
     */
    fun saveOrDiscard(save: Boolean) {
        if (!save) super.onBackPressed()
        else {
            val list = binding.attachmentView.getData()
            showLoading(true)
            mailViewModel.prepareAttachments(this@PosterActivity, list).observe(this@PosterActivity) { it ->
                PosterSaveAttachmentsLambda(this@PosterActivity, it).invoke(it)
            }
        }
    }

    fun send() {
        if (binding.recipientView.getReceivers().isEmpty()) {
            showToast(AppState.language.selectReceiveStr)
            return
        }
        val list = binding.attachmentView.getData()
        // Sizes are summed and compared with 50 × 1024 × 1024 = 52,428,800 bytes; attachments of
        // 30 MB and 25 MB total 55 MB and are refused, while no attachments count as 0.
        if (list.map { it.size }.takeIf { it.isNotEmpty() }?.reduce { acc, i -> acc + i } ?: 0L > 50 * 1024 * 1024) {
            showToast(AppState.language.attachmentSizeLimitStr)
            return
        }
        val mailEntity = buildMail()
        // Disabled before the asynchronous prepare, so another tap cannot start a second send of
        // the same mail.
        binding.sendButton.isEnabled = false
        val contracts = buildContracts(mailEntity.account)
        showLoading(true)
        // The mail and contract list are built before preparing, so edits made while loading are
        // not part of the send; after the send call the screen closes.
        mailViewModel.prepareAttachments(this, list).observe(this) { it ->
            dismissLoading()
            viewModel.sendMail(mailEntity, it, contracts)
            finish()
        }
    }

    /**
     * Reads the current views; mailId is the draft id, so a mail opened from a draft carries its
     * id while a new one carries 0.
     */
    fun buildMail() = MailEntity().apply {
        this.mailId = draftId
        this.subject = binding.subjectEdit.text.toString()
        this.content = binding.richEditor.html
        this.folderName = FolderNames.folders[2]
        this.isReply = this@PosterActivity.reply
        this.isReplyAll = this@PosterActivity.replyAll
        // The quoted mail's JSON is copied for reply, reply-all and forward alike, but only
        // replies record it as replyMessage.
        val mailDetailInfo = intent?.getParcelableExtra<MailDetailInfo>("INTENT_KEY_QUOTE")
        val raw = mailDetailInfo?.mailEntity
        if(reply || replyAll) {
            this.replyMessage = raw
        }
        this.json = raw?.json?: ""
        this.account = this@PosterActivity.account
        // Sent and received times are both set to the same moment of building.
        this.sentDate = System.currentTimeMillis()
        this.receivedDate = System.currentTimeMillis()
    }

    /**
     * Send stays disabled until at least one main receiver exists; copy and secret recipients
     * alone do not enable it.
     */
    fun updateSendEnabled() {
        binding.sendButton.isEnabled = binding.recipientView.getReceivers().isNotEmpty()
    }

    /**
     * Produces receivers, then copies, then secret recipients, with types 2, 3 and 4; each address
     * gets a new ContractEntity bound to the given account.
     */
    fun buildContracts(account: String): ArrayList<ContractView> {
        val arrayList = ArrayList<ContractView>()
        //收件人
        for (add in binding.recipientView.getReceivers()) {
            val view = ContractView().apply {
                this.contractEntity = ContractEntity().apply {
                    this.account = account
                    this.mailAddress = add
                }
                this.type = 2
            }
            arrayList.add(view)
        }
        //抄送人
        for ( add in binding.recipientView.getCopy()) {
            val view = ContractView().apply {
                this.contractEntity = ContractEntity().apply {
                    this.account = account
                    this.mailAddress = add
                }
                this.type = 3
            }
            arrayList.add(view)
        }
        //密送人
        for (add in binding.recipientView.getSecret()) {
            val view = ContractView().apply {
                this.contractEntity = ContractEntity().apply {
                    this.account = account
                    this.mailAddress = add
                }
                this.type = 4
            }
            arrayList.add(view)
        }
        return arrayList
    }

    /**
     * Paired with the entry animation in setupViews, so the screen slides in and out from the same
     * side.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_out_left)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_poster

    /**
     * Hides the keyboard and posts ClosePosterEvent on the "ClosePosterEvent" channel on every
     * destroy, including one caused by a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideKeyboard(window)
        EventBus.get("ClosePosterEvent").post(ClosePosterEvent())
    }

    override fun setupViews() {
        overridePendingTransition(R.anim.anim_in_left, 0)
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Saves a snapshot of the editor under the key that loadInitialContent reads first, so a
     * recreated screen skips the intent data and restores from it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val info = MailDetailInfo().apply {
            this.mailEntity = buildMail()
            this.contracts.addAll(buildContracts(mailEntity.account))
            this.attachments.addAll(binding.attachmentView.getData())
        }
        outState.putParcelable("INTENT_KEY_LOCAL_MAIL_DETAIL", info)
        super.onSaveInstanceState(outState)
    }

    /**
     * Used by the reply and restore paths; the spread hands the views on unchanged to the
     * recipient view.
     */
    fun addReceivers(vararg views: ContractView) {
        binding.recipientView.addReceiver(*views)
    }

    /** A permission the screen asked for to add attachments was refused: says storage access is needed. */
    fun onPermissionDenied() {
        showToast(AppState.language.readExternalStorageStr)
    }
}
