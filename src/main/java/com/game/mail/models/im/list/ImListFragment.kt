/*
 * Shows a messaging screen with two lists: contracts from viewModel.starContracts and a swipeable
 * list of conversations. Both lists are filled from ImViewModel LiveData into mutable lists that
 * the fragment owns and the adapters read directly. onViewCreated subscribes to event-bus topics,
 * then styles the title bar, wires clicks, attaches adapters and observers, and only then calls
 * loadData. Tapping a conversation or contract marks its mail read, repaints that row and opens
 * ImDetailActivity with the contract id. A back press finishes the activity only if it comes
 * within 2000 ms of the previous one.
 */
package com.game.mail.models.im.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentImListBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.models.contract.setting.ContractSettingActivity
import com.game.mail.models.im.ImViewModel
import com.game.mail.models.im.starContractLambda
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.im.detail.ImDetailObserver
import com.game.mail.models.im.detail.ImDetailStateObserver
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ConversationView
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import bus.EventBus
import app.mail.core.AccountSession
import app.mail.core.AppState
import swipe.SwipeActionHelper

class ImListFragment : BaseBindingFragment<FragmentImListBinding>() {

    // --- ViewModels and State ---
    val viewModel: ImViewModel by viewModels()
    /**
     * The adapters are given these exact list instances, so observers clear and refill them in
     * place. Assigning new lists would leave the adapters drawing stale data.
     */
    private val contractList: MutableList<ContractEntity> by lazy { mutableListOf() }
    val conversationList: MutableList<ConversationView> by lazy { mutableListOf() }

    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * falls outside the 2000 ms window.
     */
    private var doubleExitTime = 0L

    // --- UI Components and Callbacks ---
    private val itemTouchHelper by lazy {
        SwipeActionHelper(SwipeDeleteCallback(this))
    }

    // --- Lifecycle ---
    override fun getLayoutId(): Int = R.layout.fragment_im_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with the fragment as its lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at t=10000 stores 10000 and shows the toast. A second press at
                // 11500 gives 1500 < 2000, so the activity finishes. A second press at 12500 would
                // instead restart the window.
                if (System.currentTimeMillis() - doubleExitTime < 2000) {
                    requireActivity().finish()
                } else {
                    doubleExitTime = System.currentTimeMillis()
                    UiUtils.showToast(AppState.language.doubleClickToQuit)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every subscription is tied to viewLifecycleOwner, so it ends with the view. All are
        // registered before loadData so that events arriving during the first load are not missed.
        EventBus.get("SwitchAccountEvent").observe(viewLifecycleOwner,
            ImDetailObserver(this, 1))
        EventBus.get("ColorEvent").observe(viewLifecycleOwner,
            ImDetailStateObserver(this, 1))
        EventBus.get("RefreshEvent").observe(viewLifecycleOwner,
            StatusObserver(this))
        EventBus
            .get("StarContractEvent")
            .observe(viewLifecycleOwner, ViewModelLaunchObserver(this))
        EventBus.get("ContractImNotifyEvent").observe(viewLifecycleOwner,
            NotificationChangedObserver(this))
        EventBus.get("BlackContractEvent").observe(viewLifecycleOwner,
            ConversationRemovedObserver(this))

        applyThemeColor()
        setupClickListeners()
        setupRecyclerViews()
        setupObservers()

        bindUserHeader(AccountSession.getCurrentAccount())

        // Runs last, so the adapters and LiveData observers already exist when the first results
        // arrive.
        loadData()
    }

    // --- Private Setup Methods ---
    fun applyThemeColor() {
        val account = PreferenceStore.getString("ACCOUNT_KEY")
        // The theme color is stored per account as hex without a leading '#', and defaults to
        // "FFFFFF".
        val themeColor = PreferenceStore.getString("ThemeColor_$account", "FFFFFF")
        // Color.parseColor throws IllegalArgumentException on malformed text. With "FFFFFF" the
        // parsed value equals Color.WHITE, so the light icon is shown; "FF0000" selects the dark
        // one.
        val parse = Color.parseColor("#$themeColor")
        if (parse == Color.WHITE) {
            binding.ivMore.setImageResource(R.drawable.ic_text_light)
        } else {
            binding.ivMore.setImageResource(R.drawable.ic_text_dark)
        }
        binding.titleBar.setBackgroundColor(parse)
    }

