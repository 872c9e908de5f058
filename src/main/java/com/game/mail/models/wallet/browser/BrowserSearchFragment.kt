/*
 * Shows the wallet's web3 browser search screen: a search field, tappable suffix suggestions, and
 * one list that stacks top picks above browsing history. Both lists are filled by observing
 * view-model queries tied to the view lifecycle. Pressing done, tapping a row or picking a top
 * pick all end in onItemClick, which adds a scheme to the URL if needed and pushes
 * Web3BrowserFragment. Long-press copies a row's URL. A keyboard listener and fragment lifecycle
 * callbacks are registered against the activity in onViewCreated and must be unregistered in
 * onDestroyView.
 */
package com.game.mail.models.wallet.browser

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.ConcatAdapter
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletWeb3BrowserSearchBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class BrowserSearchFragment : WalletBaseFragment<FragmentWalletWeb3BrowserSearchBinding>() {
    /**
     * Lazy so the object is built when onViewCreated registers it, and onDestroyView reads that
     * same instance to unregister it.
     */
    private val lifecycleCallbacks = lazy { FragmentDestroyCallback(this) }
    private val keyboardListener = lazy { HintVisibilityListener(this) }
    /**
     * Top-picks adapter with no delete control, filled by the chain-specific query in
     * onViewCreated.
     */
    private val topPicksAdapter = lazy { HistoryAdapter(AppState.language.topPicksStr, this::onItemClick, this::onItemLongClick, false, null) }
    /**
     * Built eagerly with the fragment; requireContext is only called inside the clear-all click,
     * so building it needs no attached context. Confirming clears stored history through the view
     * model and also empties this adapter's list so the rows vanish at once.
     */
    private val historyAdapter = HistoryAdapter(
        title = AppState.language.historyStr,
        onItemClick = this::onItemClick,
        onItemLongClick = this::onItemLongClick,
        showDelete = true,
        onClickListener = {
            MailDialogs.showConfirmDialog(
                requireContext(),
                AppState.language.deleDappUrlTipStr,
                true
            ) { dialog, _ ->
                if (dialog.isShowing) {
                    // Acts only while the dialog is still showing, so a repeated confirm on a
                    // closing dialog does not delete twice.
                    dialog.dismiss()
                    viewModel.deleteAllBrowserHistory()
                    it.items.clear()
                    it.notifyDataSetChanged()
                }
            }
        }
    )
    override fun getLayoutId() = R.layout.fragment_wallet_web_3_browser_search

    override fun setupContent() {
        setTitleBar(AppState.language.walletWebBrowserStr, needShadow = false, titleBgColorRes = Color.parseColor("#FF6941FF"))
    }

    override fun onDestroyView() {
        // Undoes the two registrations from onViewCreated before super runs, while requireActivity
        // still resolves.
        requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks.value)
        KeyboardUtils.unregisterListener(requireActivity())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done on the keyboard wraps the raw text in a new history entity and opens it. Returning
        // false leaves the action unconsumed, so default IME handling still runs.
        binding.etSearch.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                val url = binding.etSearch.text.toString()
                if (url.isNotEmpty()) {
                    val browserHistoryEntity = BrowserHistoryEntity()
                    browserHistoryEntity.url = url
                    onItemClick(browserHistoryEntity)
                } else {
                    UiUtils.showToast(AppState.language.inputChainUrlTipStr)
                }
            }
            false
        }
        binding.ivDelete.setOnClickListener { binding.etSearch.text.clear() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the field has text.
                binding.ivDelete.setVisibleOrGone(binding.etSearch.text.isNotEmpty())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        // ConcatAdapter shows the top picks first and then history, in one RecyclerView.
        binding.rvHistory.adapter = ConcatAdapter(topPicksAdapter.value, historyAdapter)
        binding.rvSuggestions.adapter = SuggestionAdapter {
            // A tapped suggestion is appended to the end of the current text rather than replacing
            // it.
            binding.etSearch.text!!.append(it)
        }
        KeyboardUtils.registerListener(requireActivity(), keyboardListener.value)
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(
            lifecycleCallbacks.value,
            false
        )
        loadHistory()
        // Top picks are queried with the current wallet chain's sign, and an empty string is used
        // when no wallet or chain is set.
        viewModel.getBrowserHistory(true, viewModel.currentWallet.value?.chainEntity?.sign ?: "")
            .observe(viewLifecycleOwner) {
                topPicksAdapter.value.apply {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
        // Below Android 10 a notice is shown at once, and onItemClick repeats this check and
        // refuses to open pages.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            UiUtils.showToast(AppState.language.notSupportDappStr)
        }
    }

    fun loadHistory() {
        // Every emission replaces the whole history list rather than merging into it.
        viewModel.getBrowserHistory(false, "")
            .observe(viewLifecycleOwner) {
                historyAdapter.apply {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
    }

    fun onItemClick(browser: BrowserHistoryEntity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            UiUtils.showToast(AppState.language.notSupportDappStr)
        } else {
            val url = browser.url
            // Icon and name are passed only for recommended entries, and other entries get empty
            // strings.
            val iconUrl = if (browser.isRecommend) browser.iconUrl else ""
            val name = if (browser.isRecommend) browser.name else ""
            pushFragment(Web3BrowserFragment::class.java, Bundle().apply {
                val link =
                    if (!url.startsWith("http://", true) && !url.startsWith("https://", true) && !url.startsWith(
                            "rtsp://", true
                        )
                    ) {
                        "http://$url"
                    } else {
                        url
                    }
                putString("BUNDLE_URL", link)
                putString("BUNDLE_ICON_URL", iconUrl)
                putString("BUNDLE_NAME", name)
            })
        }
    }

    fun onItemLongClick(browser: BrowserHistoryEntity) {
        // The toast reports whether copyToClipboard returned true.
        UiUtils.showToast(
            if (MailUtils.copyToClipboard(
                    requireContext(),
                    browser.url
                )
            ) AppState.language.copySuccessStr else AppState.language.copyFailureStr
        )
    }
}
