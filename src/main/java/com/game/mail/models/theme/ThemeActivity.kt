/*
 * Shows the current account and lets the user pick a theme colour from eleven fixed swatches. Each
 * swatch view carries a Pair tag holding its selection-ring drawable and its hex code.
 * selectColorView reads that tag to recolour the preview and move the ring. The chosen code is
 * kept in themeColor, which the preview button reads. At startup the colour saved for the account
 * key is looked up and selected the same way, by turning it into the view id vColor<code>.
 */
package com.game.mail.models.theme

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityThemeBinding
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import shapes.ShapeHelper

class ThemeActivity : BaseBindingActivity<ActivityThemeBinding>() {
    companion object {
        const val defaultFlag = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_theme

    /**
     * Holds the selected six-digit hex code without a leading '#'. It is also the fallback when
     * nothing has been saved for the account.
     */
    var themeColor = "FFFFFF"


    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener({ finish() })
        // saving stores the colour for the account and tells the mail lists
        findViewById<View>(R.id.tvSave)!!.setOnClickListener(ClickDispatcher2(this, 11))
        // Passes the colour selected at the moment of the click, not the saved one, so the preview
        // shows unsaved choices.
        binding.titleBar.subTitleText?.setOnClickListener {
            val intent = Intent(this, ThemePreviewActivity::class.java).apply {
                putExtra(ThemePreviewActivity.EXTRA_COLOR, themeColor)
            }
            startActivity(intent)
        }

        val currentAccount = AccountSession.getCurrentAccount()
        val currentMailAddress = currentAccount.accountEntity.account
        binding.tvAccount.text = currentMailAddress
        binding.avatarView.setTextSize(12F)
        binding.avatarView.setData(
            currentAccount.nickname,
            currentMailAddress,
            currentAccount.accountEntity.avatarColor,
            currentAccount.accountEntity.avatarImage,
            currentAccount.mailAccountEntity
        )

        // The hex code in each tag must equal the suffix of the view's id. Startup finds the
        // swatch for a saved colour by that name, so a new swatch needs both a matching id and a
        // matching tag.
        binding.vColor02BCD3.tag = Pair(R.drawable.bg_point_select_02BCD3, "02BCD3")
        binding.vColor029688.tag = Pair(R.drawable.bg_point_select_029688, "029688")
        binding.vColor4FB051.tag = Pair(R.drawable.bg_point_select_4FB051, "4FB051")
        binding.vColorFE9903.tag = Pair(R.drawable.bg_point_select_FE9903, "FE9903")
        binding.vColorE91F63.tag = Pair(R.drawable.bg_point_select_E91F63, "E91F63")
        binding.vColor9A29AF.tag = Pair(R.drawable.bg_point_select_9A29AF, "9A29AF")
        binding.vColor673BB8.tag = Pair(R.drawable.bg_point_select_673BB8, "673BB8")
        binding.vColor2397F4.tag = Pair(R.drawable.bg_point_select_2397F4, "2397F4")
        binding.vColor3E50B2.tag = Pair(R.drawable.bg_point_select_3E50B2, "3E50B2")
        binding.vColor617C8D.tag = Pair(R.drawable.bg_point_select_617C8D, "617C8D")
        binding.vColorFFFFFF.tag = Pair(R.drawable.bg_point_select_FFFFFF, "FFFFFF")
        binding.vColor02BCD3.setOnClickListener { selectColorView(it) }
        binding.vColor029688.setOnClickListener { selectColorView(it) }
        binding.vColor4FB051.setOnClickListener { selectColorView(it) }
        binding.vColorFE9903.setOnClickListener { selectColorView(it) }
        binding.vColorE91F63.setOnClickListener { selectColorView(it) }
        binding.vColor9A29AF.setOnClickListener { selectColorView(it) }
        binding.vColor673BB8.setOnClickListener { selectColorView(it) }
        binding.vColor2397F4.setOnClickListener { selectColorView(it) }
        binding.vColor3E50B2.setOnClickListener { selectColorView(it) }
        binding.vColor617C8D.setOnClickListener { selectColorView(it) }
        binding.vColorFFFFFF.setOnClickListener { selectColorView(it) }

        // The key is ThemeColor_ followed by the stored ACCOUNT_KEY value, so each account keeps
        // its own colour. Uppercasing makes a saved "e91f63" resolve to vColorE91F63.
        val colorString = PreferenceStore.getString("ThemeColor_${PreferenceStore.getString("ACCOUNT_KEY")}", themeColor).uppercase()
        selectColorView(findViewById<View>(resources.getIdentifier("vColor$colorString", "id", packageName))!!)
    }

    fun selectColorView(view: View) {
        // A view without a Pair tag falls back to the white code with another swatch's ring
        // drawable.
        val colorId = (view.tag as? Pair<Int, String> ?: Pair(R.drawable.bg_point_select_2397F4, "FFFFFF"))
        themeColor = colorId.second

        // For example, "FFFFFF" becomes "#FFFFFF", which equals Color.WHITE. White then gets its
        // own background and the black plus icon, and every other colour takes the else branch.
        val color = Color.parseColor("#${themeColor}")
        if (color == Color.WHITE) {
            binding.ivColorBg.setImageResource(R.drawable.bg_choosecolor_elder_20)
            binding.ivPlus.setImageResource(R.drawable.ic_plus_black)
        } else {
            binding.ivColorBg.setImageResource(R.drawable.bg_choosecolor_elder_bg)
            binding.ivPlus.setImageResource(R.drawable.ic_plus)
        }
        binding.shapeThemeColor.setSolidColor(color)
        ShapeHelper.apply(binding.shapeThemeColor, binding.shapeThemeColor.shapeAttributes)

        // Constraining all four sides of the ring to the clicked swatch's id centres the ring over
        // that swatch. Assigning layoutParams back makes the layout take the new constraints.
        binding.vSelected.setBackgroundResource(colorId.first)
        val param: ConstraintLayout.LayoutParams? = binding.vSelected.layoutParams as? ConstraintLayout.LayoutParams
        param?.startToStart = view.id
        param?.endToEnd = view.id
        param?.topToTop = view.id
        param?.bottomToBottom = view.id
        binding.vSelected.layoutParams = param
    }
}
