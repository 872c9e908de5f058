/*
 * Screen for one contact's thread. initViews wires the views to click helpers and adapters, then
 * starts three flows: the contact lookup on Dispatchers.IO for the title, imViewModel.mailDetails
 * feeding the bubbles through ImDetailListRefresher, and mailContentLiveData patching single
 * bubbles. attachments is shared state: the album and camera callbacks append to it through
 * addAttachments, the selection adapter shows it, and updateAttachmentCount keeps the button label
 * in step.
 */
package com.game.mail.models.im.detail

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mail.core.AppState
import app.mail.dao.getContractByIdWithDefaults
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityImDetailBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.models.avatar.SwitchAndResultCallback
import com.game.mail.models.im.ImViewModel
import com.game.mail.models.im.refreshImFolderMail
import com.game.mail.models.mail.MailViewModel
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.viewmodel.MailListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Chat-style thread with one contact ("INTENT_KEY_CONTRACT_ID"): the mails exchanged with it as
 * bubbles, and a quick text reply with attachments from the album or the camera. Opened from the
 * IM list.
 */
class ImDetailActivity : BaseBindingActivity<ActivityImDetailBinding>() {

    companion object {
        const val DEFAULT_VALUE4 = 0
    }

    /**
     * Read once, on first use. A missing extra or a missing intent both give 0, which is then used
     * as the contact id in every query.
     */
    val contractId: Long by lazy { intent?.getLongExtra("INTENT_KEY_CONTRACT_ID", 0L) ?: 0L }

    /**
     * viewModels scopes both view models to this activity; each is created on first access and
     * survives recreation.
     */
    private val imViewModel by viewModels<ImViewModel>()

    val mailViewModel by viewModels<MailViewModel>()

    /** The attachments picked for the next reply; the send clears them. */
    val attachments = ArrayList<AttachmentEntity>()

    /** Where the camera writes the photo being taken. */
    var imageUri: Uri? = null

    /**
     * Built on first access, and each handler receives this activity so it can call back into it.
     */
    val detailAdapter by lazy {
        ImDetailAdapter(MessageClickHandler(this), MessageLongClickHandler(this), AttachmentClickHandler(this))
    }

    /**
     * Both launchers are registered as fields, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val albumLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            // A cancelled pick adds nothing.
            uri?.let { SwitchAndResultCallback(this, 1).onActivityResult(it) }
        }

    /**
     * TakePicture writes to the Uri passed to launch, while ImCameraResultCallback reads
     * activity.imageUri. The launch Uri and imageUri must therefore be the same.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ImCameraResultCallback(this))

    override fun getLayoutId(): Int = R.layout.activity_im_detail

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener(ViewClickHandler(this, 1))
        binding.a.setOnClickListener(DialogClickListener(this, 2))
        binding.rvDetail.layoutManager = LinearLayoutManager(this)
        binding.rvDetail.adapter = detailAdapter
        // The selected-attachments row scrolls horizontally. Its adapter is given the attachments
        // list itself, and addAttachments refreshes it with notifyDataSetChanged after each
        // change.
        binding.rvSelectAttachment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelectAttachment.adapter =
            ImSelectAttachmentAdapter(attachments, OnItemLongClickCallback(this), OnRemoveCallback(this))
        binding.tvAttachment.setOnClickListener(SwitchClickListener2(this, 3))
        binding.tvAlbum.text = AppState.language.imageStr
        binding.tvAlbum.setOnClickListener(DispatchClickListener(this, 2))
        binding.tvCamera.text = AppState.language.cameraPermissionStr
        binding.tvCamera.setOnClickListener(SwitchClickListener(this, 1))
        binding.tvSend.text = AppState.language.replyStr
        binding.tvSend.setOnClickListener(ActionClickListener(this, 4))
        // Called here so the label is set before any attachment has been picked.
        updateAttachmentCount()
        // The contact's name and avatar head the thread; its address is where the reply goes.
        liveData(Dispatchers.IO) {
            // The lookup runs on Dispatchers.IO inside liveData, and the result reaches the
            // observer on the main thread. A null contact leaves the title and header unchanged.
            emit(imViewModel.accountDao.getContractByIdWithDefaults(contractId))
        }.observe(this) { contract ->
            contract?.let {
                // ifEmpty replaces only an empty nickname; a nickname made of spaces is shown as
                // it is.
                binding.titleBar.setTitle(it.nickName.ifEmpty { it.mailAddress })
                binding.a.setData(it.nickName, it.mailAddress, it.avatarColor, it.avatarImage)
            }
        }
        // ImDetailListRefresher receives every new mail list for the thread.
        imViewModel.mailDetails.observe(this, Observer(ImDetailListRefresher(this)))
        // A mail whose body arrives after the list (a reply's Sent copy) takes it, and its bubble shows it.
        imViewModel.mailContentLiveData.observe(this) { (mail, content) ->
            val index = detailAdapter.currentList.indexOfFirst { it.mailEntity.mailId == mail.mailId }
            // indexOfFirst gives -1 for a mail not among the shown bubbles, and such a mail is
            // ignored.
            if (index >= 0) {
                detailAdapter.currentList[index].mailEntity = mail
                // The mail is replaced in the item the adapter already holds, and content goes
                // along as the change payload for that position.
                detailAdapter.notifyItemChanged(index, content)
            }
        }
        // The first local load for contractId; its results arrive through mailDetails, observed
        // above.
        imViewModel.loadLocalMailByContractId(contractId)
        // When a send ends (sent or failed), the thread is refreshed and reloaded, so a reply just sent shows.
        viewModel.mailListState.observe(this) { state ->
            if (state !is MailListState.Loading) lifecycleScope.launch { refreshImFolderMail(imViewModel, contractId, false) }
        }
    }

    /**
     * Shows the thread's mails (given newest first), the newest at the bottom, in view.
     */
    fun loadAttachments(mailDetailInfos: List<MailDetailInfo>) {
        // reversed builds a new list with the oldest mail first. The callback runs once the new
        // list is committed, and post defers ImDetailTask to a later pass of the view's message
        // queue.
        detailAdapter.submitList(mailDetailInfos.reversed()) {
            binding.rvDetail.post(ImDetailTask(this, 0))
        }
    }

    /** Adds picked files to the reply and shows them. */
    fun addAttachments(list: List<AttachmentEntity>) {
        // No duplicate check is made here; ImCameraResultCallback does its own check before
        // calling.
        attachments.addAll(list)
        binding.rvSelectAttachment.adapter?.notifyDataSetChanged()
        updateAttachmentCount()
    }

    /** The attachment button shows how many files go with the reply. */
    fun updateAttachmentCount() {
        // With two files the label is the attachment word followed by " (2)"; with none it is the
        // word alone.
        binding.tvAttachment.text =
            if (attachments.isEmpty()) AppState.language.attachmentStr
            else "${AppState.language.attachmentStr} (${attachments.size})"
    }

    fun openAlbum() {
        albumLauncher.launch("*/*")
    }

    /** Result of the storage permission asked before the album opens. */
    fun onResult(permissions: Map<String, Boolean>) {
        // A denial and an absent key give false and null respectively, and both leave the album
        // closed.
        if (permissions[android.Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
            openAlbum()
        }
    }
}
