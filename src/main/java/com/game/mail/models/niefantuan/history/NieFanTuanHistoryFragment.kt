/*
 * Shows the history screen, where a header row and the paged entries share one list through a
 * concatenated adapter. The view model's searchKeyword LiveData feeds the header amount. Its
 * historyFlow streams paging data into the entry adapter, and both are tied to the view lifecycle.
 */
package com.game.mail.models.niefantuan.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanHistoryBinding
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.extension.postOnLayout
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import kotlinx.coroutines.flow.collectLatest

class NieFanTuanHistoryFragment : NavigableFragment<FragmentNieFanTuanHistoryBinding>() {
  private val viewModel: NieFanTuanViewModel by viewModels()

  /**
   * Created once per fragment, so the same instances are reattached when the view is recreated.
   */
  private val historyAdapter by lazy { HistoryAdapter() }
  private val headAdapter by lazy { HistoryHeadAdapter() }

  override fun getLayoutId(): Int = R.layout.fragment_nie_fan_tuan_history

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.vStatusBar.postOnLayout()
    binding.backButton.setOnClickListener(SwitchClickListener(this, 4))
    binding.actionButton.setOnClickListener(DispatchClickListener(this, 6))

    // The header comes first so it sits above the entries.
    val concatAdapter = ConcatAdapter(headAdapter, historyAdapter)
    binding.historyList.adapter = concatAdapter

    viewModel.searchKeyword.observe(viewLifecycleOwner) {
      // Null becomes an empty amount. The notify is needed because setting the field does not
      // refresh the row.
      headAdapter.amountText=it?:""
      headAdapter.notifyItemChanged(0)
    }

    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
      // collectLatest drops an unfinished submitData when newer paging data arrives. Collection
      // stops when the view is destroyed.
      viewModel.historyFlow.collectLatest {
        historyAdapter.submitData(it)
      }
    }

  }

    }
