/*
 * Hosts a four-tab attachment browser: a view pager and a tab indicator are built from the
 * localized labels each time the app's language value emits. The pager adapter and the tab adapter
 * get the same label list, so page order and tab order match. Tab clicks move the pager, and pager
 * swipes move the indicator through the registered page-change callback.
 */
package com.game.mail.models.attachment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.game.mail.base.BaseViewBindingFragment
import com.game.mail.databinding.LayoutAttachmentFrameBinding
import net.lucode.hackware.magicindicator.TabPageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class AttachmentListFragment2 : BaseViewBindingFragment<LayoutAttachmentFrameBinding>() {
    /**
     * Reads "contractId" from the arguments once; missing arguments or a missing key give 0.
     */
    private val contractIdLazy = lazy { arguments?.getLong("contractId", 0L) ?: 0L }


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LayoutAttachmentFrameBinding =
        { inflater, container, attachToParent ->
            LayoutAttachmentFrameBinding.inflate(inflater, container, attachToParent)
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appViewModel.language.observe(viewLifecycleOwner){

            val labelData = lazy {
                arrayOf(it.documentStr, it.imageStr, it.videoStr, it.mailStr).toList()
            }

            val adapter = AttachmentPagerAdapter(this, labelData.value)
            // Keeps all four pages alive, one per label.
            binding.viewPager.offscreenPageLimit = labelData.value.size
            binding.viewPager.adapter = adapter
            val indicator = binding.attachmentIndicator
            val navigator = CommonNavigator(requireContext())

            navigator.scrollPivotX = 0.35f
            navigator.setAdjustMode(true)
            navigator.adapter = AttachmentTabAdapter(this, labelData.value)
            indicator.navigator = navigator
            binding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(indicator))

        }
    }

    companion object {
        const val PAGE_INDEX_DEFAULT = 0
        /**
         * Exposes the cached contract id to other code as an extension on the fragment.
         */
        @JvmStatic
        fun AttachmentListFragment2.getContractId() = contractIdLazy.value
    }


}
