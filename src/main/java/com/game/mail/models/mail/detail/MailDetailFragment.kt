/*
 * Shows one mail in full: sender and recipient header, dates, attachments, folder label, star
 * state and the HTML body, and offers reply, forward, copy and compose actions from it.
 * onViewCreated wires the click listeners and the MailViewModel observers first, then either
 * fetches the mail whose id came in the arguments or builds and shows the welcome mail locally.
 * loadMailContent either requests a missing body or renders it, and it always ends by calling
 * bindInfo, which fills every header view from a MailDetailInfo. The listener and observer objects
 * are given this fragment, so they work on its mailViewModel, binding and public members such as
 * mailInfo, isExpanded and openPoster.
 */
package com.game.mail.models.mail.detail

import app.adapter.ContractAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.isChinese
import app.ui.click.ViewClickHandler
import com.game.mail.App
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentMailDetailBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.dialog.MailDialogs
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.detail.ClickDispatcher
import com.game.mail.models.account.setting.MultiActionClickListener
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.models.mail.MailViewModel
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.web.WebActivity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.DateFormats
import com.game.mail.utils.FileTypeHelper
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.game.mail.utils.FileUtils
import java.util.Calendar
import app.ui.model.ColorText

/**
 * binding and appViewModel are not declared in this class, so they come from BaseBindingFragment;
 * getLayoutId tells that base class which layout to inflate.
 */
class MailDetailFragment : BaseBindingFragment<FragmentMailDetailBinding>() {

    /**
     * Created once on first access, so every mailInfo read returns the same MailDetailInfo
     * instance for this fragment.
     */
    private val infoLazy = lazy { MailDetailInfo() }

    /**
     * Scoped to this fragment through viewModels(), so the observers, the listeners and bindInfo
     * all use the same instance while the fragment lives.
     */
    val mailViewModel: MailViewModel by viewModels()

    var shouldReload: Boolean = true

    /** Whether the recipient card is unfolded; ClickDispatcher kind 1 toggles it. */
    var isExpanded: Boolean = false

