/*
 * Shows a mail's attachments as a two-column grid, with a header line giving the attachment count
 * and total size. Every mutator (addData, clear, removeData, setData) changes the one list the
 * adapter reads, then calls updateHeader, then asks the adapter to redraw. Taps on an item are
 * passed to the callback registered with setListener, together with the item looked up by the
 * tapped position.
 */
package com.game.mail.widget

import app.adapter.AttachmentListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileSizeFormatter
import app.mail.core.AppState

class AttachmentCardView : RecyclerView {

    /**
     * The adapter is built on this same instance, so any change made to it is only shown after a
     * notify call on attachmentAdapter.
     */
    private val attachmentList = arrayListOf<AttachmentEntity>()
    private val attachmentAdapter by lazy { AttachmentListAdapter(attachmentList) }

    /**
     * Inflated with this view as parent so it gets layout params, but it is not attached here;
     * updateHeader adds it to the adapter or removes it.
     */
    val header by lazy { LayoutInflater.from(context).inflate(R.layout.header_attachment,this,false) }
    private val tvAttachmentHead by lazy { header.findViewById<TextView>(R.id.tv_attachment_head)!! }
    private val attachmentCount by lazy { header.findViewById<TextView>(R.id.attachmentCount)!! }
    private var itemClickListener: ((position: Int, item: AttachmentEntity) -> Unit)? = null

    constructor(context: Context) : super(context) {
        layoutManager = GridLayoutManager(context,2)
        this.adapter = attachmentAdapter
        // The adapter's position i is used directly as an index into attachmentList.
        attachmentAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            itemClickListener?.invoke(i,attachmentList[i])
        }
        overScrollMode = OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = GridLayoutManager(context,2)
        this.adapter = attachmentAdapter
        attachmentAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            itemClickListener?.invoke(i,attachmentList[i])
        }
        overScrollMode = OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutManager = GridLayoutManager(context,2)
        this.adapter = attachmentAdapter
        attachmentAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            itemClickListener?.invoke(i,attachmentList[i])
        }
        overScrollMode = OVER_SCROLL_NEVER
    }
    /**
     * Removes the header when the list is empty. Otherwise it adds the header once and refreshes
     * its text. Example: two items of sizes 1000 and 2500 give a total of 3500 for
     * FileSizeFormatter, and "2" is filled into the language tip string. The result is wrapped in
     * full-width parentheses.
     */
    fun updateHeader() {
        if(attachmentList.isEmpty()) {
            if (attachmentAdapter.hasHeaderLayout()) {
                attachmentAdapter.removeHeaderView(header)
            }
        }else{
            if (!attachmentAdapter.hasHeaderLayout()) {
                attachmentAdapter.addHeaderView(header)
            }

            val attachmentSize = attachmentList.sumOf { it.size }
            val size = FileSizeFormatter.format(3,attachmentSize)
            val tip = String.format(AppState.language.attachmentSizeTipStr,attachmentList.size.toString())
            attachmentCount.text = "（${tip}${size}）"
            tvAttachmentHead?.text = AppState.language.attachmentStr
        }

    }
    /**
     * Returns the backing list itself rather than a copy, so callers see later changes made by
     * this view.
     */
    fun getData(): List<AttachmentEntity> = attachmentList

    fun addData(data:List<AttachmentEntity>){
        attachmentList.addAll(data)
        updateHeader()
        attachmentAdapter.notifyDataSetChanged()
    }

    fun clear(){
        attachmentList.clear()
        updateHeader()
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Removes only the first element equal to str. If there is no match, the list is unchanged but
     * the header and adapter are still refreshed.
     */
    fun removeData(str: AttachmentEntity){
        attachmentList.remove(str)
        updateHeader()
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Clears without notifying, then lets addData refresh the header and adapter once for the new
     * contents.
     */
    fun setData(data:List<AttachmentEntity>){
        attachmentList.clear()
        addData(data)
    }

    fun setListener(click:((position: Int, item: AttachmentEntity) -> Unit)) {
        this.itemClickListener = click
    }

}
