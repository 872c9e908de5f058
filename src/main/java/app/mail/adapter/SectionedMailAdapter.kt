/*
 * Maps a flat RecyclerView position space onto groups of mail, each laid out as an optional
 * header, its items and an optional footer, and binds mail rows and group headers. The sections
 * list caches one SectionInfo per group and is rebuilt from the MailListAdapter groups whenever
 * needsRebuild is set. A DirtyObserver registered at construction sets that flag on data
 * notifications, and getItemCount rebuilds lazily. Position helpers sum section sizes to convert
 * between global positions and section/child pairs. getItemViewType records the last queried
 * position in currentPosition, which onCreateViewHolder then reads to pick a layout, so creation
 * must follow the type query for the same position.
 */
package app.mail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.MultiActionClickListener
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.section.SectionInfo
import text.StringUtils
import app.ui.model.MailGroup
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.attachment.list.mail.MailListClickListener
import com.game.mail.models.mail.list.CheckboxClickListener
import com.game.mail.models.mail.list.ItemLongClickListener
import com.game.mail.models.mail.list.MailListAdapter
import com.game.mail.room.entity.ContractEntity
import com.game.mail.utils.MailUtils
import com.game.mail.widget.ColorHeaderView

/**
 * 带分组特性的 RecyclerView Adapter 基类
 *
 * 功能说明:
 * 该基类为具有分组和特定交互模式的 Adapter（如 Checkbox/长按）提供通用的数据管理、布局绑定逻辑 和 视图类型分发机制。
 * 每个分组由 SectionInfo 描述，按“头部-列表-底部”排列。
 */
