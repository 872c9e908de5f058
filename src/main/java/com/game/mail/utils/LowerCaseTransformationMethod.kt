/*
 * Shows text in lower case without changing the stored text. getTransformation wraps the source in
 * a sequence that lowercases each character as it is read, so later edits to the source still show
 * through.
 */
package com.game.mail.utils

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class LowerCaseTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return LowerCaseCharSequence(source, view)
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
    }

    inner class LowerCaseCharSequence(private val source: CharSequence, view: View) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char {
            // One char maps to one char, so the length and every offset match the source.
            return Character.toLowerCase(source[index])
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return source.subSequence(startIndex, endIndex)
        }
    }
}
