/*
 * Renders a contact avatar: either a mipmap image named by the caller, a remote icon loaded with
 * Glide, or a coloured background behind the name text. setData picks the source, with a custom
 * account icon or colour taking precedence. Otherwise setHeaderStyle chooses between a named image
 * and a colour. getData reports the image name and colour last applied by those paths.
 */
package com.game.mail.widget

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.extension.toColorHex
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.ResUtils
import app.mail.core.AccountSession

class ColorHeaderView : FrameLayout {
    private val headerImage: ImageView
    private val headerText: TextView

    var address:String = ""
        private set
    /**
     * Last mipmap name applied; empty when a colour was used instead.
     */
    private var imageName:String = ""
    /**
     * Last colour applied; 0 when an image name was used.
     */
    private var colorValue:Int = 0
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * There is no primary constructor, so this runs right after the super call in every secondary
     * constructor. The layout is inflated into this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_contact_header, this)
        headerText = findViewById(R.id.colorHeaderText)!!
        headerImage = findViewById(R.id.colorHeaderImage)!!
        imageName = ""
        address = ""
    }

    fun getData() = Pair(colorValue , imageName)

    fun setHeaderStyle(text:String, @ColorInt color:Int? , image:String?){
        // Cancels any Glide load still targeting headerImage, so it cannot overwrite the image
        // chosen below.
        Glide.with(this).clear(headerImage)
        if(image.isNullOrEmpty().not()){
            imageName = image!!
            colorValue = 0
            var resId = ResUtils.getResId(context, imageName, "mipmap")
            headerImage.setImageResource(resId)
        }else{
            imageName = ""
            // A non-null, non-zero colour wins. Both null and 0 fall back to
            // MailUtils.getAvatarColorIndex(text), so the same text always maps to the same value.
            colorValue = if(color != null && color != 0) color else MailUtils.getAvatarColorIndex(text)
            headerImage.setImageDrawable(null)
            val drawable = MailUtils.createColorDrawable("#${colorValue.toColorHex()}")
            headerText.background = drawable
        }
    }
    fun setImage(img:String?){
        Glide.with(this).clear(headerImage)
        imageName = img?:""
        if(img.isNullOrEmpty().not()){
            var resId = ResUtils.getResId(context, imageName, "mipmap")
            headerImage.setImageResource(resId)
        }else{
            headerImage.setImageDrawable(null)
        }
    }
    fun setColor(colorInt:Int?){
        colorValue = colorInt?:0
        val drawable = MailUtils.createColorDrawable("#${colorValue.toColorHex()}")
        headerText.background = drawable
    }
    @SuppressLint("Range")
    fun setData(
        nickName: String,
        address: String,
        @ColorInt color: Int? = null,
        image:String? = "",
        mailAccount: MailAccountEntity? = null,
    ) {
        headerText.text = nickName
        this.address = address
        var accountEntity = mailAccount
        //如果是自己的账号相关，尝试取自定义头像和颜色
        if(address.equals(AccountSession.getCurrentAccount().accountEntity.account,true)){
            accountEntity = AccountSession.getCurrentAccount().mailAccountEntity
        }
        if(accountEntity != null){
            val icon = accountEntity.icon
            val iconColorStr = accountEntity.iconColor
            if(accountEntity.accountNickName.isNotEmpty()){
                headerText.text = accountEntity.accountNickName
            }
            if(icon.isNotEmpty()){
                // The remote icon path returns without touching colorValue, imageName or the text
                // background, so getData still reports the previous values.
                Glide.with(this).load(icon).apply(
                    RequestOptions.circleCropTransform().error(R.mipmap.icon_def_avatar).placeholder(R.mipmap.icon_def_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(headerImage)
                return
            }else if(iconColorStr.isNotEmpty()){
                val colorStr = "#$iconColorStr"
                // Color.parseColor throws IllegalArgumentException if iconColor is not a valid hex
                // colour once '#' is prefixed.
                colorValue = Color.parseColor(colorStr)
                val drawable = MailUtils.createColorDrawable(colorStr)
                headerText.background = drawable
                Glide.with(this).clear(headerImage)
                headerImage.setImageDrawable(null)
                return
            }
        }
        // Falls back with the address, not the nickname, as the text from which a colour is
        // derived.
        setHeaderStyle(address, color, image)
    }

    fun setText(path:String) {
        headerText.text = path
    }

    fun setTextSize(size: Float) {
        headerText.textSize = size
    }
}
