/*
 * Shows a screen where a new password is entered twice, with the bundle arguments read lazily.
 * Each of the two inputs has its own visibility toggle, clear button and text watcher. Every edit
 * restyles that input, hides i and checks again whether j may be enabled. navigateAfterReset is
 * the shared exit for ResetResponseHandler and ResetStatusHandler: it either finishes the host
 * activity or starts TaskBottomActivity for the address argument.
 */
package com.game.mail.models.reset

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentNewPasswordBinding
import com.game.mail.dialogfragment.ActionClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.poster.PosterFocusListener
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.utils.MailUtils.setPasswordVisibility
import text.StringUtils
import app.mail.core.AccountSession

class ResetPasswordFragment : NavigableFragment<FragmentNewPasswordBinding>() {

    val accountViewModel by viewModels<AccountViewModel>()

    /**
     * Each argument falls back to an empty string when the bundle is null or the key is missing.
     * Because the value is lazy, the first read is cached, so a read made before arguments are set
     * keeps the empty string.
     */
    val addressArg: String by lazy { arguments?.getString("BUNDLE_KEY_ADDRESS", "") ?: "" }

    val countryCodeArg: String by lazy { arguments?.getString("BUNDLE_KEY_COUNTRY_CODE", "") ?: "" }

    val mobileArg: String by lazy { arguments?.getString("BUNDLE_KEY_MOBILE", "") ?: "" }

    val codeArg: String by lazy { arguments?.getString("BUNDLE_KEY_CODE", "") ?: "" }

    /**
     * Cached on first access, and 0L when the session has no mail account entity.
     * ResetStatusHandler passes this value to SyncScheduler.
     */
    val uid: Long by lazy {
        AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.g.setOnBackClickListener { goBack() }

        // 1. 初始化可见性
        setPasswordVisibility(binding.a, false)
        // 2. 监听 A (初次输入 CheckBox)
        binding.e.setOnCheckedChangeListener { _, isChecked ->
            setPasswordVisibility(binding.a, isChecked)
        }
        // 3. 两次输入框都不少于 6 位时，才让 j 可点击
        binding.a.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, including the clear done through c. It hides i, makes the
            // text bold and shows c only while the text is non-empty, then checks j again.
            override fun afterTextChanged(s: Editable?) {
                binding.i.setVisibleOrInvisible(false)
                val value = s?.toString() ?: ""

                // 2. 动态转换文字样式
                val typeface = if (value.isNotEmpty()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                binding.a.typeface = typeface // 输入框本身变粗
                binding.c.setVisibleOrGone(value.isNotEmpty()) // 删除按钮
                // 3. 更新下划线颜色 (蓝色)
                binding.l.setBackgroundColor(Color.parseColor("#4E4DFF"))
                // The qualified this is needed because a bare this here refers to the TextWatcher,
                // not the fragment.
                updateSubmitButton(this@ResetPasswordFragment)
            }
        })
        binding.a.onFocusChangeListener = PosterFocusListener(this, 2)

        binding.c.setOnClickListener {
            // Setting empty text fires the watcher above, so the typeface resets, c is hidden and
            // j becomes disabled.
            binding.a.setText("")
        }

        // 再次输入密码
        // 1. 初始化可见性
        setPasswordVisibility(binding.b, false)
        // 2. 监听 CheckBox
        binding.f.setOnCheckedChangeListener { _, isChecked ->
            setPasswordVisibility(binding.b, isChecked)
        }
        // 3. 监听输入框内容
        binding.b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.i.setVisibleOrInvisible(false)
                val value = s?.toString() ?: ""
                // 2. 动态转换文字样式
                val typeface = if (value.isNotEmpty()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                binding.b.typeface = typeface // 输入框本身变粗
                binding.d.setVisibleOrGone(value.isNotEmpty()) // 删除按钮
                // 修改下划线颜色
                binding.m.setBackgroundColor(Color.parseColor("#4E4DFF"))
                // Both watchers call this, so j is worked out from both lengths whichever input
                // changed.
                updateSubmitButton(this@ResetPasswordFragment)
            }
        })
        binding.b.setOnFocusChangeListener(PasswordFocusListener(this))

        // 删除按钮逻辑
        binding.d.setOnClickListener {
            binding.b.setText("")
        }

        // 重置密码
        binding.j.setOnClickListener(ActionClickListener(this, 8))
    }

    /**
     * Null text counts as length 0. For example, lengths 6 and 5 give false, while 6 and 6 give
     * true. The two contents are not compared here.
     */
    private fun updateSubmitButton(fragment: ResetPasswordFragment) {
        val ok = (fragment.binding.a.text?.length ?: 0) >= 6 &&
                (fragment.binding.b.text?.length ?: 0) >= 6
        fragment.binding.j.isEnabled = ok
    }


    /**
     * 密码修改之后的跳转:
     * 未登录且不要求跳转时关闭当前界面, 否则打开 TaskBottomActivity
     */
    fun navigateAfterReset(
        fragment: ResetPasswordFragment,
        clearTop: Boolean = false,
        clearStack: Boolean = false,
        navigateToLogic: Boolean = false,
    ) {
        fragment.dismissLoading()
        // The "logged" extra comes from the host activity's intent and is false when absent.
        val isLogin = fragment.requireActivity().intent.getBooleanExtra("logged", false)
        // Example: status 1 with logged false finishes the activity, while statuses 2 and 3 pass
        // navigateToLogic true and always start TaskBottomActivity.
        if (!isLogin && !navigateToLogic) {
            // 1. 不存在登录的账号,关闭重置界面
            fragment.requireActivity().finish()
        } else {
            val address = fragment.addressArg
            // clearStack and clearTop are passed on as given, the other flags are fixed, and the
            // address is formatted first.
            fragment.startActivity(
                TaskBottomActivity.createIntent(fragment.requireContext(), false, clearStack, clearTop, false, "", StringUtils.formatAccount(address))
            )
        }
    }

    companion object {

        const val DEFAULT_REQUEST_CODE: Int = 0

    }

}
