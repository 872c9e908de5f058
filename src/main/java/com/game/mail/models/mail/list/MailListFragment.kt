/*
 * Shows the current account's mail list, with its header, folder menu, selection bar, empty state
 * and swipe actions around one RecyclerView. Which folder is shown is held in two fields:
 * currentFilter, a string used for empty-state text and to skip repeat switches, and
 * pendingLoader, the view model call that fetches that folder. switchFolder sets both, and
 * refreshList then updates the empty view and calls the loader. Results come back through the
 * LiveData observers registered in onViewCreated, and EventBus channels feed in changes made on
 * other screens. viewModel.counter holds the folder index and decides whether pull-to-refresh is
 * enabled and whether the unread count is refreshed.
 */
package com.game.mail.models.mail.list

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.base.EventObserver
import com.game.mail.databinding.FragmentMainBinding
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.DialogClickListener
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialog.SwitchActionClickListener
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.dialogfragment.DialogClickListener2
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.googlepay.GooglePayResultHandler
import com.game.mail.models.account.setting.MultiActionClickListener
import com.game.mail.models.account.setting.SecondaryActionClickListener
import com.game.mail.models.attachment.list.AttachmentListFragment2
import com.game.mail.models.avatar.ClickHandler
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.models.mail.DispatchingObserver
import com.game.mail.models.mail.MailViewModel
import com.game.mail.models.mail.detail.DetailActionClickListener
import com.game.mail.models.mail.detail.DetailCallbacks
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import bus.EventBus
import app.mail.core.AccountSession
import app.mail.core.AppState
import swipe.SwipeActionHelper

class MailListFragment : BaseBindingFragment<FragmentMainBinding>() {

    /**
     * Time of the last back press that showed the quit toast; a second press within 2000 ms of it
     * finishes the activity.
     */
    var lastBackPressTime: Long = 0
    /**
     * The loader that refreshList calls; switchFolder replaces it with the fetch for the chosen
     * folder.
     */
    var pendingLoader: () -> Unit = ::getAllMail

    val viewModel: MailViewModel by viewModels()
    /**
     * Lazy, so requireContext is called only on first access, which happens in onViewCreated once
     * the fragment is attached.
     */
    val adapterLazy = lazy {
        MailListAdapter(requireContext(), ItemClickHandler(this), ItemLongClickHandler(this))
    }

    val adapter: MailListAdapter get() = adapterLazy.value

