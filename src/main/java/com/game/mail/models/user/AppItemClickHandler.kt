/*
 * Decides what happens when an app entry is tapped, based on its status, VIP need and the current
 * account's user config. A closed app, or an account with no mail entity, gets a "not open" toast,
 * and status 2 gets an "online" toast. A VIP-only app for a non-VIP account shows a dialog whose
 * confirm runs VipUpgradeDialogHandler. Otherwise, missing setup steps send the user to
 * PrepareActivity with all launch data. With no steps the app opens directly by type, and either
 * way the activity then finishes.
 */
package com.game.mail.models.user

import android.content.Intent
import android.os.Bundle
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.niefantuan.NieFanTuanActivity
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.prepare.PrepareStep
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.net.response.AppBean
import com.game.mail.utils.UiUtils
import app.mail.core.isChinese
import app.mail.core.AppState.language
import app.mail.core.AccountSession

class AppItemClickHandler(private val receiver: UserActivity) : (AppBean) -> Unit {

   override operator fun invoke(bean: AppBean) {
      val mailAccountEntity = AccountSession.getCurrentAccount().mailAccountEntity
      // Status 0 and a missing mail account both end at the applicationNotOpenStr toast.
      if (bean.status != 0 && mailAccountEntity != null) {
         // Status 2 is the only non-zero status that shows the applicationOnlineTipStr toast;
         // every other non-zero status continues.
         if (bean.status != 2) {
            if (bean.need_vip == 1 && !mailAccountEntity.isVip) {
               MailDialogs.showDescDialog(receiver, language.vipLimitStr, language.becomeVipTipStr, language.updateVipMailStr, true, VipUpgradeDialogHandler(receiver))
            } else {
               val userConfig = bean.user_config
               // Steps the user has to finish before the app can be opened
               val steps = ArrayList<PrepareStep>()
               // Steps are added in a fixed order: phone, then user info, then authorization. For
               // example, need_mobile 1 with mobile 0 and need_authorization 1 with
               // user_authorization 0 gives [BIND_PHONE, APP_AUTH].
               if (bean.need_mobile == 1 && userConfig.mobile == 0) {
                  steps.add(PrepareStep.BIND_PHONE)
               }

               // A missing icon or a missing nickname is enough on its own to require
               // SET_USER_INFO.
               if (bean.need_iconname == 1 && (userConfig.icon == 0 || userConfig.nick_name == 0)) {
                  steps.add(PrepareStep.SET_USER_INFO)
               }

               if (bean.need_authorization == 1 && userConfig.user_authorization == 0) {
                  steps.add(PrepareStep.APP_AUTH)
               }

               // name and intro are computed here but used only in the PrepareActivity extras.
               val chinese = isChinese()
               val name: String
               if (chinese) {
                  name = bean.name
               } else {
                  name = bean.name_en
               }

               val intro: String
               if (chinese) {
                  intro = bean.intro
               } else {
                  intro = bean.intro_en
               }

               val id = bean.id
               val appType = bean.app_type
               val needCache = bean.need_cache == 1

               // With no steps, app_type 3 goes to the invite-code or NieFanTuan screen and 5 to
               // WalletActivity. Every other type goes to MiniProgramActivity with url, id and
               // needCache.
               if (steps.isEmpty()) {
                  if (appType != 3) {
                     if (appType != 5) {
                        val url = bean.url
                        val intent = Intent(receiver, MiniProgramActivity::class.java).putExtra("url", url).putExtra("id", id).putExtra("needCache", needCache)
                        receiver.startActivity(intent)
                     } else {
                        receiver.launchActivity(WalletActivity::class)
                     }
                  } else {
                     val inviteCode = userConfig.invite_code
                     // A null invite_code counts as 1, so only an explicit 0 opens the invite-code
                     // fragment; null or any non-zero value opens NieFanTuanActivity.
                     if ((inviteCode ?: 1) == 0) {
                        val intent = Intent(receiver, EmptyFragmentActivity::class.java)
                        intent.putExtra("INTENT_KEY_FRAGMENT_TAG", "NieFanTuanInviteCodeFragment")
                        val bundle = Bundle()
                        bundle.putBoolean("BUNDLE_KEY_SINGLE", true)
                        intent.putExtra("INTENT_KEY_ARGUMENT", bundle)
                        receiver.startActivity(intent.putExtra("appId", id).putExtra("url", bean.url))
                     } else {
                        receiver.launchActivity(NieFanTuanActivity::class)
                     }
                  }
               } else {
                  val url = bean.url
                  val icon = bean.icon
                  // Sent with the same null-to-1 default used for the direct launch.
                  val invite = userConfig.invite_code ?: 1
                  val intent = Intent(receiver, PrepareActivity::class.java).putExtra("INTENT_STEPS", steps)
                          .putExtra("INTENT_ID", id).putExtra("INTENT_TYPE", appType)
                          .putExtra("INTENT_NEED_CACHE", needCache).putExtra("INTENT_URL", url)
                          .putExtra("INTENT_NAME", name).putExtra("INTENT_DESC", intro)
                          .putExtra("INTENT_ICON", icon).putExtra("INTENT_INVITE", invite)
                  receiver.startActivity(intent)
               }

               // Reached on every launch path, so the user screen closes once the next activity
               // starts; the toast and VIP-dialog paths keep it open.
               receiver.finish()
            }
         } else {
            UiUtils.showToast(language.applicationOnlineTipStr)
         }
      } else {
         UiUtils.showToast(language.applicationNotOpenStr)
      }

   }
}
