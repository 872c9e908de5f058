/*
 * Shows a list of languages and marks the one currently saved. The list comes from a JSON array
 * stored in preferences, or from languageOptions when nothing usable is stored. Tapping a row
 * saves that language code through the view model, and the code is written to preferences once the
 * save emits. The "follow system" row above the list only moves the check marks and saves nothing.
 * On destroy, the language captured when the activity was built is compared with the saved one,
 * and a SwitchLanguageEvent is posted only if they differ.
 */
package com.game.mail.models.language

import android.os.Bundle
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityLanguageBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.PreferenceStore
import app.mail.core.getSavedLanguage
import app.mail.core.languageOptions
import event.SwitchLanguageEvent
import org.json.JSONArray
import bus.EventBus

/**
 * @Description 选择语言
 *
 */
class LanguageActivity : BaseBindingActivity<ActivityLanguageBinding>() {
    /**
     * Read once when the activity is constructed, before any tap, so onDestroy can tell whether
     * the saved language changed while this screen was open.
     */
    private val initialLanguage = getSavedLanguage()

    override fun getLayoutId(): Int = R.layout.activity_language

    override fun onDestroy() {
        // If the user taps the already saved language, or leaves without saving, the values match
        // and no event is posted.
        if (initialLanguage != getSavedLanguage()) {
            EventBus.get("SwitchLanguageEvent")
                .post(SwitchLanguageEvent())
        }
        super.onDestroy()
    }

    override fun initViews(bundle: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            finish()
        }
        viewModel.language.observe(this) {
            binding.layoutDefault.tvName.text = it?.followSystemStr
        }
        val temp = PreferenceStore.getString("LANGUAGE_ARRAY", "")
        // An empty stored string gives null and falls back to the built-in list; a string that is
        // not a valid JSON array makes JSONArray throw.
        val languageArray = if (temp.isNotEmpty()) JSONArray(temp) else null
        // An array with zero entries also falls back to languageOptions, so the adapter never gets
        // an empty list from this source.
        val languages = if (languageArray != null && languageArray.length() != 0) {
            val languages = ArrayList<Pair<String, String>>()
            for (i in 0 until languageArray.length()) {
                // Each element must be an object with string keys "name" and "language", or
                // getString throws. The first becomes the shown label and the second is the code
                // that is saved and compared.
                val jsonObject = languageArray.getJSONObject(i)
                languages.add(
                    Pair(
                        jsonObject.getString("name"), jsonObject.getString("language")
                    )
                )
            }
            languages
        } else {
            languageOptions
        }
        // On a tap, the follow-system check is hidden and the tapped row becomes the only checked
        // row before the save starts.
        val adapter = LanguageAdapter(languages) { position, _, pair ->
            // 取消跟随系统
            binding.layoutDefault.ivCheck.setVisibleOrGone(false)
            (binding.rvLanguage.adapter as LanguageAdapter).selectedIndex = position
            binding.rvLanguage.adapter?.notifyDataSetChanged()

            // 切换语言
            val targetLanguage = pair.second
            // The preference is written only when the LiveData returned by saveLanguage emits.
            // Each tap attaches a new observer to a new call.
            viewModel.saveLanguage(targetLanguage).observe(this) {
                PreferenceStore.put(
                    "language",
                    targetLanguage,
                    true
                )
            }
        }
        binding.layoutDefault.llItem.setOnClickListener {
            // Sets the selection to DEFAULT_INDEX (0) and redraws, then shows the follow-system
            // check. No language is saved or cleared here.
            adapter.selectedIndex = DEFAULT_INDEX
            adapter.notifyDataSetChanged()
            binding.layoutDefault.ivCheck.setVisibleOrGone(true)
        }
        binding.rvLanguage.adapter = adapter

        // 刷新选中状态
        val selectedLanguage = getSavedLanguage()
        if (!selectedLanguage.isNullOrEmpty()) {
            // indexOfFirst gives -1 when the saved code is not in the list. The adapter also
            // starts at -1, so in that case nothing is redrawn and no row is checked.
            val selectedIndex = languages.indexOfFirst { it.second == selectedLanguage }
            if (adapter.selectedIndex != selectedIndex) {
                adapter.selectedIndex = selectedIndex
                adapter.notifyDataSetChanged()
            }
        } else {
            // A null or empty saved language is shown as following the system.
            binding.layoutDefault.ivCheck.setVisibleOrGone(true)
        }


    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