abstract class SectionedMailAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Position most recently passed to getItemViewType; onCreateViewHolder reads it to choose a
     * layout because it receives only the view type.
     */
    var currentPosition = 0
    /**
     * One entry per group, in group order; every position helper reads it, so it must match groups
     * before positions are resolved.
     */
    val sections = ArrayList<SectionInfo>()
    /**
     * Set by DirtyObserver and refresh, cleared by rebuildSections; getItemCount checks it so
     * sections are rebuilt lazily rather than on each notification.
     */
    var needsRebuild: Boolean = false
    /**
     * The header, footer and normal-item markers differ from the view types 1 and 2 that
     * getItemViewType returns for mail rows, so the two sets never collide.
     */
    private val ITEM_TYPE_GROUP_HEADER = 2131361857
    private val ITEM_TYPE_GROUP_FOOTER = 2131361856
    private val ITEM_TYPE_GROUP_ITEM_NORMAL = 2131361854
    /**
     * Returned by getItemType for any position past the last section.
     */
    private val ITEM_TYPE_VIEW = 2131361855

    /**
     * 观察者模式
     * 用于监听数据源变化事件
     */
    inner class DirtyObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Changes, inserts and removals all only mark the sections stale; the actual rebuild waits
         * for the next getItemCount.
         */
        override fun onChanged() {
            needsRebuild = true
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            needsRebuild = true
        }

        /**
         * The payload variant delegates, so partial updates are treated the same as full range
         * changes.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            needsRebuild = true
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            needsRebuild = true
        }
    }


    init {
        // Registering at construction means the adapter's own notify calls, such as those from
        // refresh and notifySectionChanged, also set needsRebuild.
        registerAdapterDataObserver(DirtyObserver())
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Builds sections as soon as the adapter is attached, so the first layout pass has
        // positions to resolve.
        rebuildSections()
    }

    /**
     * 抽象方法：由子类提供具体的 ViewHolder 实例。
     *
     * @param viewType 视图类型标识。
     * @param view 预先加载好的 Item 布局对象。
     * @return 构建完成的 ViewHolder 实例。
     */
    abstract fun wrapViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder

    /**
     * 获取指定分组（Index）的全局起始位置。
     *
     * @param sectionIndex 分组在逻辑组列表中的索引。
     * @return 该分组第一个元素（可能是 Header）在 RecyclerView 中的绝对位置。
     */
    fun getSectionStart(sectionIndex: Int): Int {
        // Sums the sizes of all sections before sectionIndex; passing sections.size yields the
        // total item count, as getItemCount does. Example: with sizes 4 and 3, getSectionStart(1)
        // is 4 and getSectionStart(2) is 7.
        var startIndex = 0
        for (i in sections.indices) {
            if (i < sectionIndex) {
                startIndex += getSectionSize(i)
            }
        }
        return startIndex
    }

    /**
     * 根据全局 Position 确定该位置属于哪个分组对象。
     *
     * @param position 全局位置。
     * @return 分组的索引，失败返回 -1。
     */
    fun getSectionIndex(position: Int): Int {
        // Accumulates section sizes until position falls below the running total. With sizes 4 and
        // 3, position 5 passes 4, then falls under 7 and returns 1; position 7 exhausts the loop
        // and returns -1.
        var total = 0
        sections.indices.forEach {
            total += getSectionSize(it)
            if (position < total) return it
        }
        return -1
    }

    /**
     * 获取指定分组包含的总视图数（含 Header、Footer 和 实际数据）。
     */
    fun getSectionSize(sectionIndex: Int): Int {
        // Out-of-range indices count as empty, which lets getSectionStart and notifySectionChanged
        // call this without checking first.
        if (!(sectionIndex >= 0 && sectionIndex < sections.size)) return 0
        var total = 0
        val sectionInfo = sections[sectionIndex]
        // Example: count 3 with header and footer gives 5.
        total += sectionInfo.count + (if (sectionInfo.hasHeader) 1 else 0)
        if (sectionInfo.hasFooter) total += 1
        return total
    }

    /**
     * 将全局 Position 转换为特定分组内部的子索引。
     *
     * @param sectionIndex 所在分组索引。
     * @param position 全局位置。
     * @return 该项在该分组内数据源中的索引，Header 返回 -1。
     */
    fun getChildIndex(sectionIndex: Int, position: Int): Int {
        if (!(sectionIndex >= 0 && sectionIndex < sections.size)) return -1

        // Counts backward from the start of the next section. Example: a section with count 2,
        // header and footer starting at 4 covers 4 to 7, and the next starts at 8. For position 5,
        // diff is 3 and the child index is 2 - 3 + 1 = 0. The header at 4 gives -1, and the footer
        // at 7 gives 2, equal to count.
        val startPosition = getSectionStart(sectionIndex + 1)
        val diff = startPosition - position
        val sectionInfo = sections[sectionIndex]
        val childIndex = sectionInfo.count - diff + (if (sectionInfo.hasFooter) 1 else 0)
        if (childIndex >= 0) return childIndex
        return -1
    }

    /**
     * 将分组索引和内部索引转换为全局 Position。
     */
    fun getGlobalPosition(sectionIndex: Int, childIndex: Int): Int {
        // Returns -1 for an out-of-range section or a child index not below count; otherwise it
        // adds one for a header. Example: in a section starting at 4 with a header, child 1 maps
        // to 6.
        if (!(sectionIndex >= 0 && sectionIndex < sections.size)) return -1
        val sectionInfo = sections[sectionIndex]
        return if (sectionInfo.count > childIndex) return getSectionStart(sectionIndex) + childIndex + (if (sectionInfo.hasHeader) 1 else 0) else -1
    }

    /**
     * 遍历所有分组，根据位置判断属于 Header、Item 还是 Footer 类型。
     */
    fun getItemType(position: Int): Int {
        // Within each section it checks header, items and footer in that order against a running
        // total. Example: a first section with a header, count 3 and no footer makes position 0
        // the header, 1 to 3 normal items, and 4 the start of the next section.
        var total = 0
        var sectionInfo: SectionInfo

        for (i in sections.indices) {
            sectionInfo = sections[i]
            if (sectionInfo.hasHeader) {
                total += 1
                if (position < total) return ITEM_TYPE_GROUP_HEADER
            }

            total += sectionInfo.count
            if (position < total) return ITEM_TYPE_GROUP_ITEM_NORMAL

            if (sectionInfo.hasFooter) {
                total += 1
                if (position < total) return ITEM_TYPE_GROUP_FOOTER
            }
        }

        return ITEM_TYPE_VIEW
    }

    fun rebuildSections() {
        sections.clear()

        // Requires the concrete adapter to be a MailListAdapter whose groups are MailGroup, or the
        // casts throw ClassCastException. Only the item count is passed, so the header and footer
        // flags are whatever SectionInfo derives from that constructor.
        for (i in 0 until (this as MailListAdapter).groups.size) {
            sections.add(SectionInfo((this.groups[i] as MailGroup).items.size))
        }

        // Cleared after the list is refilled, so getItemCount does not rebuild again until the
        // next notification.
        needsRebuild = false
    }

    final override fun getItemCount(): Int {
        // Rebuilding here keeps the count and every later position lookup in step with groups
        // after a notification.
        if (needsRebuild) rebuildSections()
        val count = getSectionStart(sections.size)
        return if (count > 0) count else 0
    }

    final override fun getItemViewType(position: Int): Int {
        // Stored for onCreateViewHolder, which cannot see the position.
        this.currentPosition = position
        val sectionIndex = getSectionIndex(position)
        when (getItemType(position)) {
            ITEM_TYPE_GROUP_HEADER -> return ITEM_TYPE_GROUP_HEADER
            ITEM_TYPE_GROUP_FOOTER -> return ITEM_TYPE_GROUP_FOOTER
            // Mail rows get view type 1 when mailId is positive and 2 otherwise, so RecyclerView
            // keeps the two kinds of row in separate ViewHolder pools.
            ITEM_TYPE_GROUP_ITEM_NORMAL -> {
                val itemIndex = getChildIndex(
                    sectionIndex,
                    position
                )
                val groupData = ((this as MailListAdapter).groups[sectionIndex] as MailGroup)

                return if (groupData.items[itemIndex].mailEntity.mailId > 0) {
                    1
                } else {
                    2
                }
            }
        }
        // Positions past every section fall through to the base class result.
        return super.getItemViewType(position)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == ITEM_TYPE_VIEW) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(2131493060, parent, false)
            return wrapViewHolder(viewType, view) as VH
        }

        // 布局按最近一次 getItemViewType 记录的位置决定
        val inflater = LayoutInflater.from(parent.context)
        // Both mail view types 1 and 2 resolve to the normal-item layout, because the layout comes
        // from getItemType at currentPosition rather than from viewType.
        val layout = when (getItemType(currentPosition)) {
            ITEM_TYPE_GROUP_ITEM_NORMAL -> 2131493082
            ITEM_TYPE_GROUP_HEADER -> 2131493081
            ITEM_TYPE_GROUP_FOOTER -> 0
            else -> 0
        }
        return wrapViewHolder(
            viewType,
            inflater.inflate(layout, parent, false)
        ) as VH
    }

    /**
     * 空实现，绑定在带 payloads 的重载中完成。
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
    }

    /**
     * 核心绑定实现：分发到具体业务位置（Header/Item/Footer）。
     */
    final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any?>) {
        // Type and section are resolved again from position, so binding does not depend on
        // currentPosition.
        val viewType = getItemType(position)
        val sectionIndex = getSectionIndex(position)

        when (viewType) {
            ITEM_TYPE_GROUP_HEADER -> {
                val groupData = (this as MailListAdapter).groups[sectionIndex] as MailGroup
                val view = holder.itemView
                // The group select control is shown only while selectionLocked is set, and its
                // image follows the header's read flag.
                val selectAnchor = view.requireViewById<ImageView>(2131296945)
                selectAnchor.setOnClickListener(
                    MultiActionClickListener(4, this, holder))
                selectAnchor.setVisibleOrGone(this.selectionLocked)
                selectAnchor.setImageResource(if (groupData.header.read) 2131689642 else 2131689644)
                view.requireViewById<TextView>(2131297261).text = groupData.header.text
                return

            }

            // Footers have nothing to bind.
            ITEM_TYPE_GROUP_FOOTER -> return
            ITEM_TYPE_GROUP_ITEM_NORMAL -> {
                //Item index.将全局 Position 转换为分组内索引。
                val itemIndex = getChildIndex(
                    sectionIndex,
                    position
                )
                val groupData = (this as MailListAdapter).groups[sectionIndex] as MailGroup
                // Only the first payload is examined. A String refreshes just the abstract and the
                // attachment icon, a Boolean refreshes just the unread dot and the favorite icon,
                // and anything else falls through to a full bind.
                if (payloads.isNotEmpty()) {
                    if (payloads[0] is String) {
                        holder.itemView.requireViewById<TextView>(2131296910).text =
                            StringUtils.clip(payloads[0] as String, 0, 40)
                        val attachment =
                            holder.itemView.requireViewById<View>(2131296708)
                        attachment.setVisibleOrGone(
                            groupData.items[itemIndex].mailEntity.containsAttachments
                        )
                        return
                    }
                    // 如果有额外的Payload 标记需要更新的位置
                    if (payloads[0] is Boolean) {//刷新已读未读 收藏字段
                        val mailEntity =
                            groupData.items[itemIndex].mailEntity
                        val view1 = holder.itemView.requireViewById<View>(2131297630)

                        // The unread dot stays hidden for the folder named FolderNames.names[2],
                        // compared ignoring case, and otherwise shows while the mail is unread.
                        view1.setVisibleOrGone(
                            !mailEntity.folderName.equals(
                            FolderNames.names[2],
                            true
                            ) && !mailEntity.isReaded
                        )

                        val ifFavorite =
                            holder.itemView.requireViewById<ImageView>(2131296710)
                        ifFavorite.setImageResource(if (mailEntity.isFavorite) 2131165721 else 2131165720)
                        return
                    }
                }

                // 邮件项绑定
                val mail = groupData.items[itemIndex]
                val mailEntity = mail.mailEntity
                val view1 = holder.itemView
                val checkBox = view1.requireViewById<AppCompatImageView>(R.id.checked)
                val ifFavorite1 = view1.requireViewById<ImageView>(2131296710)
                val avatar = view1.requireViewById<ColorHeaderView>(2131297636)
                val main = view1.requireViewById<View>(2131296527)

                // UI 状态初始化：红点(未读)、附件图标、头像可见性
                view1.requireViewById<View>(2131297630).setVisibleOrGone(
                    !mailEntity.folderName.equals(
                        FolderNames.names[2],
                        true
                    ) && !mailEntity.isReaded
                )

                view1.requireViewById<View>(2131296708).setVisibleOrGone(
                    mailEntity.containsAttachments
                )
                // Avatar and checkbox visibility are driven in opposite directions by
                // selectionLocked.
                avatar.setVisibleOrInvisible(!this.selectionLocked)
                checkBox.setVisibleOrGone(this.selectionLocked)
                checkBox.setImageResource(if (mailEntity.checked) 2131689642 else 2131689644)
                ifFavorite1.setImageResource(if (mailEntity.isFavorite) 2131165721 else 2131165720)


                //发件箱，移动到发件箱的邮件，顯示的是收件人的聯繫人模型
                val contactMail: ContractEntity? =
                    if (MailUtils.isDraftsFolder(mail.mailEntity.folderName)
                        || mail.mailEntity.folderName.contains("发件箱")
                        || mail.mailEntity.folderName.contains("Sent Messages")
                    ) {
                        // Drafts, and folders whose name contains either sent-folder marker, show
                        // the first recipient; all others show the first sender. An empty address
                        // list leaves the contact null.
                        mail.toAddress.firstOrNull()?.contractEntity
                    } else {
                        mail.fromAddress.firstOrNull()?.contractEntity
                    }

                val nickName = contactMail?.nickName ?: ""
                // Writes the empty-string fallback back into the contact entity, so later readers
                // of that entity see a non-null nickname.
                contactMail?.nickName = nickName
                holder.itemView.requireViewById<TextView>(2131297638).text =
                    nickName
                //联系人数据绑定
                avatar.setData(
                    nickName,
                    contactMail?.mailAddress ?: "",
                    contactMail?.avatarColor,
                    contactMail?.avatarImage
                )
                holder.itemView.requireViewById<TextView>(androidx.loader.R.id.time).text =
                    MailUtils.formatMailTime(mailEntity.receivedDate)

                var subject = mailEntity.subject
                // An empty subject is replaced by a bracketed placeholder taken from the current
                // language.
                if (subject.isEmpty()) {
                    subject = "[" + AppState.language.getNoThemStr() + "]"
                }
                // 主题与摘要（摘要截取前 40 个字符）
                holder.itemView.requireViewById<TextView>(2131296912).text = subject
                holder.itemView.requireViewById<TextView>(2131296910).text =
                    StringUtils.clip(mailEntity.abstractStr, 0, 40)

                // 交互绑定：点击事件分发
                val clickListener =
                    MailListClickListener(3, this, holder)
                // One listener serves both the row body and the favorite icon.
                main.setOnClickListener(clickListener)
                ifFavorite1.setOnClickListener(clickListener)

                // Rows with a non-positive mailId get no checkbox, avatar or long-click handlers.
                // These listeners are cleared explicitly because a recycled ViewHolder would
                // otherwise keep those of the row it showed before.
                if (mailEntity.mailId > 0) {
                    checkBox.setOnClickListener(
                        CheckboxClickListener(
                            holder,
                            this,
                            sectionIndex
                        )
                    )
                    avatar.setOnClickListener(clickListener)
                    val itemLongClickListener = ItemLongClickListener(this, holder)
                    main.setOnLongClickListener(itemLongClickListener)
                    avatar.setOnLongClickListener(itemLongClickListener)
                } else {
                    checkBox.setOnClickListener(null)
                    avatar.setOnClickListener(null)
                    main.setOnLongClickListener(null)
                    avatar.setOnLongClickListener(null)
                }

            }
        }
    }

    final override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)

        // 适配瀑布流布局：确保 Header 和 Footer 能够横跨全屏幕
        if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Applies only under a staggered grid, where header and footer views are made to span
            // every column.
            val position = holder.layoutPosition
            if (this.getItemType(position) == ITEM_TYPE_GROUP_HEADER || this.getItemType(position) == ITEM_TYPE_GROUP_FOOTER) {
                (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams)
                    .isFullSpan = true
            }
        }
    }

    /**
     * 标记数据脏，下次 getItemCount 时重建 Section。
     */
    fun refresh() {
        // notifyDataSetChanged reaches DirtyObserver too, so the flag is set either way; the next
        // getItemCount rebuilds from groups.
        this.needsRebuild = true
        notifyDataSetChanged()
    }


    /**
     * 根据索引刷新特定分组的 UI 显示。
     */
    fun notifySectionChanged(index: Int) {
        var sectionPosition = -1
        // An out-of-range index leaves sectionPosition at -1, and getSectionSize returns 0, so
        // nothing is notified. Example: with sizes 4 and 3, index 1 notifies 3 items from position
        // 4. That notification passes through DirtyObserver, so sections are rebuilt on the next
        // getItemCount.
        if (index >= 0 && index < this.sections.size) sectionPosition = this.getSectionStart(index)

        val sectionSize = this.getSectionSize(index)
        if (sectionPosition >= 0 && sectionSize > 0)
            notifyItemRangeChanged(
                sectionPosition,
                sectionSize
            )
    }
}
