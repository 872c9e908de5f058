/*
 * Shows one tab of search results. An argument picks which of the four result LiveData on the
 * shared activity view model to observe, and each emission refills one list that the adapter holds
 * by reference. Clicks come back from the adapter through onItemClickListener, which starts a
 * network search, toggles a star and refreshes only that row with a Boolean payload, or opens a
 * contact or mail detail screen.
 */
package com.game.mail.models.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentListWithEmptyBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.contract.detail.ContractDetailActivity
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.room.entity.MailDetailInfo

class SearchMailFragment : BaseBindingFragment<FragmentListWithEmptyBinding>() {

    /**
     * The same list instance is handed to the adapter once, so it must be cleared and refilled in
     * place rather than replaced, or the adapter would keep showing stale rows.
     */
    private val emptyList: MutableList<MailDetailInfo> by lazy { mutableListOf() }
    private val viewModel: SearchViewModel by activityViewModels()

    private val positionArg: Int by lazy { arguments?.getInt("position", DEFAULT_POSITION) ?: DEFAULT_POSITION }

    override fun getLayoutId() = R.layout.fragment_list_with_empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the tab is 0; any position outside 0 to 2, such as 5, is bound to the
        // fourth tab's results.
        val targetLiveData = when (positionArg) {
            0 -> viewModel.firstTabResults
            1 -> viewModel.secondTabResults
            2 -> viewModel.thirdTabResults
            else -> viewModel.fourthTabResults
        }
        targetLiveData.observe(viewLifecycleOwner) {
            // Hides the loading indicator that onItemClickListener shows before a network search.
            dismissLoading()
            emptyList.clear()
            emptyList.addAll(it)
            binding.vEmpty.setVisibleOrGone(emptyList.isEmpty())
            // The adapter is built on the first emission only; later emissions copy the current
            // keyword into it so highlighting follows the new search, then redraw every row.
            if (binding.recyclerView.adapter == null) {
                val searchMailListAdapter = SearchMailListAdapter(viewModel.keyword, emptyList,
                    this@SearchMailFragment::onItemClickListener)
                binding.recyclerView.adapter = searchMailListAdapter
            } else {
                val adapter = binding.recyclerView.adapter as SearchMailListAdapter
                adapter.keyword = viewModel.keyword
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun onItemClickListener(view: View, position: Int, queryMailResult: MailDetailInfo?) {
        // A null result starts a network search on the view model's scope, with loading shown
        // until the next emission arrives.
        if (queryMailResult == null) {
            showLoading(true)
            viewModel.viewModelScope.launch { searchMoreMailFromNet(viewModel) }
        } else {
            val viewId = view.id
            val intent = when (viewId) {
                R.id.star -> {
                    // The flag is flipped in memory first so the Boolean payload below already
                    // carries the new state; saving it runs on the IO dispatcher without being
                    // awaited.
                    queryMailResult.mailEntity.isFavorite = !queryMailResult.mailEntity.isFavorite
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.setMailStarred(queryMailResult.mailEntity, queryMailResult.mailEntity.isFavorite)
                    }
                    binding.recyclerView.adapter?.notifyItemChanged(position, queryMailResult.mailEntity.isFavorite)
                    // Returning here skips startActivity, since a star click opens no screen.
                    return
                }
                R.id.userHeaderImage -> {
                    // Only the first sender's contact is used; with no sender, empty strings, null
                    // avatar data and id 0 are passed.
                    val contractEntity = queryMailResult.fromAddress.firstOrNull()?.contractEntity
                    ContractDetailActivity.ContractDetailIntents.createIntent(
                        requireContext(),
                        contractEntity?.nickName ?: "",
                        contractEntity?.avatarColor,
                        contractEntity?.avatarImage,
                        contractEntity?.mailAddress ?: "",
                        contractEntity?.contractId ?: 0L
                    )
                }
                else -> {
                    EmptyFragmentActivity.createIntent(
                        requireContext(),
                        "MailDetailFragment",
                        Bundle().apply {
                            putLong("mailId", queryMailResult.mailEntity.mailId)
                        }
                    )
                }
            }
            startActivity(intent)
            return
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