    /**
     * Walks every item of every group and splits the checked mails by isReaded: the first list
     * holds read mails and the second unread ones. For example, three checked mails of which one
     * is read give lists of sizes 1 and 2. If nothing is checked, both lists are empty.
     */
    fun getCheckedMails(): Pair<List<MailEntity>, List<MailEntity>> {
        val readList = mutableListOf<MailEntity>()
        val unreadList = mutableListOf<MailEntity>()
        adapter.groups.forEach { group ->
            group.items.forEach { mail ->
                val entity = mail.mailEntity
                if (entity.checked) {
                    if (entity.isReaded) readList.add(entity)
                    else unreadList.add(entity)
                }
            }
        }
        return Pair(readList, unreadList)
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    var hasLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.layoutHead.ivImModel.setVisibleOrGone(false)

        binding.layoutHead.accountInfo.setTextSize(12f)

        // Paging starts off; after this, only finishLoading touches the flag, and only to turn it
        // off.
        binding.refreshLayout.setEnableLoadMore(false)

        // The same helper instance is attached again when setEditMode leaves selection mode.
        touchHelperLazy.value.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.adapter = adapter

        val container = binding.mailContainer
        // Only showAttachmentPanel(false) makes this container visible again.
        container.setVisibleOrGone(false)

        // The unread layout has no tag yet, so this draws the mode-0 header.
        updateUnreadHeader()


        binding.layoutHead.ivImModel.setOnClickListener(ToolbarClickListener(0, this))
        binding.selectModeLayout.setOnClickListener(MailListClickListener())

        binding.layoutHead.accountInfo.setOnClickListener(SwitchClickListener(this, 2))
        binding.layoutHead.ivMore.setOnClickListener(DispatchClickListener(this, 3))
        binding.layoutHead.ivSetting.setOnClickListener(ClickDispatcher(this, 3))
        binding.layoutHead.tvFolderName.setOnClickListener(ClickDispatcher2(this, 5))
        binding.loadingLayout.setOnClickListener(SwitchClickListener2(this, 4))


        binding.ivAllSelect.setOnClickListener(MultiActionClickListener3(this, 3))
        binding.allSelectLayout.setOnClickListener(ActionClickListener2(this, 3))

        binding.layoutHead.unreadLayout.setOnClickListener(UnreadHeaderClickListener(this))
        binding.editModeMask.setOnClickListener(MailListClickListener())
        binding.ivEmpty.setOnClickListener(ActionClickListener(0, this))
        // The sending bar opens the outbox.
        binding.selectMailsLayout.sendingLayout.setOnClickListener(com.game.mail.dialogfragment.ActionClickListener(this, 3))

        binding.checkAllRead.setOnClickListener(MultiActionClickListener(this, 2))
        binding.moveFolder.setOnClickListener(SecondaryActionClickListener(this, 1))
        binding.deleteLayout.setOnClickListener(DeleteCheckedClickListener(this))
        binding.refreshLayout.setOnRefreshListener(DetailCallbacks(this))
        binding.refreshLayout.setOnLoadMoreListener(GooglePayResultHandler(this))

        binding.folderMenu.menuClose.setOnClickListener(FolderMenuClickListener(this, 3))
        binding.folderMenu.menuTheme.setOnClickListener(DialogClickListener(this, 4))
        binding.folderMenu.menuSwitch.setOnClickListener(SwitchActionClickListener(this, 3))
        binding.folderMenu.menuLanguage.setOnClickListener(DialogClickListener2(this, 3))
        binding.folderMenu.menuAccount.setOnClickListener(FolderMenuClickListener(this, 2))
        binding.folderMenu.menuDetail.setOnClickListener(DetailActionClickListener(this, 1))
        binding.folderMenu.menuIm.setOnClickListener(MultiClickListener(this, 2))
        binding.folderMenu.menuRefresh.setOnClickListener(ToolbarClickListener(1, this))
        binding.folderMenu.menuAvatar.setOnClickListener(ClickHandler(this, 4))
        binding.folderMenu.menuFeedback.setOnClickListener(ActionClickListener(1, this))
        EventBus.get("AvatarEvent").observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        EventBus.get("ColorEvent").observe(viewLifecycleOwner, EditModeObserver(this))
        EventBus.get("UpdateFromDetail").observe(viewLifecycleOwner, MailEventObserver(this))
        EventBus.get("UpdateFromPoster").observe(viewLifecycleOwner, EventObserver(this, 3))

        EventBus.get("SwitchLanguageEvent").observe(viewLifecycleOwner, ReloadObserver(this))

        EventBus.get("RefreshEvent").observe(viewLifecycleOwner, PageLoadObserver(this))
        EventBus.get("SwitchAccountEvent").observe(viewLifecycleOwner, RefreshObserver(this))

        // reloadIfAllMail asks appViewModel to refresh this count while folder index 0 is showing.
        appViewModel.unreadCount.observe(viewLifecycleOwner, Observer(UnreadCountUpdater(this)))
        // Results of whichever fetch pendingLoader started arrive here.
        viewModel.mailListLiveData.observe(viewLifecycleOwner, Observer(MailListGrouper(this)))

        viewModel.mailDetailsLiveData.observe(viewLifecycleOwner, Observer(MailListLoadedHandler(this)))
        viewModel.flagsLiveData.observe(viewLifecycleOwner, Observer(LoadingStateHandler(this)))
        viewModel.mailContentLiveData.observe(viewLifecycleOwner, Observer(MailItemUpdateHandler(this)))
        viewModel.selectState.observe(viewLifecycleOwner, Observer(SelectLayoutVisibilityCallback(this)))

        viewModel.getBackupEmailCount().observe(viewLifecycleOwner, Observer(ListUpdateCallback(this)))
        viewModel.fetchAccountView().observe(viewLifecycleOwner, Observer(ListRefreshCallback(this)))

        // Animated GIF scaled to 160 by 128 dp; updateEmptyView reloads a GIF of the same size for
        // each folder.
        Glide.with(this).asGif().load(R.drawable.icon_feedback_blank)
            .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)

