/*
 * Shows text with every character drawn as one chosen mask character, like a password field, while
 * the text itself stays unchanged. getTransformation wraps the source in a masking view of it.
 */
package com.game.mail.utils

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class CharMaskTransformation(private val maskChar: Char) : TransformationMethod {
    /**
     * length and the other members pass through to the source. Only get and subSequence are
     * masked, and subSequence wraps its slice again so slices stay masked too.
     */
    inner class MaskedCharSequence(
        private val mSource: CharSequence,
        private val maskChar: Char
    ) : CharSequence by mSource {
        override fun get(index: Int): Char = maskChar

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            MaskedCharSequence(mSource.subSequence(startIndex, endIndex), maskChar)
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source, maskChar)
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) = Unit

    companion object {
        val cache = lazy { mutableMapOf<Char, CharMaskTransformation>() }
    }
}
