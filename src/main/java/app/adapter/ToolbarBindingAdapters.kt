/*
 * Lets layout XML set toolbar and input-view titles through the pageTitle, pageSubtitle and title
 * data binding attributes. @JvmStatic makes each function a static method for the generated
 * binding code.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.widget.TitleWithInputView
import com.game.mail.widget.ToolbarWithStatus

object ToolbarBindingAdapters {
    @BindingAdapter("pageTitle")
    @JvmStatic
    fun bindPageTitle(view: ToolbarWithStatus, title: String?) {
        view.setTitle(title ?: "")
    }

    @BindingAdapter("pageSubtitle")
    @JvmStatic
    fun bindPageSubtitle(view: ToolbarWithStatus, title: String?) {
        // A null subTitleText skips the block. Otherwise, a null or empty subtitle hides the view.
        view.subTitleText?.run {
            text = title
            setVisibleOrGone(!title.isNullOrEmpty())
        }
    }

    @BindingAdapter("title")
    @JvmStatic
    fun bindTitle(view: TitleWithInputView, title: String?) {
        view.setText(title ?: "")
    }
}
