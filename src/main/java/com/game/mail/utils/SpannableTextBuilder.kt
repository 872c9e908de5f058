/*
 * Collects a list of text pieces, each with its own optional color, size, bold flag and click
 * span. The public style properties read and write only the last piece, so the order of calls
 * decides which piece gets a style. create joins the pieces into one SpannableStringBuilder and
 * spans each piece's own range. setMovementMethodIfNeed is needed before click spans react to
 * taps.
 */
package com.game.mail.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Builds a styled text for [textView] piece by piece: each [append] starts a piece, and the style
 * set after it ([foregroundColor], [textSize] in sp, [isBold], [clickSpan]) applies to that piece.
 * Style set before the first append applies to the first piece. [create] puts the text on the view.
 */
class SpannableTextBuilder(private val textView: TextView) {
    private class Piece(var text: CharSequence = "") {
        var foregroundColor: Int? = null
        var textSize: Int? = null
        var isBold = false
        var clickSpan: ClickableSpan? = null
    }

    /**
     * Starts with one empty piece, so style set before any append has a piece to land on.
     */
    private val pieces = mutableListOf(Piece())
    private val current get() = pieces.last()

    var foregroundColor: Int?
        get() = current.foregroundColor
        set(value) { current.foregroundColor = value }

    var textSize: Int?
        get() = current.textSize
        set(value) { current.textSize = value }

    var isBold: Boolean
        get() = current.isBold
        set(value) { current.isBold = value }

    var clickSpan: ClickableSpan?
        get() = current.clickSpan
        set(value) { current.clickSpan = value }

    fun append(text: CharSequence): SpannableTextBuilder {
        // The first append fills the empty piece and keeps its style, while later appends add a
        // new piece with no style. An empty text also fills in place, so append("") then
        // append("ab") leaves a single piece.
        if (current.text.isEmpty()) current.text = text else pieces.add(Piece(text))
        return this
    }

    /** Lets the view's click spans receive taps. */
    fun setMovementMethodIfNeed(): SpannableTextBuilder {
        // A LinkMovementMethod, or a subclass of it, that is already set is kept.
        if (textView.movementMethod !is LinkMovementMethod) textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun create() {
        val text = SpannableStringBuilder()
        // Each span covers exactly its own piece. For the pieces "Hi " and "Bob", spans go on 0..3
        // and 3..6. EXCLUSIVE_EXCLUSIVE stops a span from growing over text inserted at its edges.
        pieces.forEach { piece ->
            val start = text.length
            text.append(piece.text)
            val end = text.length
            piece.foregroundColor?.let { text.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            piece.textSize?.let { text.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if (piece.isBold) text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            piece.clickSpan?.let { text.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        // The pieces are kept afterwards, so calling create again renders the same text plus any
        // later appends.
        textView.text = text
    }
}