    companion object {
        /** Callers: ViewClickHandler kind 2. */
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_mail_detail

    /**
     * The back callback is tied to this fragment's lifecycle and is enabled from the start, so
     * while the fragment is attached, Back pops the activity's fragment back stack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        )
    }

    /**
     * Always returns the single lazily created instance; it is also the object passed to
     * PosterActivity and to asyncContent.
     */
    val mailInfo: MailDetailInfo get() = infoLazy.value

    /**
     * The attachment dialog appears only when withAttachment is true and the mail has attachments.
     * Its third entry, Cancel, carries flag -1, and AttachmentChoiceListener is always built with
     * replyAll false. In every other case PosterActivity starts at once, and withAttachment is
     * passed through even when the list is empty.
     */
    fun openPoster(
        isReply: Boolean = false,
        isForward: Boolean = false,
        withAttachment: Boolean = false
    ) {
        if (withAttachment && mailInfo.attachments.isNotEmpty()) {
            MailDialogs.showListDialog(
                requireContext(),
                AppState.language.attachmentReplayTipStr,
                arrayOf(
                    ColorText(AppState.language.containAttachmentStr),
                    ColorText(AppState.language.notContainAttachmentStr),
                    ColorText(text = AppState.language.cancelStr, flag = -1)
                ).toList(),
                AttachmentChoiceListener(
                    fragment = this,
                    forward = isForward,
                    replyAll = false,
                    isReply = isReply
                )
            )
        } else {
            val intent = PosterActivity.buildIntent(
                requireContext(),
                forward = isForward,
                containAttachment = withAttachment,
                reply = isReply,
                detailInfo = mailInfo
            )
            startActivity(intent)
        }
    }

    /**
     * Only the first from address and the first to address feed the header names. The full to and
     * cc lists go to the ContractAdapter lists further down.
     */
    fun bindInfo(info: MailDetailInfo) {
        val mailEntity = info.mailEntity
        val fromContract = info.fromAddress.firstOrNull()?.contractEntity
        val toContract = info.toAddress.firstOrNull()?.contractEntity
        val fromName = fromContract?.nickName.orEmpty()
        val toName = toContract?.nickName.orEmpty()

        val fromAddress = fromContract?.mailAddress
        val us = AccountSession.getCurrentAccount().accountEntity.account

        if (fromAddress.equals(us, ignoreCase = true)) {
            binding.b.d.text = appViewModel.language.value?.meStr
            binding.b.e.text = "${appViewModel.language.value?.sendMailToWhoStr}$toName"
        } else {
            binding.b.d.text = fromName
            binding.b.e.text = appViewModel.language.value?.sendMailToSelfStr
        }
        binding.b.c.setData(
            fromName,
            fromContract?.mailAddress ?: "",
            fromContract?.avatarColor,
            fromContract?.avatarImage
        )
        binding.b.c.setTextSize(20f)
        binding.b.c.setOnClickListener(DetailDialogClickListener(this, fromName, fromContract, 0))
        // In the current year only day and month are shown. For example 2 March shows as "03/02"
        // when isChinese() is true and "02/03" otherwise. Older mails also get the year.
        binding.b.f.text = info.mailEntity.receivedDate.let { time ->
            val today = Calendar.getInstance()
            val targetDate = Calendar.getInstance().apply {
                timeInMillis = time
            }
            val language = isChinese()
            if (MailUtils.isSameYear(today, targetDate)) {
                DateFormats.format(time, if (language) "MM/dd" else "dd/MM")
            } else {
                DateFormats.format(
                    time,
                    if (language) "yyyy/MM/dd" else "dd/MM/yyyy"
                )
            }
        }
        binding.b.g.text = fromName
        binding.b.b.text = fromContract?.mailAddress
        binding.layoutAddress.tvAddress.text = fromContract?.mailAddress // the address the tap on b.b reads (ViewClickHandler 2)
        binding.b.b.setOnClickListener(ViewClickHandler(this, 2))
        // The view and position arguments are ignored. A contract with no address opens the action
        // dialog with an empty string.
        val contractClick: (ContractView?, view: View, Int) -> Unit =
            { view: ContractView?, _: View, _: Int ->
                showAddressActions(view?.contractEntity?.mailAddress ?: "", true)
            }
        binding.b.j.adapter = ContractAdapter(info.toAddress, contractClick)
        val copyAddress = info.copyAddress
        // The cc views are only ever made visible here. When the list is empty, nothing in this
        // method hides them, so they keep whatever visibility they already had.
        if (copyAddress.isNotEmpty()) {
            binding.b.k.setVisibleOrGone(true)
            binding.b.m.setVisibleOrGone(true)
            binding.b.k.adapter = ContractAdapter(copyAddress, contractClick)
        }

        // Unlike b.f, this line always includes the year and the time, with the field order
        // depending on the language.
        binding.b.h.text = info.mailEntity.receivedDate.let { date ->
            val chinese = isChinese()
            DateFormats.format(date, if (chinese) "yyyy/MM/dd HH:mm" else "dd/MM/yyyy HH:mm")
        }
        if (info.attachments.isNotEmpty()) {
            binding.c.setVisibleOrGone(true)
            binding.c.setData(info.attachments)
            // A missing connectivity service or active network leaves wifiAvailable false, so no
            // attachment is opened automatically.
            val connectivityManager =
                App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val network = connectivityManager?.activeNetworkInfo
            val wifiAvailable =
                connectivityManager != null && network?.type == ConnectivityManager.TYPE_WIFI

            // On Wi-Fi, image attachments are opened right away
            if (wifiAvailable) {
                // A part counts as an image if its MIME type starts with "image/" or its file
                // extension is in FileTypeHelper.imageExtensions. So a part typed
                // application/octet-stream still opens when its extension is listed.
                info.attachments.forEach { attachment ->
                    val isImage = attachment.partType.startsWith("image/") ||
                            FileUtils.getFileExtension(attachment.fileName) in FileTypeHelper.imageExtensions
                    if (isImage) {
                        mailViewModel.openFile(attachment)
                    }
                }
            }
        } else {
            binding.c.setVisibleOrGone(false)
        }

        // An empty subject is replaced by the localized no-subject text in square brackets.
        binding.h.text = mailEntity.subject.ifEmpty { "[${appViewModel.language.value?.noThemStr}]" }
        binding.m.setImageResource(
            if (mailEntity.isFavorite) R.drawable.star_checked_ic else R.drawable.star_unchecked_ic
        )

        // FolderNames.names is read by index 0 to 4 as inbox, sent, drafts, deleted and junk. The
        // when takes the first match, and any folder that matches none of them is labelled as
        // inbox.
        val folderNames = FolderNames.names
        val folderName = mailEntity.folderName
        // Folder names are compared case-insensitively with the known and localized names
        fun isFolder(vararg names: String) = names.any { folderName.equals(it, ignoreCase = true) }
        binding.n.text = when {
            isFolder(folderNames[0]) -> AppState.language.inboxStr
            isFolder(folderNames[1], "Sent", "已发", "发送") -> AppState.language.sendFolderNameStr
            isFolder(folderNames[2], "草稿", "Draft") -> AppState.language.draftsStr
            isFolder(folderNames[3], "删除", "Deleted") -> AppState.language.deletedStr
            isFolder(folderNames[4], "垃圾", "Junk", "Trash", "Spam") -> AppState.language.junkMailStr
            else -> AppState.language.inboxStr
        }

        // This check is exact and case-sensitive and uses only folderNames[1]. A folder called
        // "Sent" therefore gets the sent label above but counts as a send folder only if it equals
        // that name exactly.
        val isSendFolder = mailEntity.folderName == folderNames[1]

        // b.l shows when more than one contract has type 2 or 3, or when the mail is in the send
        // folder. For example, two type-2 contracts show it, while a single one hides it outside
        // the send folder.
        binding.l.setVisibleOrGone(
            info.contracts
                .filter { it.type == 2 || it.type == 3 }
                .size > 1 || isSendFolder
        )

        // In the send folder the o button becomes "edit again" with the reply-all icon. Otherwise
        // it reads "reply all" with the reply icon.
        if (isSendFolder) {
            binding.o.text = appViewModel.language.value?.mailEditAgainStr
            binding.o.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.reply_all_ic,
                0,
                0,
                0
            )
        } else {
            binding.o.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.reply_ic,
                0,
                0,
                0
            )
            binding.o.text = appViewModel.language.value?.replyAllStr
        }