    private fun setupClickListeners() {
        binding.headerButton.setOnClickListener(MultiClickListener(this, 0))
        binding.userImage.setTextSize(12f)
        bindUserHeader(AccountSession.getCurrentAccount())
        binding.ivMore.setOnClickListener(ClickHandler(this, 2))
        binding.userImage.setOnClickListener(com.game.mail.models.avatar.ClickHandler(this,1))
    }

    private fun setupRecyclerViews() {
        binding.rvContract.adapter =
            ContractListAdapter(contractList,
                ::onPosterMail,
                ::onContractClick
            )

        // Swipe gestures apply only to the conversation list, not the contract list.
        itemTouchHelper.attachToRecyclerView(binding.rvConversation)

        binding.rvConversation.adapter = ConversationAdapter(conversationList, ::onHeadClick, ::onMessageClick)
    }

    private fun setupObservers() {
        // Pull-to-refresh reloads only conversations. The spinner is stopped by finishRefresh in
        // the conversations observer, so it spins until new data is posted.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadConversation() }
        binding.refreshLayout.setEnableLoadMore(false)

        viewModel.conversations.observe(viewLifecycleOwner, Observer { list ->
            binding.refreshLayout.finishRefresh()
            conversationList.clear()
            conversationList.addAll(list)
            binding.rvConversation.adapter?.notifyDataSetChanged()
        })

        viewModel.starContracts.observe(viewLifecycleOwner, Observer { list ->
            contractList.clear()
            contractList.addAll(list)
            binding.rvContract.adapter?.notifyDataSetChanged()
        })

        // The pair holds an updated mail entity (first) and a payload (second). Every row whose
        // mailId matches gets the new entity and a partial rebind with that payload.
        viewModel.mailContentLiveData.observe(viewLifecycleOwner, Observer { pair ->
            conversationList.forEachIndexed { index, conversationView ->
                if (conversationView.mailEntity?.mailId == pair.first.mailId) {
                    conversationView.mailEntity = pair.first
                    binding.rvConversation.adapter?.notifyItemChanged(index, pair.second)
                }
            }
        })
    }

    fun loadData() {
        // starContractLambda is an ImViewModel extension imported from the im package. It is
        // called before loadConversation.
        viewModel.starContractLambda()
        viewModel.loadConversation()
    }

    // --- Header and Click Handlers ---
    fun bindUserHeader(view: AccountView) {
        val account = view.accountEntity
        // Falls back to the account string when the nickname is empty, so the avatar always has
        // text to show.
        val nickname = if (account.nickname.isEmpty()) account.account else account.nickname

        binding.userImage.setData(
            nickname,
            account.account,
            account.avatarColor,
            account.avatarImage
        )
    }

    private fun onPosterMail(view: View) {
        startActivity(PosterActivity.IntentBuilder.buildIntent(requireContext()))

    }

    private fun onContractClick(view: View, position: Int, contractEntity: ContractEntity) {
        // indexOfFirst returns -1 when no conversation shares this contractId. In that case no row
        // is marked read, but the detail screen still opens.
        val conversationView = conversationList.indexOfFirst { it.contractEntity.contractId == contractEntity.contractId }


        if (conversationView >= 0) {
            conversationList[conversationView].mailEntity?.isReaded = true
            // The payload true asks the adapter for a partial rebind rather than a full one.
            binding.rvConversation.adapter?.notifyItemChanged(conversationView, true)
        }
        startContractIntent(contractEntity.contractId)
    }

    private fun onHeadClick(view: View, position: Int, conversationView: ConversationView) {
        val context = requireContext()
        val contractId = conversationView.contractEntity.contractId
        val intent = Intent(context, ContractSettingActivity::class.java)
        // The same extra key is used by startContractIntent, so both target activities read the
        // contract id under one name.
        intent.putExtra("INTENT_KEY_CONTRACT_ID", contractId)
        startActivity(intent)
    }

    private fun onMessageClick(view: View, position: Int, conversationView: ConversationView) {
        conversationView.mailEntity?.isReaded = true
        // Uses the adapter-supplied position directly, unlike onContractClick, which has to search
        // conversationList for the row.
        binding.rvConversation.adapter?.notifyItemChanged(position, true)
        startContractIntent(conversationView.contractEntity.contractId)
    }

    private fun startContractIntent(contractId: Long) {
        val context = requireContext()
        val intent = Intent(context, ImDetailActivity::class.java)
        intent.putExtra("INTENT_KEY_CONTRACT_ID", contractId)
        startActivity(intent)
    }
}