        // The header is bound to the session account before the theme colour is applied to it.
        bindAccountHeader(AccountSession.currentAccount)
        applyThemeColor()
        // The counter and the filter are reset to the inbox before refreshList, so the inbox empty
        // state is shown and GetAllMailRef runs for the first load.
        viewModel.counter = 0
        currentFilter = "0"
        pendingLoader = GetAllMailRef(this)
        refreshList()
    }


    companion object {
        /**
         * switchFolder type codes: FILTER_STAR and FILTER_READ map to the filter strings "-1" and
         * "-2", and DEFAULT_FILTER uses the folder index itself as the filter.
         */
        const val DEFAULT_FILTER = 0
        const val FILTER_READ = -2
        const val FILTER_STAR = -1
    }

    fun getAllMail() {
        viewModel.getAllMail()
    }

    /**
     * Called after a page has loaded; if hasMore is false, further pull-up paging is switched off
     * before the refresh state is recomputed.
     */
    fun finishLoading(hasMore: Boolean) {
        binding.refreshLayout.finishLoadMore()
        if (!hasMore) {
            binding.refreshLayout.setEnableLoadMore(false)
        }
        updateRefreshState()
    }

    fun updateRefreshState() {
        // Refresh is allowed for POP3 accounts in any folder, and for other accounts only at
        // counter 0. For example, a non-POP3 account with counter 3 gets refresh disabled.
        val isAllMail = !viewModel.isPop3Account() && viewModel.counter == 0
        binding.refreshLayout.setEnableRefresh(viewModel.isPop3Account() || isAllMail)
        reloadIfAllMail()
    }

    fun reloadIfAllMail() {
        // The unread count is refreshed only while folder index 0 is current.
        if (viewModel.counter != 0) return
        appViewModel.refreshUnreadCount()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher uses the callback
        // only while the fragment is started and drops it when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // In selection mode, back leaves selection instead of counting towards
                    // quitting.
                    adapter.selectionLocked -> {
                        setEditMode(false, false)
                    }
                    else -> {
                        val now = System.currentTimeMillis()
                        // Example: a press at t=10000 stores the time and shows the toast; a press
                        // at 11500 (1500 ms later) finishes the activity, while a press at 12500
                        // shows the toast again and resets the time.
                        if (now - lastBackPressTime < 2000) {
                            requireActivity().finish()
                        } else {
                            lastBackPressTime = System.currentTimeMillis()
                            UiUtils.showToast(AppState.language.doubleClickToQuit)
                        }
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * "0" to "4" are folder indices, "-1" is starred and "-2" is the read filter; the value is
     * compared in switchFolder and drives the cases in updateEmptyView.
     */
    var currentFilter: String = "0"

    fun updateUnreadHeader() {
        // The tag holds the header mode; a null or non-Int tag counts as mode 0.
        val seq = binding.layoutHead.unreadLayout.tag as? Int ?: 0
        // Visibility follows the unread count first; modes other than 0 then force the layout
        // visible with the white style.
        binding.layoutHead.unreadLayout.setVisibleOrGone(AccountSession.currentAccount.unReadCount > 0)
        when (seq) {
            0 -> {
                binding.layoutHead.unreadLayout.setVisibleOrGone(AccountSession.currentAccount.unReadCount > 0)
                binding.layoutHead.unreadLayout.setBackgroundResource(R.drawable.select_time_bg)
                binding.layoutHead.unreadImg.setImageResource(R.drawable.icon_time)
                binding.layoutHead.tvUnread.setTextColor(Color.parseColor("#555555"))
            }
            else -> {
                binding.layoutHead.unreadLayout.setVisibleOrGone(true)
                binding.layoutHead.unreadLayout.setBackgroundResource(R.drawable.select_time_bg3)
                binding.layoutHead.unreadImg.setImageResource(R.drawable.icon_time_white)
                binding.layoutHead.tvUnread.setTextColor(Color.parseColor("#ffffff"))
            }
        }
        // Mode 2 shows the all-mail label without the icon; modes 0 and 1 show the unread label
        // with the icon.
        if (seq != 2) {
            binding.layoutHead.tvUnread.text = appViewModel.language.value?.unReadStr
            binding.layoutHead.unreadImg.setVisibleOrGone(true)
        } else {
            binding.layoutHead.tvUnread.text = appViewModel.language.value?.allMailStr
            binding.layoutHead.unreadImg.setVisibleOrGone(false)
        }
    }


    /**
     * Each branch returns early if its filter is already current, so choosing the same folder
     * again does not reload. Example: switchFolder(DEFAULT_FILTER, 3) while the filter is "0" sets
     * the filter to "3", sets counter to 3 and loads with getAllMail.
     */
    fun switchFolder(type: Int, folderIndex: Int) {
        when (type) {
            FILTER_STAR -> {
                if (currentFilter == "-1") return
                currentFilter = "-1"
                pendingLoader = {
                    viewModel.getStarMails()
                }
            }
            DEFAULT_FILTER -> {
                val s = folderIndex.toString()
                if (currentFilter == s) return
                currentFilter = s
                // Only this branch changes counter; the starred and read filters leave the
                // previous index in place for updateRefreshState and reloadIfAllMail.
                viewModel.counter = folderIndex
                pendingLoader = ::getAllMail
            }
            FILTER_READ -> {
                if (currentFilter == "-2") return
                currentFilter = "-2"
                pendingLoader = {
                    viewModel.getReadFilteredMails()
                }
            }
            -3 -> {
                // Only reload when the inbox is the current folder
                if (currentFilter != "0") return
            }
        }
        // Every branch that does not return reaches this line, so -3, and any type with no branch,
        // reloads with the unchanged pendingLoader.
        refreshList()
    }

    fun refreshList() {
        // The folder's empty text is set first and then overwritten by the loading tip until
        // results arrive; the loader runs last.
        updateEmptyView()
        binding.tvEmpty.text = appViewModel.language.value?.loadingTipStr
        pendingLoader()
    }

    fun updateEmptyView() {
        // "3" and "4" share one image and differ only in text; any other filter, such as "-2" or
        // folder 5, hides the image and shows the generic no-data text.
        when (currentFilter) {
            "0" -> {
                binding.ivEmpty.setVisibleOrGone(true)
                Glide.with(this).asGif().load(R.drawable.icon_feedback_blank)
                    .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)
                binding.tvEmpty.text = appViewModel.language.value?.noDataStr
            }
            "1" -> {
                binding.ivEmpty.setVisibleOrGone(true)
                Glide.with(this).asGif().load(2131165401)
                    .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)
                binding.tvEmpty.text = appViewModel.language.value?.noSentMailStr
            }
            "2" -> {
                binding.ivEmpty.setVisibleOrGone(true)
                Glide.with(this).asGif().load(2131165399)
                    .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)
                binding.tvEmpty.text = appViewModel.language.value?.noDraftMailStr
            }
            "3", "4" -> {
                binding.ivEmpty.setVisibleOrGone(true)
                Glide.with(this).asGif().load(2131165398)
                    .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)
                binding.tvEmpty.text = if (currentFilter == "3") {
                    appViewModel.language.value?.noDeleteMailStr
                } else {
                    appViewModel.language.value?.noJunkMailStr
                }
            }
            "-1" -> {
                binding.ivEmpty.setVisibleOrGone(true)
                Glide.with(this).asGif().load(2131165402)
                    .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)
                binding.tvEmpty.text = appViewModel.language.value?.noStarMailStr
            }
            else -> {
                binding.ivEmpty.setVisibleOrGone(false)
                binding.tvEmpty.text = appViewModel.language.value?.noDataStr
            }
        }
    }

    /**
     * If any checked mail is unread, the bar offers marking as read; otherwise it offers marking
     * as unread. The count is all checked mails: two read and one unread give a count of 3,
     * formatted with selectedStr. The label choice runs inside an observer of language, so it is
     * applied when a language value is delivered.
     */
    fun updateSelectAllText() {
        val (checkedRead, checkedUnread) = getCheckedMails()
        appViewModel.language.observe(viewLifecycleOwner) { str ->
            if (checkedUnread.isNotEmpty()) {
                binding.ivSignRead.setImageResource(R.drawable.icon_unselect)
                binding.tvSignRead.text = str.signReadStr
            } else {
                binding.ivSignRead.setImageResource(R.drawable.icon_selall)
                binding.tvSignRead.text = str.signUnReadStr
            }
        }
        binding.tvSelectedCount.text = String.format(
            appViewModel.language.value?.selectedStr ?: "",
            checkedRead.size + checkedUnread.size
        )
    }

    /**
     * fromSelect true enters selection mode, with hideActions hiding the mark-all-read and move
     * buttons; false leaves selection mode and restores the normal list.
     */
    fun setEditMode(fromSelect: Boolean, hideActions: Boolean) {
        if (fromSelect) {
            binding.checkAllRead.setVisibleOrGone(!hideActions)
            binding.moveFolder.setVisibleOrGone(!hideActions)
            binding.tvSignRead.text = appViewModel.language.value?.signReadStr
            binding.editModeLayout.setVisibleOrGone(true)
            // Drop the first placeholder mail (id <= 0) before entering selection
            outer@ for (group in adapter.groups) {
                val iterator = group.items.iterator()
                while (iterator.hasNext()) {
                    // Removal goes through the iterator so the list is not changed behind the
                    // running loop, which would throw ConcurrentModificationException.
                    if (iterator.next().mailEntity.mailId <= 0L) {
                        iterator.remove()
                        break@outer
                    }
                }
            }
            adapter.enableSelection(fromSelect)
            binding.selectModeLayout.setVisibleOrGone(true)
            // The selected count starts at zero.
            binding.tvSelectedCount.text = String.format(appViewModel.language.value?.selectedStr ?: "", 0)
        } else {
            binding.ivAllSelect.setImageResource(R.drawable.icon_selectall)
            binding.tvAllSelect.text = appViewModel.language.value?.allSelectStr
            binding.editModeLayout.setVisibleOrGone(false)
            binding.selectModeLayout.setVisibleOrGone(false)
            val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
            // The welcome mail is added back only in the inbox for an account that has not read
            // it; a null account entity makes the check false.
            if (mailAccountEntity?.isReadWelcomeMail == false && currentFilter == "0") {
                adapter.groupByDate(listOf(MailUtils.buildWelcomeMail()))
            }
            // Clears every checked flag and header read flag, so the next selection starts with
            // nothing chosen.
            adapter.groups.forEach { group ->
                group.header.read = false
                group.items.forEach {
                it.mailEntity.checked = false
            } }
            adapter.enableSelection(fromSelect)
            this.touchHelperLazy.value.attachToRecyclerView(binding.recyclerView)
            // Redraws every row so the checkboxes disappear.
            this.adapter.notifyDataSetChanged()
        }
    }


    /**
     * true hides the mail container; false shows it and adds the attachment list into
     * fg_attachment. The tag lookup keeps that fragment from being added twice, and
     * commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
     * losing it on restore.
     */
    fun showAttachmentPanel(visible: Boolean) {
        binding.mailContainer.setVisibleOrGone(!visible)
        if (!visible && childFragmentManager.findFragmentByTag("AttachmentFragment") == null) {
            childFragmentManager.beginTransaction().add(R.id.fg_attachment, AttachmentListFragment2(), "AttachmentFragment").addToBackStack(null).commitAllowingStateLoss()
        }
    }

    /**
     * Created on first access in onViewCreated.
     */
    val touchHelperLazy = lazy {
        SwipeActionHelper(SwipeCallback(this))
    }

    fun bindAccountHeader(view: AccountView) {
        val account = view.accountEntity
        // An empty nickname falls back to the account string.
        val displayName = account.nickname.ifEmpty { account.account }
        binding.layoutHead.accountInfo.setData(displayName, account.account, account.avatarColor, account.avatarImage, view.mailAccountEntity)
    }

    fun hideLoadingView() {
        binding.loadingLayout.visibility = View.GONE
    }


    fun applyThemeColor() {
        // The colour is stored per account under "ThemeColor_" plus ACCOUNT_KEY and defaults to
        // "FFFFFF"; "#" is prefixed so Color.parseColor accepts it, and a malformed value makes
        // parseColor throw IllegalArgumentException.
        val color = "#" + PreferenceStore.getString("ThemeColor_" + PreferenceStore.getString("ACCOUNT_KEY"), "FFFFFF")
        val parsedColor = Color.parseColor(color)
        // Opaque white ("#FFFFFF" parses to -1) takes the first icon pair; any other colour takes
        // the second.
        if (parsedColor == -1) {
            binding.layoutHead.ivSetting.setImageResource(R.drawable.icon_temp_setting_white)
            binding.layoutHead.ivMore.setImageResource(R.drawable.icon_temp_more_white)
        } else {
            binding.layoutHead.ivSetting.setImageResource(R.drawable.icon_temp_setting_white2)
            binding.layoutHead.ivMore.setImageResource(R.drawable.icon_temp_more_white2)
        }
        binding.layoutHead.headBackground.setBackgroundColor(parsedColor)
    }


    /**
     * Index 0 resets the header to mode 0 and redraws it; any other index hides the unread layout
     * and its divider. The title is shown as the folder name before the switch.
     */
    fun onFolderLoaded(index: Int, title: String?) {
        showAttachmentPanel(true)
        val unreadLayout = binding.layoutHead.unreadLayout
        if (index == 0) {
            unreadLayout.tag = 0
            updateUnreadHeader()
        } else {
            unreadLayout.visibility = View.GONE
            binding.layoutHead.unreadDivider.visibility = View.GONE
        }
        hideLoadingView()

        binding.layoutHead.tvFolderName.text = title
        // Example: index -1 switches to the starred filter, while index 2 calls
        // switchFolder(DEFAULT_FILTER, 2).
        if (index < 0) switchFolder(FILTER_STAR, DEFAULT_FILTER)
        else switchFolder(DEFAULT_FILTER, index)
    }
}