        // These listeners are set again on every bindInfo call and receive the isSendFolder value
        // from that call.
        binding.k.setOnClickListener(MailActionClickListener(this))
        binding.l.setOnClickListener(ReplyAllClickListener(this, isSendFolder))
    }

    /**
     * The dialog is dismissed before any action runs. Index 2, Cancel, does nothing more. Its
     * first entry reads as "send mail" for contracts and as "open URL" for any other text.
     */
    fun showAddressActions(address: String, isContract: Boolean) {
        MailDialogs.showListDialog(
            requireContext(),
            address,
            arrayOf(
                ColorText(text = (if (isContract) appViewModel.language.value?.htmlSendMailStr else appViewModel.language.value?.openUrlTipStr) ?: ""),
                ColorText(text = appViewModel.language.value?.copyStr ?: ""),
                ColorText(text = appViewModel.language.value?.cancelStr ?: "")
            ).toList()
        ) { index, _, dialog ->
            dialog.dismiss()
            when (index) {
                0 -> {
                    // A contract address opens the composer with the address, trimmed. Any other
                    // text is opened as a URL.
                    val intent = if (isContract) {
                        PosterActivity.forContacts(
                            requireContext(),
                            listOf(address.trim())
                        )
                    } else {
                        WebActivity.IntentFactory.createIntent(
                            requireContext(),
                            address,
                            ""
                        )
                    }
                    startActivity(intent)
                }

                // The toast text depends only on the Boolean that copyToClipboard returns.
                1 -> {
                    UiUtils.showToast(
                        if (MailUtils.copyToClipboard(requireContext(), address))
                            appViewModel.language.value?.copySuccessStr
                        else
                            appViewModel.language.value?.copyFailureStr
                    )
                }
            }
        }
    }

    /**
     * The header is bound from info on both paths, so it appears even while the body is still
     * loading.
     */
    fun loadMailContent(info: MailDetailInfo) {
        val mailEntity = info.mailEntity

        val content = mailEntity.content
        val inline = mailEntity.json
        // Empty content means the body has not been fetched yet. Loading is shown and the body is
        // requested. The request uses mailInfo, not the info argument.
        if (content.isEmpty()) {
            showLoading(true)
            mailViewModel.asyncContent(mailInfo)
        } else {
            dismissLoading()
            // The stored json is passed with the content to replaceInlineImages, and the result is
            // rendered as HTML in p.
            binding.p.setHtmlContent(MailUtils.replaceInlineImages(content, inline))
        }
        bindInfo(info)
    }

    /**
     * The observers are registered with viewLifecycleOwner before the fetch starts, so any result
     * the fetch posts later reaches them and stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.b.a.setOnClickListener(ClickDispatcher(this, 1))
        binding.a.setOnClickListener(DetailActionClickListener(this, 0))
        binding.f.setOnClickListener(MultiClickListener(this, 1))
        binding.m.setOnClickListener(ClickHandler(this, 3))
        binding.g.setOnClickListener(com.game.mail.models.avatar.ClickHandler(this, 3))
        binding.i.setOnClickListener(DialogClickListener4(this, 4))
        binding.d.setOnClickListener(MultiActionClickListener(this, 1))
        binding.c.setListener(AttachmentPreviewLauncher(this))
        binding.p.configure()
        binding.p.shouldOverrideUrlLoadingListener = UrlOverrideHandler(this)
        binding.p.setOnTextSelectListener(EmailLinkHandler(this))

        mailViewModel.mailDetailLiveData.observe(
            viewLifecycleOwner,
            DetailInfoObserver(this)
        )
        mailViewModel.mailContentLiveData.observe(
            viewLifecycleOwner,
            Observer(DetailLoadObserver(this))
        )
        mailViewModel.mailIdsLiveData2.observe(
            viewLifecycleOwner,
            DetailDeleteObserver(this)
        )
        mailViewModel.filePathLiveData.observe(
            viewLifecycleOwner,
            Observer(DetailAdapterRefreshObserver(this))
        )
        // A missing argument or any id of 0 or less takes the welcome-mail path, which hides j, f
        // and i.
        val mailId = arguments?.getLong("mailId", 0L) ?: 0L
        if (mailId > 0L) {
            mailViewModel.fetchMailById(mailId)
        } else {
            binding.j.setVisibleOrGone(false)
            binding.f.setVisibleOrGone(false)
            binding.i.setVisibleOrGone(false)
            mailViewModel.readWelcomeMail()
            // The welcome mail is built locally and not fetched. If its content is empty,
            // loadMailContent shows loading, and the dismissLoading that follows hides it either
            // way.
            val info = MailUtils.buildWelcomeMail()
            loadMailContent(info)
            dismissLoading()
        }
    }
}
