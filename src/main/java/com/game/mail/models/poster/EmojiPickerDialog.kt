/*
 * Builds a grid-only AlertDialog whose adapter and click handler share the same EMOJIS list, so a
 * clicked position maps straight to one emoji. The callback lives in a field that newInstance
 * sets; with no callback, a tap only closes the picker.
 */
package com.game.mail.models.poster

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The compose screen's emoji picker: the emoticons of Unicode's Emoticons block in a grid; a tap hands the chosen
 * one to [onPicked] and closes the picker.
 */
class EmojiPickerDialog : DialogFragment() {

    companion object {
        /** The Emoticons block, U+1F600 to U+1F64F. */
        val EMOJIS: List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }

        fun newInstance(onPicked: (String) -> Unit) = EmojiPickerDialog().apply { this.onPicked = onPicked }
    }

    private var onPicked: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val grid = GridView(requireContext()).apply {
            // The 80 entries across 8 columns fill 10 rows.
            numColumns = 8
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, EMOJIS)
            setOnItemClickListener { _, _, position, _ ->
                onPicked?.invoke(EMOJIS[position])
                dismissAllowingStateLoss()
            }
        }
        return AlertDialog.Builder(requireContext()).setView(grid).create()
    }
}
