/*
 * Turns the root view of an inflated layout into the binding object for that layout, and
 * translates layout tags and binding-variable ids into their lookup keys. getDataBinder converts
 * an R.layout resource id into a small positive local number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then switches on that number and builds the matching binding class, but only after checking that
 * the view's tag is exactly "layout/<layout file name>_0". getLayoutId goes the other way through
 * InnerLayoutIdLookup, from such a tag back to the resource id, and convertBrIdToString reads
 * InnerBrLookup. Static initializers fill all three tables once, and the methods shown only read
 * them.
 */
package com.game.mail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.mail.databinding.ActivityAboutUsBindingImpl;
import com.game.mail.databinding.ActivityAccountDetailBindingImpl;
import com.game.mail.databinding.ActivityAccountManagerBindingImpl;
import com.game.mail.databinding.ActivityAccountSettingBindingImpl;
import com.game.mail.databinding.ActivityAttachmentPreviewBindingImpl;
import com.game.mail.databinding.ActivityAvatarBindingImpl;
import com.game.mail.databinding.ActivityContractDetailBindingImpl;
import com.game.mail.databinding.ActivityContractListBindingImpl;
import com.game.mail.databinding.ActivityContractSettingBindingImpl;
import com.game.mail.databinding.ActivityImDetailBindingImpl;
import com.game.mail.databinding.ActivityLanguageBindingImpl;
import com.game.mail.databinding.ActivityLocalBindingImpl;
import com.game.mail.databinding.ActivityMailSettingBindingImpl;
import com.game.mail.databinding.ActivityMainBindingImpl;
import com.game.mail.databinding.ActivityMyVipBindingImpl;
import com.game.mail.databinding.ActivityNotificationDatetimeBindingImpl;
import com.game.mail.databinding.ActivityPickMediaBindingImpl;
import com.game.mail.databinding.ActivityPosterBindingImpl;
import com.game.mail.databinding.ActivityPrepareBindingImpl;
import com.game.mail.databinding.ActivityPullMoreMailBindingImpl;
import com.game.mail.databinding.ActivitySearchBindingImpl;
import com.game.mail.databinding.ActivitySelectAvatarBindingImpl;
import com.game.mail.databinding.ActivitySendingBindingImpl;
import com.game.mail.databinding.ActivitySettingBindingImpl;
import com.game.mail.databinding.ActivitySignManagerBindingImpl;
import com.game.mail.databinding.ActivityThemeBindingImpl;
import com.game.mail.databinding.ActivityUserBindingImpl;
import com.game.mail.databinding.ActivityVoiceManagerBindingImpl;
import com.game.mail.databinding.ActivityWalletBindingImpl;
import com.game.mail.databinding.ActivityWebBindingImpl;
import com.game.mail.databinding.FragmentAddAccountBindingImpl;
import com.game.mail.databinding.FragmentBindingPhoneBindingImpl;
import com.game.mail.databinding.FragmentBindingPhoneCodeBindingImpl;
import com.game.mail.databinding.FragmentBottomGalleryDialogBindingImpl;
import com.game.mail.databinding.FragmentCompletePhoneNumberBindingImpl;
import com.game.mail.databinding.FragmentConfigAccountDialogBindingImpl;
import com.game.mail.databinding.FragmentConfigBindingImpl;
import com.game.mail.databinding.FragmentImListBindingImpl;
import com.game.mail.databinding.FragmentListWithEmptyBindingImpl;
import com.game.mail.databinding.FragmentLoginBindingImpl;
import com.game.mail.databinding.FragmentLoginMailBindingImpl;
import com.game.mail.databinding.FragmentMailDetailBindingImpl;
import com.game.mail.databinding.FragmentMailPayBindingImpl;
import com.game.mail.databinding.FragmentMainBindingImpl;
import com.game.mail.databinding.FragmentMoreBindingImpl;
import com.game.mail.databinding.FragmentNewMailListBindingImpl;
import com.game.mail.databinding.FragmentNewPasswordBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanAreaLeaderboardBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanFriendBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanHistoryBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanInviteCodeBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanInviteSuccessBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanLeaderboardBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanTotalLeaderboardBindingImpl;
import com.game.mail.databinding.FragmentNieFanTuanTotalLeaderboardChildBindingImpl;
import com.game.mail.databinding.FragmentReceiveMailBindingImpl;
import com.game.mail.databinding.FragmentRegisterAccountFreeBindingImpl;
import com.game.mail.databinding.FragmentRegisterAccountVipBindingImpl;
import com.game.mail.databinding.FragmentRegisterBeforeBindingImpl;
import com.game.mail.databinding.FragmentRegisterPasswordBindingImpl;
import com.game.mail.databinding.FragmentRegisterRestrictiveVipBindingImpl;
import com.game.mail.databinding.FragmentRegisterResultBindingImpl;
import com.game.mail.databinding.FragmentResetPasswordBindingImpl;
import com.game.mail.databinding.FragmentSelectAttachmentDialogBindingImpl;
import com.game.mail.databinding.FragmentWalletAddCoinBindingImpl;
import com.game.mail.databinding.FragmentWalletChangePasswordBindingImpl;
import com.game.mail.databinding.FragmentWalletCollectionBindingImpl;
import com.game.mail.databinding.FragmentWalletCreateBindingImpl;
import com.game.mail.databinding.FragmentWalletCreateLoadingBindingImpl;
import com.game.mail.databinding.FragmentWalletDetailBindingImpl;
import com.game.mail.databinding.FragmentWalletEntranceBindingImpl;
import com.game.mail.databinding.FragmentWalletExportKeystoreBindingImpl;
import com.game.mail.databinding.FragmentWalletExportMnemonicsBindingImpl;
import com.game.mail.databinding.FragmentWalletHomeBindingImpl;
import com.game.mail.databinding.FragmentWalletImportBindingImpl;
import com.game.mail.databinding.FragmentWalletImportEntranceBindingImpl;
import com.game.mail.databinding.FragmentWalletMnemonicsBackupBindingImpl;
import com.game.mail.databinding.FragmentWalletMnemonicsVerifyBindingImpl;
import com.game.mail.databinding.FragmentWalletRecyclerViewBindingImpl;
import com.game.mail.databinding.FragmentWalletResetPasswordBindingImpl;
import com.game.mail.databinding.FragmentWalletScanBindingImpl;
import com.game.mail.databinding.FragmentWalletTokenDetailBindingImpl;
import com.game.mail.databinding.FragmentWalletTransactionRecordBindingImpl;
import com.game.mail.databinding.FragmentWalletTransferBindingImpl;
import com.game.mail.databinding.FragmentWalletWeb3BrowserBindingImpl;
import com.game.mail.databinding.FragmentWalletWeb3BrowserSearchBindingImpl;
import com.game.mail.databinding.FragmentWelcomeBackBindingImpl;
import com.game.mail.databinding.ItemVoiceBindingImpl;
import com.game.mail.databinding.LayoutActivityMainHeadBindingImpl;
import com.game.mail.databinding.LayoutMailUserInfoCardBindingImpl;
import com.game.mail.databinding.LayoutSelectMailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is static, so an instance carries no state of its own and all instances read the
 * same three tables. Each override is final, so a subclass can add methods but cannot change how
 * layouts, tags or variable ids are resolved. For one layout to work end to end, four things must
 * agree: its local constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, its switch case, and its tag
 * string in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any result that is not above 0 as an unknown layout. Each value must also
   * be unique, because each constant is a case label and Java rejects duplicate labels in one
   * switch. Beyond being positive and unique, the values carry no meaning. Both switch blocks are
   * entered for any positive number, so a case works in whichever block it sits.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 4;

  private static final int LAYOUT_ACTIVITYATTACHMENTPREVIEW = 5;

  private static final int LAYOUT_ACTIVITYAVATAR = 6;

  private static final int LAYOUT_ACTIVITYCONTRACTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCONTRACTLIST = 8;

  private static final int LAYOUT_ACTIVITYCONTRACTSETTING = 9;

  private static final int LAYOUT_ACTIVITYIMDETAIL = 10;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 11;

  private static final int LAYOUT_ACTIVITYLOCAL = 12;

  private static final int LAYOUT_ACTIVITYMAILSETTING = 13;

  /**
   * Worked trace: inflating activity_main passes R.layout.activity_main, the lookup turns it into
   * 14, the first switch selects this constant's case, and with tag "layout/activity_main_0" the
   * call returns an ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMYVIP = 15;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDATETIME = 16;

  private static final int LAYOUT_ACTIVITYPICKMEDIA = 17;

  private static final int LAYOUT_ACTIVITYPOSTER = 18;

  private static final int LAYOUT_ACTIVITYPREPARE = 19;

  private static final int LAYOUT_ACTIVITYPULLMOREMAIL = 20;

  private static final int LAYOUT_ACTIVITYSEARCH = 21;

  private static final int LAYOUT_ACTIVITYSELECTAVATAR = 22;

  private static final int LAYOUT_ACTIVITYSENDING = 23;

  private static final int LAYOUT_ACTIVITYSETTING = 24;

  private static final int LAYOUT_ACTIVITYSIGNMANAGER = 25;

  private static final int LAYOUT_ACTIVITYTHEME = 26;

  private static final int LAYOUT_ACTIVITYUSER = 27;

  private static final int LAYOUT_ACTIVITYVOICEMANAGER = 28;

  private static final int LAYOUT_ACTIVITYWALLET = 29;

  private static final int LAYOUT_ACTIVITYWEB = 30;

  /**
   * The fragment layouts run from 31 to 65 in the sorted order of their layout file names. That
   * order is not the import order above. For example, FragmentConfigAccountDialogBindingImpl is
   * imported before FragmentConfigBindingImpl, yet fragment_config gets 36 and
   * fragment_config_account_dialog gets 37.
   */
  private static final int LAYOUT_FRAGMENTADDACCOUNT = 31;

  private static final int LAYOUT_FRAGMENTBINDINGPHONE = 32;

  private static final int LAYOUT_FRAGMENTBINDINGPHONECODE = 33;

  private static final int LAYOUT_FRAGMENTBOTTOMGALLERYDIALOG = 34;

  private static final int LAYOUT_FRAGMENTCOMPLETEPHONENUMBER = 35;

  private static final int LAYOUT_FRAGMENTCONFIG = 36;

  private static final int LAYOUT_FRAGMENTCONFIGACCOUNTDIALOG = 37;

  private static final int LAYOUT_FRAGMENTIMLIST = 38;

  private static final int LAYOUT_FRAGMENTLISTWITHEMPTY = 39;

  private static final int LAYOUT_FRAGMENTLOGIN = 40;

  private static final int LAYOUT_FRAGMENTLOGINMAIL = 41;

  private static final int LAYOUT_FRAGMENTMAILDETAIL = 42;

  private static final int LAYOUT_FRAGMENTMAILPAY = 43;

  private static final int LAYOUT_FRAGMENTMAIN = 44;

  private static final int LAYOUT_FRAGMENTMORE = 45;

  private static final int LAYOUT_FRAGMENTNEWMAILLIST = 46;

  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 47;

  /**
   * The nie_fan_tuan layouts take 48 to 56. The first switch ends after 50, so 48 to 50 are
   * handled there and 51 to 56 in the second switch. Because both blocks see every positive
   * number, this split has no effect on which binding is returned.
   */
  private static final int LAYOUT_FRAGMENTNIEFANTUAN = 48;

  private static final int LAYOUT_FRAGMENTNIEFANTUANAREALEADERBOARD = 49;

  private static final int LAYOUT_FRAGMENTNIEFANTUANFRIEND = 50;

  private static final int LAYOUT_FRAGMENTNIEFANTUANHISTORY = 51;

  private static final int LAYOUT_FRAGMENTNIEFANTUANINVITECODE = 52;

  private static final int LAYOUT_FRAGMENTNIEFANTUANINVITESUCCESS = 53;

  private static final int LAYOUT_FRAGMENTNIEFANTUANLEADERBOARD = 54;

  private static final int LAYOUT_FRAGMENTNIEFANTUANTOTALLEADERBOARD = 55;

  /**
   * The constant name joins the words without separators, but the layout name, and so the tag,
   * keeps its underscores. The tag this case accepts is
   * "layout/fragment_nie_fan_tuan_total_leaderboard_child_0".
   */
  private static final int LAYOUT_FRAGMENTNIEFANTUANTOTALLEADERBOARDCHILD = 56;

  private static final int LAYOUT_FRAGMENTRECEIVEMAIL = 57;

  private static final int LAYOUT_FRAGMENTREGISTERACCOUNTFREE = 58;

  private static final int LAYOUT_FRAGMENTREGISTERACCOUNTVIP = 59;

  private static final int LAYOUT_FRAGMENTREGISTERBEFORE = 60;

  private static final int LAYOUT_FRAGMENTREGISTERPASSWORD = 61;

  private static final int LAYOUT_FRAGMENTREGISTERRESTRICTIVEVIP = 62;

  private static final int LAYOUT_FRAGMENTREGISTERRESULT = 63;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 64;

  private static final int LAYOUT_FRAGMENTSELECTATTACHMENTDIALOG = 65;

  /**
   * The wallet layouts take 66 to 87 and are all handled by the second switch block.
   */
  private static final int LAYOUT_FRAGMENTWALLETADDCOIN = 66;

  private static final int LAYOUT_FRAGMENTWALLETCHANGEPASSWORD = 67;

  private static final int LAYOUT_FRAGMENTWALLETCOLLECTION = 68;

  private static final int LAYOUT_FRAGMENTWALLETCREATE = 69;

  private static final int LAYOUT_FRAGMENTWALLETCREATELOADING = 70;

  private static final int LAYOUT_FRAGMENTWALLETDETAIL = 71;

  private static final int LAYOUT_FRAGMENTWALLETENTRANCE = 72;

  private static final int LAYOUT_FRAGMENTWALLETEXPORTKEYSTORE = 73;

  private static final int LAYOUT_FRAGMENTWALLETEXPORTMNEMONICS = 74;

  private static final int LAYOUT_FRAGMENTWALLETHOME = 75;

  private static final int LAYOUT_FRAGMENTWALLETIMPORT = 76;

  private static final int LAYOUT_FRAGMENTWALLETIMPORTENTRANCE = 77;

  private static final int LAYOUT_FRAGMENTWALLETMNEMONICSBACKUP = 78;

  private static final int LAYOUT_FRAGMENTWALLETMNEMONICSVERIFY = 79;

  private static final int LAYOUT_FRAGMENTWALLETRECYCLERVIEW = 80;

  private static final int LAYOUT_FRAGMENTWALLETRESETPASSWORD = 81;

  private static final int LAYOUT_FRAGMENTWALLETSCAN = 82;

  private static final int LAYOUT_FRAGMENTWALLETTOKENDETAIL = 83;

  private static final int LAYOUT_FRAGMENTWALLETTRANSACTIONRECORD = 84;

  private static final int LAYOUT_FRAGMENTWALLETTRANSFER = 85;

  /**
   * The resource and tag spell the digit with underscores, as in web_3_browser, while the constant
   * and class name write WEB3BROWSER. A maintainer searching for the tag must use the underscored
   * form.
   */
  private static final int LAYOUT_FRAGMENTWALLETWEB3BROWSER = 86;

  private static final int LAYOUT_FRAGMENTWALLETWEB3BROWSERSEARCH = 87;

  private static final int LAYOUT_FRAGMENTWELCOMEBACK = 88;

  /**
   * The last four layouts, 89 to 92, are an item layout and three partial layouts. 92 is also the
   * highest local number and the total count, matching the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ITEMVOICE = 89;

  private static final int LAYOUT_LAYOUTACTIVITYMAINHEAD = 90;

  private static final int LAYOUT_LAYOUTMAILUSERINFOCARD = 91;

  private static final int LAYOUT_LAYOUTSELECTMAILS = 92;

  /**
   * Keyed by R.layout resource id, valued by local number. The capacity of 92 matches the 92 puts
   * below. SparseIntArray grows if more are added, so the number is only a sizing hint. A resource
   * id absent from this table makes getDataBinder return null without touching the view.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Each put pairs one layout resource with its local constant. A second put for the same
    // resource id replaces the first, so only the later constant would be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_account_detail, LAYOUT_ACTIVITYACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_account_setting, LAYOUT_ACTIVITYACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_attachment_preview, LAYOUT_ACTIVITYATTACHMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_avatar, LAYOUT_ACTIVITYAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_contract_detail, LAYOUT_ACTIVITYCONTRACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_contract_list, LAYOUT_ACTIVITYCONTRACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_contract_setting, LAYOUT_ACTIVITYCONTRACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_im_detail, LAYOUT_ACTIVITYIMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_local, LAYOUT_ACTIVITYLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_mail_setting, LAYOUT_ACTIVITYMAILSETTING);
    // This entry is what makes the activity_main trace work. Without it, R.layout.activity_main
    // would read back as 0, and getDataBinder would return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_my_vip, LAYOUT_ACTIVITYMYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_notification_datetime, LAYOUT_ACTIVITYNOTIFICATIONDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_pick_media, LAYOUT_ACTIVITYPICKMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_poster, LAYOUT_ACTIVITYPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_prepare, LAYOUT_ACTIVITYPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_pull_more_mail, LAYOUT_ACTIVITYPULLMOREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_select_avatar, LAYOUT_ACTIVITYSELECTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_sending, LAYOUT_ACTIVITYSENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_sign_manager, LAYOUT_ACTIVITYSIGNMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_theme, LAYOUT_ACTIVITYTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_voice_manager, LAYOUT_ACTIVITYVOICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    // Fragment layouts begin here. Entries follow the same sorted order as the constants, though
    // the table does not depend on order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_add_account, LAYOUT_FRAGMENTADDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_binding_phone, LAYOUT_FRAGMENTBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_binding_phone_code, LAYOUT_FRAGMENTBINDINGPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_bottom_gallery_dialog, LAYOUT_FRAGMENTBOTTOMGALLERYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_complete_phone_number, LAYOUT_FRAGMENTCOMPLETEPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_config, LAYOUT_FRAGMENTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_config_account_dialog, LAYOUT_FRAGMENTCONFIGACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_im_list, LAYOUT_FRAGMENTIMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_list_with_empty, LAYOUT_FRAGMENTLISTWITHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_login_mail, LAYOUT_FRAGMENTLOGINMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_mail_detail, LAYOUT_FRAGMENTMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_mail_pay, LAYOUT_FRAGMENTMAILPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_new_mail_list, LAYOUT_FRAGMENTNEWMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    // The nie_fan_tuan entries are listed together here even though their cases are split across
    // the two switch blocks.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan, LAYOUT_FRAGMENTNIEFANTUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_area_leaderboard, LAYOUT_FRAGMENTNIEFANTUANAREALEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_friend, LAYOUT_FRAGMENTNIEFANTUANFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_history, LAYOUT_FRAGMENTNIEFANTUANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_invite_code, LAYOUT_FRAGMENTNIEFANTUANINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_invite_success, LAYOUT_FRAGMENTNIEFANTUANINVITESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_leaderboard, LAYOUT_FRAGMENTNIEFANTUANLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_total_leaderboard, LAYOUT_FRAGMENTNIEFANTUANTOTALLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_nie_fan_tuan_total_leaderboard_child, LAYOUT_FRAGMENTNIEFANTUANTOTALLEADERBOARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_receive_mail, LAYOUT_FRAGMENTRECEIVEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_register_account_free, LAYOUT_FRAGMENTREGISTERACCOUNTFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_register_account_vip, LAYOUT_FRAGMENTREGISTERACCOUNTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_register_before, LAYOUT_FRAGMENTREGISTERBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_register_password, LAYOUT_FRAGMENTREGISTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_register_restrictive_vip, LAYOUT_FRAGMENTREGISTERRESTRICTIVEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_register_result, LAYOUT_FRAGMENTREGISTERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_select_attachment_dialog, LAYOUT_FRAGMENTSELECTATTACHMENTDIALOG);
    // Wallet entries begin here. Each must match a case in the second switch, or that layout falls
    // through to the final null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_add_coin, LAYOUT_FRAGMENTWALLETADDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_change_password, LAYOUT_FRAGMENTWALLETCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_collection, LAYOUT_FRAGMENTWALLETCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_create, LAYOUT_FRAGMENTWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_create_loading, LAYOUT_FRAGMENTWALLETCREATELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_detail, LAYOUT_FRAGMENTWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_entrance, LAYOUT_FRAGMENTWALLETENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_export_keystore, LAYOUT_FRAGMENTWALLETEXPORTKEYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_export_mnemonics, LAYOUT_FRAGMENTWALLETEXPORTMNEMONICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_home, LAYOUT_FRAGMENTWALLETHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_import, LAYOUT_FRAGMENTWALLETIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_import_entrance, LAYOUT_FRAGMENTWALLETIMPORTENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_mnemonics_backup, LAYOUT_FRAGMENTWALLETMNEMONICSBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_mnemonics_verify, LAYOUT_FRAGMENTWALLETMNEMONICSVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_recycler_view, LAYOUT_FRAGMENTWALLETRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_reset_password, LAYOUT_FRAGMENTWALLETRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_scan, LAYOUT_FRAGMENTWALLETSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_token_detail, LAYOUT_FRAGMENTWALLETTOKENDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_transaction_record, LAYOUT_FRAGMENTWALLETTRANSACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_transfer, LAYOUT_FRAGMENTWALLETTRANSFER);
    // The resource field name uses web_3_browser with underscores around the digit, and the
    // matching tag in the switch and in InnerLayoutIdLookup does the same.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_web_3_browser, LAYOUT_FRAGMENTWALLETWEB3BROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_wallet_web_3_browser_search, LAYOUT_FRAGMENTWALLETWEB3BROWSERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.fragment_welcome_back, LAYOUT_FRAGMENTWELCOMEBACK);
    // Item and partial layouts follow the same rule as the full screens. They get a binding only
    // when their root view carries the "layout/<name>_0" tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.item_voice, LAYOUT_ITEMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.layout_activity_main_head, LAYOUT_LAYOUTACTIVITYMAINHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.layout_mail_user_info_card, LAYOUT_LAYOUTMAILUSERINFOCARD);
    // The 92nd and last entry, so the table holds exactly the layouts that have a LAYOUT_
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.game.mail.R.layout.layout_select_mails, LAYOUT_LAYOUTSELECTMAILS);
  }

  /**
   * Resolution has three outcomes. A resource id missing from INTERNAL_LAYOUT_ID_LOOKUP returns
   * null. A known id with no tag on the view throws RuntimeException. A known id whose tag is not
   * its exact expected string throws IllegalArgumentException. Only a known id with the exact tag
   * returns a new binding built from the component and the view. Each call constructs a fresh
   * binding object, and nothing here caches one.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which doubles as the "unknown layout"
    // signal. Example: a resource id never put into the table gives 0, both positive checks fail,
    // and the method ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Checking for a positive number before reading the tag means views of unknown layouts are
    // never inspected, so an untagged view of an unknown layout does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read once per block and compared by value against a string literal. Its runtime
      // type is not checked first, so a tag that is not a String simply fails every equals test.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as a hard error, not as "no binding".
      // Callers cannot tell this apart from an unknown layout by a null result alone; it surfaces
      // as an exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This block handles local numbers 1 to 50. Every case here either returns or throws, so a
      // number matched here never reaches the second block.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The match is exact, not a prefix test. "layout/activity_about_us_1" or
          // "activity_about_us_0" without the "layout/" part both fail, and only the suffix _0 is
          // accepted.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, so a non-String tag appears here as its toString value.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDETAIL: {
          if ("layout/activity_account_detail_0".equals(tag)) {
            return new ActivityAccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSETTING: {
          if ("layout/activity_account_setting_0".equals(tag)) {
            return new ActivityAccountSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTACHMENTPREVIEW: {
          if ("layout/activity_attachment_preview_0".equals(tag)) {
            return new ActivityAttachmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attachment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAVATAR: {
          if ("layout/activity_avatar_0".equals(tag)) {
            return new ActivityAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTDETAIL: {
          if ("layout/activity_contract_detail_0".equals(tag)) {
            return new ActivityContractDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTLIST: {
          if ("layout/activity_contract_list_0".equals(tag)) {
            return new ActivityContractListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTSETTING: {
          if ("layout/activity_contract_setting_0".equals(tag)) {
            return new ActivityContractSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMDETAIL: {
          if ("layout/activity_im_detail_0".equals(tag)) {
            return new ActivityImDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCAL: {
          if ("layout/activity_local_0".equals(tag)) {
            return new ActivityLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAILSETTING: {
          if ("layout/activity_mail_setting_0".equals(tag)) {
            return new ActivityMailSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mail_setting is invalid. Received: " + tag);
        }
        // Part of the worked trace from the constants: local number 14 lands here, and the tag
        // must be "layout/activity_main_0" for an ActivityMainBindingImpl to be returned.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVIP: {
          if ("layout/activity_my_vip_0".equals(tag)) {
            return new ActivityMyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONDATETIME: {
          if ("layout/activity_notification_datetime_0".equals(tag)) {
            return new ActivityNotificationDatetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_datetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKMEDIA: {
          if ("layout/activity_pick_media_0".equals(tag)) {
            return new ActivityPickMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTER: {
          if ("layout/activity_poster_0".equals(tag)) {
            return new ActivityPosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREPARE: {
          if ("layout/activity_prepare_0".equals(tag)) {
            return new ActivityPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPULLMOREMAIL: {
          if ("layout/activity_pull_more_mail_0".equals(tag)) {
            return new ActivityPullMoreMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pull_more_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTAVATAR: {
          if ("layout/activity_select_avatar_0".equals(tag)) {
            return new ActivitySelectAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDING: {
          if ("layout/activity_sending_0".equals(tag)) {
            return new ActivitySendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sending is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNMANAGER: {
          if ("layout/activity_sign_manager_0".equals(tag)) {
            return new ActivitySignManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEME: {
          if ("layout/activity_theme_0".equals(tag)) {
            return new ActivityThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEMANAGER: {
          if ("layout/activity_voice_manager_0".equals(tag)) {
            return new ActivityVoiceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        // Last activity case. Local numbers 1 to 30 cover the activity layouts, and the fragment
        // layouts start at the next case.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // First fragment case. Every case follows the same shape, differing only in the tag
        // literal and the class constructed.
        case  LAYOUT_FRAGMENTADDACCOUNT: {
          if ("layout/fragment_add_account_0".equals(tag)) {
            return new FragmentAddAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDINGPHONE: {
          if ("layout/fragment_binding_phone_0".equals(tag)) {
            return new FragmentBindingPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_binding_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDINGPHONECODE: {
          if ("layout/fragment_binding_phone_code_0".equals(tag)) {
            return new FragmentBindingPhoneCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_binding_phone_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMGALLERYDIALOG: {
          if ("layout/fragment_bottom_gallery_dialog_0".equals(tag)) {
            return new FragmentBottomGalleryDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_gallery_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEPHONENUMBER: {
          if ("layout/fragment_complete_phone_number_0".equals(tag)) {
            return new FragmentCompletePhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_phone_number is invalid. Received: " + tag);
        }
        // fragment_config and fragment_config_account_dialog share a prefix, but because equals is
        // exact, a view tagged "layout/fragment_config_account_dialog_0" reaching this case throws
        // instead of returning FragmentConfigBindingImpl.
        case  LAYOUT_FRAGMENTCONFIG: {
          if ("layout/fragment_config_0".equals(tag)) {
            return new FragmentConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config is invalid. Received: " + tag);
        }
        // Local number 37 handles the longer name. The resource id decides which case runs, and
        // the tag only confirms it, so the tag can never redirect a call to another layout's
        // binding.
        case  LAYOUT_FRAGMENTCONFIGACCOUNTDIALOG: {
          if ("layout/fragment_config_account_dialog_0".equals(tag)) {
            return new FragmentConfigAccountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config_account_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMLIST: {
          if ("layout/fragment_im_list_0".equals(tag)) {
            return new FragmentImListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTWITHEMPTY: {
          if ("layout/fragment_list_with_empty_0".equals(tag)) {
            return new FragmentListWithEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_with_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINMAIL: {
          if ("layout/fragment_login_mail_0".equals(tag)) {
            return new FragmentLoginMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILDETAIL: {
          if ("layout/fragment_mail_detail_0".equals(tag)) {
            return new FragmentMailDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILPAY: {
          if ("layout/fragment_mail_pay_0".equals(tag)) {
            return new FragmentMailPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_pay is invalid. Received: " + tag);
        }
        // fragment_main and activity_main are distinct layouts with local numbers 44 and 14. Each
        // needs its own tag, differing in the "fragment_" or "activity_" part.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWMAILLIST: {
          if ("layout/fragment_new_mail_list_0".equals(tag)) {
            return new FragmentNewMailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_mail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPASSWORD: {
          if ("layout/fragment_new_password_0".equals(tag)) {
            return new FragmentNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
        }
        // First of the nie_fan_tuan cases. This one and the next two are in this block, and the
        // remaining six are in the second block.
        case  LAYOUT_FRAGMENTNIEFANTUAN: {
          if ("layout/fragment_nie_fan_tuan_0".equals(tag)) {
            return new FragmentNieFanTuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNIEFANTUANAREALEADERBOARD: {
          if ("layout/fragment_nie_fan_tuan_area_leaderboard_0".equals(tag)) {
            return new FragmentNieFanTuanAreaLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_area_leaderboard is invalid. Received: " + tag);
        }
        // Local number 50 is the last case of the first block. A positive number with no case in
        // this block skips the rest of it and continues to the second block.
        case  LAYOUT_FRAGMENTNIEFANTUANFRIEND: {
          if ("layout/fragment_nie_fan_tuan_friend_0".equals(tag)) {
            return new FragmentNieFanTuanFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_friend is invalid. Received: " + tag);
        }
      }
    }
    // Same test as the first block. Any number from 1 to 50 has already returned or thrown, so in
    // practice only 51 to 92 arrive here. The tag is read and null-checked again because the
    // previous variable was scoped to the first block.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Handles local numbers 51 to 92. Like the first block, every case returns or throws, so a
      // number matched here never reaches the final return.
      switch(localizedLayoutId) {
        // The six nie_fan_tuan layouts from history through total_leaderboard_child continue here
        // with the same exact-tag rule.
        case  LAYOUT_FRAGMENTNIEFANTUANHISTORY: {
          if ("layout/fragment_nie_fan_tuan_history_0".equals(tag)) {
            return new FragmentNieFanTuanHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNIEFANTUANINVITECODE: {
          if ("layout/fragment_nie_fan_tuan_invite_code_0".equals(tag)) {
            return new FragmentNieFanTuanInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNIEFANTUANINVITESUCCESS: {
          if ("layout/fragment_nie_fan_tuan_invite_success_0".equals(tag)) {
            return new FragmentNieFanTuanInviteSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_invite_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNIEFANTUANLEADERBOARD: {
          if ("layout/fragment_nie_fan_tuan_leaderboard_0".equals(tag)) {
            return new FragmentNieFanTuanLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNIEFANTUANTOTALLEADERBOARD: {
          if ("layout/fragment_nie_fan_tuan_total_leaderboard_0".equals(tag)) {
            return new FragmentNieFanTuanTotalLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_total_leaderboard is invalid. Received: " + tag);
        }
        // Tag example: the view's root must carry
        // "layout/fragment_nie_fan_tuan_total_leaderboard_child_0". The shorter
        // "layout/fragment_nie_fan_tuan_total_leaderboard_0" belongs to local number 55 and throws
        // here.
        case  LAYOUT_FRAGMENTNIEFANTUANTOTALLEADERBOARDCHILD: {
          if ("layout/fragment_nie_fan_tuan_total_leaderboard_child_0".equals(tag)) {
            return new FragmentNieFanTuanTotalLeaderboardChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nie_fan_tuan_total_leaderboard_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEIVEMAIL: {
          if ("layout/fragment_receive_mail_0".equals(tag)) {
            return new FragmentReceiveMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receive_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERACCOUNTFREE: {
          if ("layout/fragment_register_account_free_0".equals(tag)) {
            return new FragmentRegisterAccountFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_account_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERACCOUNTVIP: {
          if ("layout/fragment_register_account_vip_0".equals(tag)) {
            return new FragmentRegisterAccountVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_account_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERBEFORE: {
          if ("layout/fragment_register_before_0".equals(tag)) {
            return new FragmentRegisterBeforeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_before is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERPASSWORD: {
          if ("layout/fragment_register_password_0".equals(tag)) {
            return new FragmentRegisterPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERRESTRICTIVEVIP: {
          if ("layout/fragment_register_restrictive_vip_0".equals(tag)) {
            return new FragmentRegisterRestrictiveVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_restrictive_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERRESULT: {
          if ("layout/fragment_register_result_0".equals(tag)) {
            return new FragmentRegisterResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTATTACHMENTDIALOG: {
          if ("layout/fragment_select_attachment_dialog_0".equals(tag)) {
            return new FragmentSelectAttachmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_attachment_dialog is invalid. Received: " + tag);
        }
        // First wallet case, local number 66. All wallet layouts through 87 sit in this block.
        case  LAYOUT_FRAGMENTWALLETADDCOIN: {
          if ("layout/fragment_wallet_add_coin_0".equals(tag)) {
            return new FragmentWalletAddCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_add_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCHANGEPASSWORD: {
          if ("layout/fragment_wallet_change_password_0".equals(tag)) {
            return new FragmentWalletChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCOLLECTION: {
          if ("layout/fragment_wallet_collection_0".equals(tag)) {
            return new FragmentWalletCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCREATE: {
          if ("layout/fragment_wallet_create_0".equals(tag)) {
            return new FragmentWalletCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCREATELOADING: {
          if ("layout/fragment_wallet_create_loading_0".equals(tag)) {
            return new FragmentWalletCreateLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_create_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETDETAIL: {
          if ("layout/fragment_wallet_detail_0".equals(tag)) {
            return new FragmentWalletDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETENTRANCE: {
          if ("layout/fragment_wallet_entrance_0".equals(tag)) {
            return new FragmentWalletEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETEXPORTKEYSTORE: {
          if ("layout/fragment_wallet_export_keystore_0".equals(tag)) {
            return new FragmentWalletExportKeystoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_export_keystore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETEXPORTMNEMONICS: {
          if ("layout/fragment_wallet_export_mnemonics_0".equals(tag)) {
            return new FragmentWalletExportMnemonicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_export_mnemonics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHOME: {
          if ("layout/fragment_wallet_home_0".equals(tag)) {
            return new FragmentWalletHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETIMPORT: {
          if ("layout/fragment_wallet_import_0".equals(tag)) {
            return new FragmentWalletImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_import is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETIMPORTENTRANCE: {
          if ("layout/fragment_wallet_import_entrance_0".equals(tag)) {
            return new FragmentWalletImportEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_import_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETMNEMONICSBACKUP: {
          if ("layout/fragment_wallet_mnemonics_backup_0".equals(tag)) {
            return new FragmentWalletMnemonicsBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_mnemonics_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETMNEMONICSVERIFY: {
          if ("layout/fragment_wallet_mnemonics_verify_0".equals(tag)) {
            return new FragmentWalletMnemonicsVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_mnemonics_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETRECYCLERVIEW: {
          if ("layout/fragment_wallet_recycler_view_0".equals(tag)) {
            return new FragmentWalletRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETRESETPASSWORD: {
          if ("layout/fragment_wallet_reset_password_0".equals(tag)) {
            return new FragmentWalletResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETSCAN: {
          if ("layout/fragment_wallet_scan_0".equals(tag)) {
            return new FragmentWalletScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETTOKENDETAIL: {
          if ("layout/fragment_wallet_token_detail_0".equals(tag)) {
            return new FragmentWalletTokenDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_token_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETTRANSACTIONRECORD: {
          if ("layout/fragment_wallet_transaction_record_0".equals(tag)) {
            return new FragmentWalletTransactionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_transaction_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETTRANSFER: {
          if ("layout/fragment_wallet_transfer_0".equals(tag)) {
            return new FragmentWalletTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_transfer is invalid. Received: " + tag);
        }
        // The tag literal keeps the underscores, "web_3_browser", while the class is
        // FragmentWalletWeb3BrowserBindingImpl. Renaming the layout file means changing this
        // literal, the resource reference in both tables, and the error text together.
        case  LAYOUT_FRAGMENTWALLETWEB3BROWSER: {
          if ("layout/fragment_wallet_web_3_browser_0".equals(tag)) {
            return new FragmentWalletWeb3BrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_web_3_browser is invalid. Received: " + tag);
        }
        // "layout/fragment_wallet_web_3_browser_search_0" extends the previous tag. Exact matching
        // keeps the two apart, so each resource id accepts only its own full tag.
        case  LAYOUT_FRAGMENTWALLETWEB3BROWSERSEARCH: {
          if ("layout/fragment_wallet_web_3_browser_search_0".equals(tag)) {
            return new FragmentWalletWeb3BrowserSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_web_3_browser_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEBACK: {
          if ("layout/fragment_welcome_back_0".equals(tag)) {
            return new FragmentWelcomeBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_back is invalid. Received: " + tag);
        }
        // An item layout goes through the same path as a screen. A list adapter that binds
        // item_voice views receives ItemVoiceBindingImpl only if each item root has the
        // "layout/item_voice_0" tag.
        case  LAYOUT_ITEMVOICE: {
          if ("layout/item_voice_0".equals(tag)) {
            return new ItemVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYMAINHEAD: {
          if ("layout/layout_activity_main_head_0".equals(tag)) {
            return new LayoutActivityMainHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_main_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAILUSERINFOCARD: {
          if ("layout/layout_mail_user_info_card_0".equals(tag)) {
            return new LayoutMailUserInfoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mail_user_info_card is invalid. Received: " + tag);
        }
        // Local number 92, the last case. If a 93rd layout is added, it needs a constant, a put, a
        // case in either block, and a tag entry, or this method returns null for it.
        case  LAYOUT_LAYOUTSELECTMAILS: {
          if ("layout/layout_select_mails_0".equals(tag)) {
            return new LayoutSelectMailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_mails is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id maps to 0, or to a positive number that has no case in
    // either block. It is never reached after a tag check fails, since those paths throw.
    return null;
  }

  /**
   * Array overload for a layout whose content is spread over several root views. It returns null
   * for a null or empty array. For a non-empty array it looks only at the first view's tag. The
   * switch has no cases, so a known layout with a tagged first view still ends at null, and the
   * method throws only when that first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding both null and length 0 before indexing means views[0] below is only read when the
    // array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view overload. An unknown resource id gives
    // 0 and skips straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in the table has a case in this switch, so every value passes through it
      // unmatched.
      switch(localizedLayoutId) {
      }
    }
    // Every input that does not throw returns null here, whether it is an unknown layout, a known
    // layout, or a tagged first view.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id, returning 0 for a null tag or a
   * tag not in the table. Example: "layout/item_voice_0" gives R.layout.item_voice, while
   * "layout/item_voice_1" or "item_voice" gives 0. The strings here must match the switch literals
   * exactly, or this method and getDataBinder disagree about which tags are valid.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returning 0 early avoids the map lookup for a null tag; HashMap would also return null for a
    // null key that was never put, so the result would be the same.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and that null becomes the 0 below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing. Returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-variable id into its name through InnerBrLookup: 0 gives "_all", 1 gives
   * "viewModel", and any other id, including negatives, gives null because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The result is returned as is, so callers must handle null for ids outside 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers consulted alongside this one: the base-adapters mapper from androidx
   * databinding and the mapper from the com.chad.library package. Each call builds a new list
   * holding two new mapper instances, in that order.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below. Adding a third dependency only grows the list, so the
    // number is a sizing hint.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-variable ids to their names for convertBrIdToString. The ids are the keys and the
   * names the values, so the table holds two entries.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 2 matches the two puts. SparseArray grows if more variables are added.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the "_all" entry, separate from any named variable.
      sKeys.put(0, "_all");
      // Id 1 is the only named variable listed, "viewModel". A layout variable with any other name
      // would have no entry here, and its id would convert to null.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The tag-to-resource table used by getLayoutId, the reverse of what getDataBinder checks. Each
   * key must be the same literal as the corresponding case's equals test, and each value the same
   * R.layout field as the corresponding put in INTERNAL_LAYOUT_ID_LOOKUP, or the two directions
   * disagree about a layout.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Capacity 92 matches the 92 puts below. HashMap resizes as needed past its load factor, so
     * the number only sizes the first table.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Keys all follow the form "layout/<layout file name>_0", the same strings the switch cases
      // compare with equals.
      sKeys.put("layout/activity_about_us_0", com.game.mail.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_detail_0", com.game.mail.R.layout.activity_account_detail);
      sKeys.put("layout/activity_account_manager_0", com.game.mail.R.layout.activity_account_manager);
      sKeys.put("layout/activity_account_setting_0", com.game.mail.R.layout.activity_account_setting);
      sKeys.put("layout/activity_attachment_preview_0", com.game.mail.R.layout.activity_attachment_preview);
      sKeys.put("layout/activity_avatar_0", com.game.mail.R.layout.activity_avatar);
      sKeys.put("layout/activity_contract_detail_0", com.game.mail.R.layout.activity_contract_detail);
      sKeys.put("layout/activity_contract_list_0", com.game.mail.R.layout.activity_contract_list);
      sKeys.put("layout/activity_contract_setting_0", com.game.mail.R.layout.activity_contract_setting);
      sKeys.put("layout/activity_im_detail_0", com.game.mail.R.layout.activity_im_detail);
      sKeys.put("layout/activity_language_0", com.game.mail.R.layout.activity_language);
      sKeys.put("layout/activity_local_0", com.game.mail.R.layout.activity_local);
      sKeys.put("layout/activity_mail_setting_0", com.game.mail.R.layout.activity_mail_setting);
      // Closes the activity_main round trip: the tag "layout/activity_main_0" maps here to
      // R.layout.activity_main, which INTERNAL_LAYOUT_ID_LOOKUP maps to 14, and the first switch
      // accepts that same tag.
      sKeys.put("layout/activity_main_0", com.game.mail.R.layout.activity_main);
      sKeys.put("layout/activity_my_vip_0", com.game.mail.R.layout.activity_my_vip);
      sKeys.put("layout/activity_notification_datetime_0", com.game.mail.R.layout.activity_notification_datetime);
      sKeys.put("layout/activity_pick_media_0", com.game.mail.R.layout.activity_pick_media);
      sKeys.put("layout/activity_poster_0", com.game.mail.R.layout.activity_poster);
      sKeys.put("layout/activity_prepare_0", com.game.mail.R.layout.activity_prepare);
      sKeys.put("layout/activity_pull_more_mail_0", com.game.mail.R.layout.activity_pull_more_mail);
      sKeys.put("layout/activity_search_0", com.game.mail.R.layout.activity_search);
      sKeys.put("layout/activity_select_avatar_0", com.game.mail.R.layout.activity_select_avatar);
      sKeys.put("layout/activity_sending_0", com.game.mail.R.layout.activity_sending);
      sKeys.put("layout/activity_setting_0", com.game.mail.R.layout.activity_setting);
      sKeys.put("layout/activity_sign_manager_0", com.game.mail.R.layout.activity_sign_manager);
      sKeys.put("layout/activity_theme_0", com.game.mail.R.layout.activity_theme);
      sKeys.put("layout/activity_user_0", com.game.mail.R.layout.activity_user);
      sKeys.put("layout/activity_voice_manager_0", com.game.mail.R.layout.activity_voice_manager);
      sKeys.put("layout/activity_wallet_0", com.game.mail.R.layout.activity_wallet);
      sKeys.put("layout/activity_web_0", com.game.mail.R.layout.activity_web);
      // Fragment tags begin here and follow the same sorted order as the constants and the puts
      // above.
      sKeys.put("layout/fragment_add_account_0", com.game.mail.R.layout.fragment_add_account);
      sKeys.put("layout/fragment_binding_phone_0", com.game.mail.R.layout.fragment_binding_phone);
      sKeys.put("layout/fragment_binding_phone_code_0", com.game.mail.R.layout.fragment_binding_phone_code);
      sKeys.put("layout/fragment_bottom_gallery_dialog_0", com.game.mail.R.layout.fragment_bottom_gallery_dialog);
      sKeys.put("layout/fragment_complete_phone_number_0", com.game.mail.R.layout.fragment_complete_phone_number);
      // "layout/fragment_config_0" and the next key share a prefix, but HashMap lookup is by
      // whole-string equality, so each returns only its own resource id.
      sKeys.put("layout/fragment_config_0", com.game.mail.R.layout.fragment_config);
      sKeys.put("layout/fragment_config_account_dialog_0", com.game.mail.R.layout.fragment_config_account_dialog);
      sKeys.put("layout/fragment_im_list_0", com.game.mail.R.layout.fragment_im_list);
      sKeys.put("layout/fragment_list_with_empty_0", com.game.mail.R.layout.fragment_list_with_empty);
      sKeys.put("layout/fragment_login_0", com.game.mail.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_mail_0", com.game.mail.R.layout.fragment_login_mail);
      sKeys.put("layout/fragment_mail_detail_0", com.game.mail.R.layout.fragment_mail_detail);
      sKeys.put("layout/fragment_mail_pay_0", com.game.mail.R.layout.fragment_mail_pay);
      sKeys.put("layout/fragment_main_0", com.game.mail.R.layout.fragment_main);
      sKeys.put("layout/fragment_more_0", com.game.mail.R.layout.fragment_more);
      sKeys.put("layout/fragment_new_mail_list_0", com.game.mail.R.layout.fragment_new_mail_list);
      sKeys.put("layout/fragment_new_password_0", com.game.mail.R.layout.fragment_new_password);
      // The nie_fan_tuan tags are listed together here regardless of which switch block handles
      // them, since this table is keyed by tag alone.
      sKeys.put("layout/fragment_nie_fan_tuan_0", com.game.mail.R.layout.fragment_nie_fan_tuan);
      sKeys.put("layout/fragment_nie_fan_tuan_area_leaderboard_0", com.game.mail.R.layout.fragment_nie_fan_tuan_area_leaderboard);
      sKeys.put("layout/fragment_nie_fan_tuan_friend_0", com.game.mail.R.layout.fragment_nie_fan_tuan_friend);
      sKeys.put("layout/fragment_nie_fan_tuan_history_0", com.game.mail.R.layout.fragment_nie_fan_tuan_history);
      sKeys.put("layout/fragment_nie_fan_tuan_invite_code_0", com.game.mail.R.layout.fragment_nie_fan_tuan_invite_code);
      sKeys.put("layout/fragment_nie_fan_tuan_invite_success_0", com.game.mail.R.layout.fragment_nie_fan_tuan_invite_success);
      sKeys.put("layout/fragment_nie_fan_tuan_leaderboard_0", com.game.mail.R.layout.fragment_nie_fan_tuan_leaderboard);
      sKeys.put("layout/fragment_nie_fan_tuan_total_leaderboard_0", com.game.mail.R.layout.fragment_nie_fan_tuan_total_leaderboard);
      sKeys.put("layout/fragment_nie_fan_tuan_total_leaderboard_child_0", com.game.mail.R.layout.fragment_nie_fan_tuan_total_leaderboard_child);
      sKeys.put("layout/fragment_receive_mail_0", com.game.mail.R.layout.fragment_receive_mail);
      sKeys.put("layout/fragment_register_account_free_0", com.game.mail.R.layout.fragment_register_account_free);
      sKeys.put("layout/fragment_register_account_vip_0", com.game.mail.R.layout.fragment_register_account_vip);
      sKeys.put("layout/fragment_register_before_0", com.game.mail.R.layout.fragment_register_before);
      sKeys.put("layout/fragment_register_password_0", com.game.mail.R.layout.fragment_register_password);
      sKeys.put("layout/fragment_register_restrictive_vip_0", com.game.mail.R.layout.fragment_register_restrictive_vip);
      sKeys.put("layout/fragment_register_result_0", com.game.mail.R.layout.fragment_register_result);
      sKeys.put("layout/fragment_reset_password_0", com.game.mail.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_select_attachment_dialog_0", com.game.mail.R.layout.fragment_select_attachment_dialog);
      // Wallet tags begin here. Each value must be the same R.layout field used in the matching
      // put, or getLayoutId returns an id the switch does not handle the same way.
      sKeys.put("layout/fragment_wallet_add_coin_0", com.game.mail.R.layout.fragment_wallet_add_coin);
      sKeys.put("layout/fragment_wallet_change_password_0", com.game.mail.R.layout.fragment_wallet_change_password);
      sKeys.put("layout/fragment_wallet_collection_0", com.game.mail.R.layout.fragment_wallet_collection);
      sKeys.put("layout/fragment_wallet_create_0", com.game.mail.R.layout.fragment_wallet_create);
      sKeys.put("layout/fragment_wallet_create_loading_0", com.game.mail.R.layout.fragment_wallet_create_loading);
      sKeys.put("layout/fragment_wallet_detail_0", com.game.mail.R.layout.fragment_wallet_detail);
      sKeys.put("layout/fragment_wallet_entrance_0", com.game.mail.R.layout.fragment_wallet_entrance);
      sKeys.put("layout/fragment_wallet_export_keystore_0", com.game.mail.R.layout.fragment_wallet_export_keystore);
      sKeys.put("layout/fragment_wallet_export_mnemonics_0", com.game.mail.R.layout.fragment_wallet_export_mnemonics);
      sKeys.put("layout/fragment_wallet_home_0", com.game.mail.R.layout.fragment_wallet_home);
      sKeys.put("layout/fragment_wallet_import_0", com.game.mail.R.layout.fragment_wallet_import);
      sKeys.put("layout/fragment_wallet_import_entrance_0", com.game.mail.R.layout.fragment_wallet_import_entrance);
      sKeys.put("layout/fragment_wallet_mnemonics_backup_0", com.game.mail.R.layout.fragment_wallet_mnemonics_backup);
      sKeys.put("layout/fragment_wallet_mnemonics_verify_0", com.game.mail.R.layout.fragment_wallet_mnemonics_verify);
      sKeys.put("layout/fragment_wallet_recycler_view_0", com.game.mail.R.layout.fragment_wallet_recycler_view);
      sKeys.put("layout/fragment_wallet_reset_password_0", com.game.mail.R.layout.fragment_wallet_reset_password);
      sKeys.put("layout/fragment_wallet_scan_0", com.game.mail.R.layout.fragment_wallet_scan);
      sKeys.put("layout/fragment_wallet_token_detail_0", com.game.mail.R.layout.fragment_wallet_token_detail);
      sKeys.put("layout/fragment_wallet_transaction_record_0", com.game.mail.R.layout.fragment_wallet_transaction_record);
      sKeys.put("layout/fragment_wallet_transfer_0", com.game.mail.R.layout.fragment_wallet_transfer);
      // As in the switch, the tag spells web_3_browser with underscores around the digit;
      // "layout/fragment_wallet_web3browser_0" would miss and return 0.
      sKeys.put("layout/fragment_wallet_web_3_browser_0", com.game.mail.R.layout.fragment_wallet_web_3_browser);
      sKeys.put("layout/fragment_wallet_web_3_browser_search_0", com.game.mail.R.layout.fragment_wallet_web_3_browser_search);
      sKeys.put("layout/fragment_welcome_back_0", com.game.mail.R.layout.fragment_welcome_back);
      // Item and partial layouts resolve the same way as screens: "layout/item_voice_0" gives
      // R.layout.item_voice.
      sKeys.put("layout/item_voice_0", com.game.mail.R.layout.item_voice);
      sKeys.put("layout/layout_activity_main_head_0", com.game.mail.R.layout.layout_activity_main_head);
      sKeys.put("layout/layout_mail_user_info_card_0", com.game.mail.R.layout.layout_mail_user_info_card);
      // The 92nd key, matching the last local constant and the last switch case, so every layout
      // in INTERNAL_LAYOUT_ID_LOOKUP also has a tag here.
      sKeys.put("layout/layout_select_mails_0", com.game.mail.R.layout.layout_select_mails);
    }
  }
}
