/*
 * Lets the user choose an avatar from a colour palette or an icon list, or pick an image unless
 * the screen was opened for a contact. The account, nickname, colour and image come from intent
 * extras. IntentBuilder writes these extras, and PickAvatarContract launches the screen with the
 * return flag set. The contract then reads the chosen colour, image and file back as a triple of
 * strings.
 */
package com.game.mail.models.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import app.mail.core.AccountSession
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityAvatarBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.pick.image.PickImageContract
import com.game.mail.utils.MailUtils
import text.StringUtils

class AvatarActivity : BaseBindingActivity<ActivityAvatarBinding>() {

    val viewModel8 by viewModels<AccountViewModel>()

    var avatarFile: String? = null

    /**
     * Built on first access from AccountSession.avatarIcons, with a callback bound to this
     * activity. initViews sets it on imageList.
     */
    private val colorAdapterLazy = lazy {
        AvatarImageAdapter(AccountSession.avatarIcons,
            AvatarImageCallback(this))
    }

    /**
     * Built on first access from AccountSession.avatarColors. initViews sets it on colorList.
     */
    private val imageAdapterLazy = lazy {
        ColorPaletteAdapter(
            AccountSession.avatarColors,
            AvatarColorCallback(this)
        )
    }

    /** The image adapter, held by [colorAdapterLazy]. */
    val imageAdapter get() = colorAdapterLazy.value

    /** The colour adapter, held by [imageAdapterLazy]. */
    val colorAdapter get() = imageAdapterLazy.value

    /**
     * Falls back to an empty string when the extra is missing. In that case the nickname fallback
     * and the colour index are both worked out from "".
     */
    private val accountLazy = lazy { intent?.getStringExtra("INTENT_KEY_ACCOUNT") ?:"" }
    val account get() = accountLazy.value

    /**
     * False when the extra is absent. When true, initViews hides the pick button and the
     * local-image tip.
     */
    val isContractLazy = lazy {  intent?.getBooleanExtra("INTENT_KEY_IS_CONTRACT", false) ?: false }
    override fun getLayoutId(): Int  = R.layout.activity_avatar


    /**
     * Registered as a field initialiser because activity result launchers must be registered
     * before the activity reaches STARTED. Each result is handed to SwitchAndResultCallback with
     * 0.
     */
    val pickImageLauncher = registerForActivityResult(PickImageContract()) {
        SwitchAndResultCallback(this, 0).onActivityResult(it)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener(ClickHandler(this, 1))
        val subTitleText = binding.titleBar.subTitleText
        if (subTitleText != null) {
            // Keeps the save label in step with the current language.
            viewModel.language.observe(this){ subTitleText.text = it.saveStr }
            subTitleText.setVisibleOrGone(true)
            subTitleText.setOnClickListener(com.game.mail.models.avatar.ClickHandler(this, 0))
        }
        binding.ivPick.setOnClickListener(DialogClickListener4(this, 2))
        binding.tvAccount.text = account
        // When no nickname was passed, the account formatted by StringUtils is shown instead.
        val nickname = intent?.getStringExtra("INTENT_KEY_NICKNAME") ?: StringUtils.formatAccount(account)
        binding.tvNickname.text = nickname
        val color = intent?.getIntExtra("INTENT_KEY_AVATAR_COLOR", 0) ?: 0
        val image = intent?.getStringExtra("INTENT_KEY_AVATAR_IMAGE") ?: ""
        // A derived colour is used only when neither a colour nor an image was passed. With colour
        // 0 and image "", the colour index comes from the account. With colour 0 and a non-empty
        // image, colour 0 is kept.
        val color2 = if (color == 0 && image.isEmpty()){
            MailUtils.getAvatarColorIndex(account)
        }else { color }
        binding.chvAvatar.setTextSize(42f)
        // The account's uploaded picture (its icon, which setData shows without taking it as the data) is what
        // a save without a change keeps
        binding.chvAvatar.setImage(image)
        binding.chvAvatar.setData(nickname, account, color2, image)
        val colorAdapter = colorAdapterLazy.value
        binding.imageList.adapter = colorAdapter
        val imageAdapter = imageAdapterLazy.value
        binding.colorList.adapter = imageAdapter
        // Preselects the starting colour in the palette and the starting icon in the list, so they
        // match the avatar preview.
        imageAdapter.setSelectedColor(color2)
        colorAdapter.setSelectedImage(image)
        binding.ivPick.setVisibleOrGone(!isContractLazy.value)
        binding.tvLocalTip.setVisibleOrGone(!isContractLazy.value)
    }

    /**
     * With the defaults, this clears the avatar to colour 0 and no image. It also swaps the
     * visible view from ivAvatar to chvAvatar.
     */
    fun setAvatar(color: Int = 0, image: String = "") {
        binding.chvAvatar.setColor(color)
        binding.chvAvatar.setImage(image)
        binding.chvAvatar.setVisibleOrGone(true)
        binding.ivAvatar.setVisibleOrGone(false)
    }



    companion object IntentBuilder {
        /**
         * The colour and image may be null. isContract and returnData default to false.
         */
        fun createIntent2(context: Context, account: String, nickname: String, color: Int?, image: String?, isContract: Boolean = false, returnData: Boolean = false) = Intent(context, AvatarActivity::class.java)
            .putExtra("INTENT_KEY_ACCOUNT", account)
            .putExtra("INTENT_KEY_NICKNAME", nickname)
            .putExtra("INTENT_KEY_AVATAR_COLOR", color)
            .putExtra("INTENT_KEY_AVATAR_IMAGE", image)
            .putExtra("INTENT_KEY_IS_CONTRACT", isContract)
            .putExtra("INTENT_KEY_RETURN_DATA", returnData)
    }

    class PickAvatarContract : ActivityResultContract<Intent, Triple<String, String, String>?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return Intent(context, AvatarActivity::class.java).apply {
                // Copies every extra of the given intent, then forces the return flag to true,
                // whatever the input carried.
                this.putExtras(input)
                putExtra("INTENT_KEY_RETURN_DATA", true)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Triple<String, String, String>? {
            // Returns null unless the result is RESULT_OK and carries an intent. Any missing extra
            // becomes an empty string, and the triple's order is colour, image, file.
            return if (resultCode == Activity.RESULT_OK && null != intent) {
                Triple(intent.getStringExtra("INTENT_KEY_AVATAR_COLOR")?: "",
                    intent.getStringExtra("INTENT_KEY_AVATAR_IMAGE")?: "",
                    intent.getStringExtra("INTENT_KEY_AVATAR_FILE")?: "")
            } else null
        }

    }
}
