/*
 * Title label above a text field, inflated from title_with_input_view. The title, hint and
 * starting text come from XML attributes or the setters. Each edit to the field sends the full
 * current text to the callback set by setCallBack.
 */
package com.game.mail.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.game.mail.R

class TitleWithInputView : FrameLayout {
    private val titleView: TextView
    private val inputView: EditText
    /**
     * Stays null until setCallBack runs, so edits made before then, including the text set from
     * XML, report nothing.
     */
    private var inputCallback : ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.title_with_input_view, this)
        titleView = findViewById(R.id.inputTitle)!!
        inputView = findViewById(R.id.input)!!

        inputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputCallback?.invoke(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        View.inflate(context, R.layout.title_with_input_view, this)
        titleView = findViewById(R.id.inputTitle)!!
        inputView = findViewById(R.id.input)!!

        inputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputCallback?.invoke(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Read by index: 2 is the title, 0 the hint and 1 the starting text. A missing text
        // attribute gives null, which clears the field.
        context.obtainStyledAttributes(attrs, R.styleable.TitleWithInputView).run {
            titleView.text = getString(2)
            inputView.hint = getString(0)
            inputView.setText(getString(1))
            recycle()
        }
    }

    fun getInput(): String {
        return inputView.text.toString()
    }

    fun setText(text: String){
        titleView.text = text
    }

    fun setHint(hint: String){
        inputView.hint = hint
    }

    /**
     * A non-empty text replaces the field's content before the new callback is stored. The watcher
     * therefore reports that text to any earlier callback, and the new callback then receives it
     * directly, once. An empty hint or text leaves the current one in place.
     */
    fun setCallBack(hint: String = "", text: String = "",
                    callback: (String) -> Unit){
        if( text.isNotEmpty() ){
            inputView.setText(text)
            callback.invoke(text)
        }
        if(hint.isNotEmpty()){
            inputView.hint = hint
        }
        inputCallback = callback
    }

    /**
     * Gives callers the field itself, so listeners they add run alongside the watcher above.
     */
    fun getEdittext() : EditText{
        return inputView
    }
}
