/*
 * Holds every display text as a public, mutable String preset to English, so a new instance works
 * before any language is applied and a loaded file changes only the texts it names. Texts with %s
 * are java.util.Formatter patterns whose placeholders take arguments in turn. Texts that begin or
 * end with a space are fragments meant to be joined to other text. Several keys share the same
 * English text but stay separate, so a language can word each place differently. The getters read
 * the field at call time and add nothing to it.
 */
package com.game.mail.core;

/**
 * The texts of the current language, one field per key of the language files in assets (en.json,
 * zh.json, zht.json, vi.json, fil.json, id.json, hi.json), filled by Gson. A key that a file lacks
 * keeps the English text given here, which is also what screens show before a file is loaded.
 * Kotlin callers read the fields; the getters serve the callers that read a text through one.
 */
public class LanguageStr {
    /**
     * Fields run in case-insensitive alphabetical order by name, with the upper-case keys mixed
     * in. Neighbouring fields therefore share a first letter, not a screen. The last three fields
     * and their one getter stand outside that order.
     */
    public String abandonStr = "Discard";
    public String aboutPrivacyPolicyStr = "Privacy Policy";
    public String aboutUserAgreementStr = "User Agreement";
    public String ACCOUNT_UNDER_REVIEW_STR = "This account is under review. Please try again later.";
    public String accountDeallocStr = "This account has been closed.";
    public String activeCountTipStr = "Active friends";
    public String activityRecognitionStr = "Permission to recognize physical activity is required.";
    public String addAccountStr = "Add account";
    public String addContactStr = "Add contact";
    public String addFailStr = "Failed to add";
    public String addOtherAccountStr = "Add another account";
    public String addressAndContactTipStr = "Please enter an address or choose a contact";
    public String addWalletStr = "Add wallet";
    public String agreementPrivacyStr = "User Agreement and Privacy Policy";
    /**
     * One %s sits mid-sentence, so the argument lands there and the text around it stays as
     * written. A translation must keep exactly one placeholder: a second %s with one argument
     * throws MissingFormatArgumentException, and a text with none drops the argument silently. A
     * bare percent sign must be written as %% or formatting throws.
     */
    public String agreementPrivacyTipStr = "Before using the app, please read and agree to the %s. We only use your data to provide the mail service.";
    /**
     * Ends in a space so the text appended after it keeps a gap; a translation that drops the
     * space joins the two words.
     */
    public String agreeRegisterTipStr = "By registering you agree to the ";
    public String agreeUseAppStr = "Agree";
    public String alertNameTipStr = "Enter a name";
    public String allMailStr = "All mail";
    public String allSearchStr = "All";
    public String allSelectStr = "Select all";
    /**
     * Has spaces on both sides because it is placed between two other texts; without them the
     * three would run together.
     */
    public String andStr = " and ";
    public String appGasInsufficientErrorTipStr = "Not enough balance to pay the gas fee";
    public String applicationAlertAuthorizationStr = "This app asks for authorization";
    public String applicationAlertBindPhoneStr = "Bind your phone number";
    public String applicationAlertEnterStr = "Enter";
    public String applicationAlertInfoSetStr = "Set up your profile";
    public String applicationIntroductionStr = "Introduction";
    public String applicationNotOpenStr = "This app is not open yet";
    public String applicationOnlineTipStr = "This app is coming soon";
    public String applyUpdateVipTipStr = "Upgrade to VIP to use this feature.";
    /**
     * The name is a text like any other, so a language file may give it its own form; without the
     * key, the English form stays.
     */
    public String appName = "Game Mail";
    public String appScoreStr = "Rate us";
    public String areaCountStr = "Region ranking";
    public String areaStr = "Region";
    /**
     * The trailing space keeps the sender that follows apart. sendPersonStr, another From text,
     * ends at the colon instead, so the two are not interchangeable.
     */
    public String attachmentFromStr = "From: ";
    public String attachmentReplayTipStr = "Reply with the attachments?";
    /**
     * The 50 MB limit exists here only as words, so every language file must repeat the same
     * figure as whatever check enforces it.
     */
    public String attachmentSizeLimitStr = "Attachments may not exceed 50 MB in total";
    /**
     * One %s for the count: 3 gives "3 attachments".
     */
    public String attachmentSizeTipStr = "%s attachments";
    public String attachmentStr = "Attachment";
    public String attachmentTipStr = "Your mail mentions an attachment, but none is added. Send anyway?";
    public String authorizedTipStr = "Authorize";
    public String backStr = "Back";
    public String becomeVipTipStr = "Become a VIP to use this app.";
    public String bindPhoneFirstStr = "Bind a phone number first";
    public String bindPhoneFirstTipStr = "Please bind a phone number before you continue.";
    public String bindPhoneStr = "Bind phone number";
    public String bindPhoneSuccessTipStr = "Phone number bound";
    public String browserOpenTipStr = "Open in browser";
    public String buyMailTipStr = "Buy a mail address";
    public String buySuccessTipStr = "Purchase successful";
    public String cameraPermissionDescribeStr = "Used to take photos and scan QR codes.";
    public String cameraPermissionStr = "Camera";
    public String cancelAllSelectStr = "Deselect all";
    /**
     * Same English as cancellationStr but its own key, so a language can word the button
     * differently from the title.
     */
    public String cancellationBtnTittleStr = "Close account";
    public String cancellationFirstTipStr = "To close this account, please bind a phone number first.";
    public String cancellationStr = "Close account";
    public String cancellationSuccessStr = "Account closed";
    public String cancellationTitleTipStr = "Are you sure you want to close this account?";
    public String cancellationVipTipStr = "This is a VIP account. Closing it also ends your VIP membership. Continue?";
    public String cancelStr = "Cancel";
    public String cannotUseOwnInvitationCodeSre = "You cannot use your own invite code";
    public String cellChouedStr = "Poked";
    public String cellChuoStr = "Poke";
    public String certainStr = "OK";
    public String changeMailAddressStr = "Change mail address";
    public String changePasswordStr = "Change password";
    public String changingPasswordStr = "Changing password...";
    /**
     * Ends at the colon with no space, as do miSongTipStr, dateStr, sendPersonStr and
     * shouJianRenStr, so any gap before the value that follows is not part of the text.
     */
    public String chaoSongTipStr = "Cc:";
    public String checkMailStr = "View mail";
    /**
     * One %s for the hours: 24 gives "Your mail address is being created. This takes up to 24
     * hours." gameRegisterDesStr takes the same kind of number.
     */
    public String checkRegisterStr = "Your mail address is being created. This takes up to %s hours.";
    public String chuoBtnTitleStr = "Poke";
    public String clearedStr = "Cleared";
    public String closeCurrentAccountTipStr = "You cannot delete the account you are signed in with";
    public String CODE_ERROR_STR = "Wrong verification code";
    public String confirmPaymentStr = "Confirm payment";
    public String containAttachmentStr = "With attachments";
    public String continueBindPhoneStr = "Bind phone";
    public String continueTransferStr = "Continue transfer";
    public String copyCodeStr = "Copy code";
    public String copyFailureStr = "Copy failed";
    public String copyStr = "Copy";
    public String copySuccessStr = "Copied";
    public String copyUrlStr = "Copy link";
    /**
     * One %s at the start for the number of mails: 5 gives "5 mails exchanged".
     */
    public String correspondenceMailStr = "%s mails exchanged";
    public String creatWalletFailTipStr = "Failed to create wallet";
    public String currentAddressTipStr = "Please enter a valid mail address";
    public String currentChainStr = "Current chain";
    public String customUserHeaderStr = "Custom avatar";
    public String dailyAcquisitionStr = "Daily reward";
    /**
     * One %s at the end, filled with whatever the caller passes as the page's provider.
     */
    public String dappMoreAlertTitleStr = "This page is provided by %s";
    public String dateStr = "Date:";
    public String deleDappUrlTipStr = "Delete this record?";
    /**
     * Same text as deleteSuccessTipStr, and both have getters; they are separate keys, so a
     * language may word them apart.
     */
    public String deletedStr = "Deleted";
    public String deleteFailTipStr = "Failed to delete";
    public String deleteStr = "Delete";
    public String deleteSuccessTipStr = "Deleted";
    public String documentStr = "Documents";
    public String donotRemindAgainStr = "Don't remind me again";
    public String doubleClickToQuit = "Press back again to exit";
    public String downloadFailStr = "Download failed";
    public String downLoadingStr = "Downloading...";
    public String draftSaveSuccessStr = "Draft saved";
    public String draftSavingStr = "Saving draft...";
    public String draftsEditorStr = "Draft - tap to edit";
    public String draftsStr = "Drafts";
    public String emailNotMatchedStr = "The password does not match";
    public String exchangeAccountStr = "Switch account";
    public String exchangePhoneNumberStr = "Change phone number";
    public String exchangePhoneSameTipStr = "The new phone number is the same as the current one";
    public String exchangePhoneSuccessStr = "Phone number changed";
    public String FAKE_PHONE_LIMINT_STR = "This phone number cannot be used";
    /**
     * The rule lines carry their numbers 1 to 4 in the text itself. Alphabetical order lists them
     * Four, One, Three, Two, so field position says nothing about their sequence.
     */
    public String fanTuanAlertContentStr = "Invite friends to make rice balls together and earn more points.";
    public String fanTuanAlertDesFourStr = "4. Rice balls that are not collected in time expire.";
    public String fanTuanAlertDesOneStr = "1. Start making a rice ball once a day.";
    public String fanTuanAlertDesThreeStr = "3. Active friends raise your rate.";
    public String fanTuanAlertDesTwoStr = "2. Each friend you invite adds to your rate.";
    public String fanTuanAlertTitleStr = "Rules";
    /**
     * One %s for the rate: 1.5 gives "Base rate: 1.5".
     */
    public String fanTuanBaseRateStr = "Base rate: %s";
    public String fanTuanNotReceiveStr = "No rice balls to collect yet";
    public String fanTuanNumberStr = "Rice balls";
    /**
     * The %s opens the sentence, so the argument becomes its subject and should be a name that
     * reads well before "invites you".
     */
    public String fanTuanShareContentStr = "%s invites you to make rice balls together. Sign up with my invite code!";
    public String fanTuanShareTitleStr = "Make rice balls together";
    public String fanTuanStr = "Rice balls";
    public String filePermissionDescribeStr = "Used to add attachments and save images.";
    public String filePermissionStr = "Storage";
    public String finishStr = "Done";
    public String followSystemStr = "Follow system";
    public String foreverVipUpdateTipStr = "You already have a lifetime VIP";
    /**
     * The 7 and the 20 live only in the text. freeMailPreLimitError, mail_LimitError,
     * mailPreLimitError and mailSufLimitError each state one more address rule the same way, so a
     * changed rule needs every language file changed.
     */
    public String freeMailDigitsLimitError = "The address must be 7 to 20 characters long";
    public String freeMailPreLimitError = "The address may only contain letters, digits, dots and underscores";
    public String freeMailRegisterFailStr = "Registration failed";
    public String fridayStr = "Friday";
    public String friendRewardStr = "Friend reward";
    /**
     * One %s for the photo count, followed by a trailing space: 2 gives "Attach 2 photos, total
     * size ", and the text appended after it keeps the gap.
     */
    public String fuJiaPhotoTipStr = "Attach %s photos, total size ";
    public String gameRegisterDesStr = "Your mail address will be ready within %s hours.";
    public String goodStr = "Medium";
    public String goSettingStr = "Go to Settings";
    public String havePromoCodeStr = "Have a promo code?";
    public String headerOrNameNotEmptyStr = "Avatar and nickname cannot be empty";
    public String hiddenStr = "Hide";
    public String historyStr = "History";
    public String htmlSendMailStr = "Send mail";
    public String iap_CHECK_FAIL_STR = "Payment could not be verified";
    public String iapInvalidOfferPrice = "This offer is not available";
    public String iAPPaymentCancelled = "Payment cancelled";
    public String iapServiceConnectionFailed = "Could not connect to the payment service";
    public String iAPUnknown = "Unknown error";
    public String imageStr = "Images";
    public String iMCorrespondenceMailTipStr = "No mails exchanged yet";
    public String iMMailSendAgainStr = "Sending failed, tap to resend";
    /**
     * One %s after the colon and space, so the argument needs no leading space of its own.
     */
    public String iMPerFirstMailTipStr = "First mail: %s";
    public String inboxSearchStr = "Recipient";
    public String inboxStr = "Inbox";
    public String initiatedTransactionFailTipStr = "Failed to start the transaction";
    public String inoutVerifyPhoneStr = "Please enter the verified phone number";
    public String inputChainUrlTipStr = "Please enter a URL";
    /**
     * One %s mid-sentence, filled with the phone number as the caller shows it.
     */
    public String inputHoledPhoneStr = "Enter the full phone number %s to verify it";
    public String inputInviteCodeTipStr = "Enter invite code";
    public String inputNickNameStr = "Please enter a nickname";
    public String inputPassWordTipStr = "Please enter the password";
    public String inputPhoneCodeTipStr = "Please enter the verification code";
    public String inputPhoneTipStr = "Please enter your phone number";
    public String inputPromoCodeStr = "Promo code";
    public String inputPromoCodeTipStr = "Enter your promo code to get a discount";
    public String inputWalletPassWordTipStr = "Please enter the wallet password";
    public String inputYourMailNickNameStr = "Your name";
    public String inputYourMailSecretStr = "Password or authorization code";
    public String insufficientWalletBalanceStr = "Insufficient balance";
    public String invitationCccountNotInvolvedStr = "The inviting account is not taking part";
    public String invitationCodeBoundStr = "You have already entered an invite code";
    /**
     * The plus sign before %s is literal, so the argument is the bare amount: 10 gives "Invite
     * reward: +10", while passing "+10" would show two plus signs.
     */
    public String invitationRewardStr = "Invite reward: +%s";
    /**
     * Two %s filled in turn, count first and then code: 3 and AB12 give "You have invited 3
     * friends. Your invite code: AB12". A language that must name the code first writes %2$s
     * before %1$s, since plain %s takes arguments by position, not by meaning.
     */
    public String inviteAlertTipStr = "You have invited %s friends. Your invite code: %s";
    public String inviteAlertTitleStr = "Invite friends";
    /**
     * Holds a page address rather than display text. Like the other fields, a language file can
     * point it at its own page, and without the key the preset page stays.
     * inviteCodeFanTuanRuleUrl works the same way.
     */
    public String inviteCodeFanTuanRewardUrl = "https://vip.mailapp.example/fantuan_reward_en.html";
    public String inviteCodeFanTuanRuleUrl = "https://vip.mailapp.example/fantuan_rule_en.html";
    public String inviteCodeFanTuanTipStr = "Enter a friend's invite code to get a reward";
    public String inviteCodeRegisterStr = "Register with invite code";
    public String inviteCodeRewardStr = "Invite code reward";
    public String inviteCountTipStr = "Invited";
    public String inviteShareBtnTitle = "Share";
    /**
     * The \n splits the text into two lines. A language file keeps the break by writing \n inside
     * its JSON string, which Gson turns into the same character.
     */
    public String inviteShareDesStr = "Scan the code to download the app\nand register with my invite code";
    /**
     * One %s for the largest number of characters: 20 gives "Mail address of at most 20
     * characters".
     */
    public String inviteTipStr = "Mail address of at most %s characters";
    public String jiaZuStr = "Family";
    public String junkMailStr = "Junk";
    public String keyStoreTipStr = "Please enter a valid keystore";
    public String laterReceiveMailStr = "Get it later";
    public String laterStr = "Later";
    public String latestVersionStr = "You have the latest version";
    public String loadingTipStr = "Loading...";
    public String loginFailStr = "Login failed";
    public String loginStr = "Log in";
    public String loginSuccessTipStr = "Logged in";
    public String loveMailAgainStr = "Fall in love with mail again";
    public String MAIL_ACCOUNT_CANCELLED = "This account has been closed";
    public String MAIL_ACCOUNT_CANCELLED_ERROR = "Failed to close the account";
    public String MAIL_ACCOUNT_NOT_EXIST = "The account does not exist";
    public String MAIL_ACCOUNT_UNKNOWN_ERROR = "Account error";
    public String MAIL_ADDRESS_LOCKED = "This mail address is locked";
    public String MAIL_GOOGLE_PAY_FAILURE_AND_REFUND = "Payment failed. The amount will be refunded.";
    public String MAIL_GOOGLE_PAY_ORDER_EMPTY = "The order does not exist";
    public String MAIL_GOOGLE_PAY_ORDER_NOT_MATCH = "The order does not match";
    public String MAIL_GOOGLE_PAY_PRODUCT_ID_EMPTY = "The product does not exist";
    public String MAIL_GOOGLE_PURCHASE_TOKEN_EMPTY = "The purchase could not be verified";
    public String MAIL_INVITE_CODE_EMPTY = "Please enter an invite code";
    public String MAIL_INVITE_IP_MOBILE_LIMIT = "Too many invitations from this network or phone";
    public String MAIL_INVITE_NOT_EXIST = "The invite code does not exist";
    public String mail_LimitError = "The address may not contain two underscores in a row";
    public String MAIL_META_USER_INVITE_DEVICE_LIMINT_STR = "This device has reached its invitation limit";
    public String MAIL_META_USER_INVITE_IP_LIMINT_STR = "This network has reached its invitation limit";
    public String MAIL_META_USER_TODAY_DEVICE_LIMINT_STR = "This device has reached today's limit";
    public String MAIL_META_USER_TODAY_IP_LIMINT_STR = "This network has reached today's limit";
    public String MAIL_MOBILE_ALREADY_BIND_MOBILE_STR = "This account is already bound to a phone number";
    public String MAIL_MOBILE_ERROR_STR = "Invalid phone number";
    public String MAIL_MOBILE_EXIST_STR = "This phone number is already in use";
    public String MAIL_MOBILE_SMS_BUSY_STR = "Too many codes requested. Please try again later.";
    public String MAIL_USER_REGISTER_DEVICE_LIMINT_STR = "This device has reached its registration limit";
    public String MAIL_USER_REGISTER_IP_LIMINT_STR = "This network has reached its registration limit";
    public String MAIL_USER_UPGRADE_NEW_VERSION_STR = "Please update the app to the latest version";
    public String mailAddressStr = "Mail address";
    public String mailContentInputTipStr = "Write your message";
    public String mailContentStr = "New mail";
    public String mailEditAgainStr = "Edit again";
    public String mailMoveFailStr = "Failed to move mail";
    public String mailNotBindPhoneStr = "This account has no phone number bound";
    public String mailPreLimitError = "The address must start with a letter or digit";
    public String mailPreviewStr = "Preview";
    public String mailReceiveVipTipStr = "Get VIP to claim this mail address.";
    /**
     * Same text as passwordErrorTipStr, with the 8 and the 20 written in; both keys need the same
     * figures if the rule changes.
     */
    public String mailSecretTipStr = "The password must be 8 to 20 characters with letters and digits";
    public String mailSendFailedStr = "Sending failed";
    public String mailSendingStr = "Sending...";
    public String mailSendSuccessStr = "Mail sent";
    public String mailStr = "Mail";
    public String mailSufLimitError = "The address must end with a letter or digit";
    /**
     * One %s for the days left: 3 gives "Your mail address expires in 3 days".
     */
    public String mailTimeOutTipStr = "Your mail address expires in %s days";
    public String mailWaitSendStr = "Waiting to send";
    public String meStr = "me";
    public String miSongTipStr = "Bcc:";
    public String mnemonicsTipStr = "Please enter the correct mnemonic phrase";
    public String modifyFailureStr = "Failed to save changes";
    public String modifyNickNameStr = "Change nickname";
    public String modifySignatureStr = "Edit signature";
    public String modifySuccessStr = "Saved";
    /**
     * The day names are spread by alphabetical order, from fridayStr to wednesdayStr, so their
     * position here follows no week order.
     */
    public String mondayStr = "Monday";
    public String myFanYouStr = "My friends";
    public String myInviteCodeStr = "My invite code";
    /**
     * Two %s in turn: the renewed level, then the benefits. myVipAlertCenterTipStr and
     * myVipAlertCenterUpdateTipStr below take the same two arguments in the same order.
     */
    public String myVipAlertCenterExpireTipStr = "You have renewed %s. Your benefits: %s";
    public String myVipAlertCenterTipStr = "You are now %s. Your benefits: %s";
    public String myVipAlertCenterUpdateTipStr = "You have upgraded to %s. Your benefits: %s";
    public String myVipStr = "My VIP";
    public String myVipTipAlertBtnTitleStr = "Got it";
    /**
     * Starts lower-case and has no subject, as does needImageFile, so it reads only as the end of
     * a sentence whose start is put before it.
     */
    public String needFile = "needs access to your files to pick videos";
    public String needImageFile = "needs access to your files to pick pictures";
    public String netErrorTipStr = "Network error. Please check your connection.";
    public String networkPermissionDescribeStr = "Used to send and receive mail.";
    public String networkPermissionStr = "Network";
    public String nextStepStr = "Next";
    public String nFTCheckTitleStr = "Check NFT";
    public String NFTExchangeStr = "NFT exchange";
    public String nieFanTuanCompleteStr = "This rice ball is already finished";
    public String nieFanTuaningStr = "Making";
    public String nieFanTuanReStartTipStr = "Tap to make a rice ball again";
    public String nieFanTuanRuningStr = "A rice ball is already being made";
    public String nieFanTuanStartTipStr = "Tap to start making a rice ball";
    public String nieFanTuanUserNotCollectStr = "Collect your last rice ball first";
    public String nieFanTuanUserRangeNotExistStr = "Your region is not taking part";
    /**
     * Ends in a space so the text appended after it keeps a gap, and its getter passes the space
     * on.
     */
    public String nOChangeNameStr = "The address cannot be changed. ";
    public String noDataStr = "No data";
    public String noDeleteMailStr = "No deleted mail";
    public String noDraftMailStr = "No drafts";
    public String noInstallPermissionStr = "Please allow installing apps from this source";
    public String noJunkMailStr = "No junk mail";
    public String noSentMailStr = "No sent mail";
    public String noStarMailStr = "No starred mail";
    public String notAgreeUseAppStr = "Disagree";
    public String notContainAttachmentStr = "Without attachments";
    public String noThemStr = "No subject";
    /**
     * Same text as laterStr, kept as its own key so this button can be worded apart.
     */
    public String noticeAlertLaterBtnStr = "Later";
    public String noticeAlertOpenNoticeStr = "Turn on";
    public String notificationChuoYiChuoContentStr = "A friend poked you";
    public String notificationChuoYiChuoStr = "Poke";
    /**
     * One %s for the count: 2 gives "You have 2 new rice balls to collect".
     */
    public String notificationNewFanTuanContentStr = "You have %s new rice balls to collect";
    public String notificationNewFanTuanStr = "New rice balls";
    public String notificationReceiveContentStr = "You have new mail";
    public String notificationReceiveStr = "New mail";
    public String notiveAlertDesStr = "Turn on notifications so you don't miss new mail and rice balls.";
    public String notiveAlertTitleStr = "Turn on notifications";
    public String notJunkMailStr = "Not junk";
    public String notSupportDappStr = "This DApp is not supported";
    public String openFailTipStr = "No app can open this file";
    public String openNoticeStr = "Notifications";
    /**
     * One %s at the end, for what is earned.
     */
    public String openNoticeTipStr = "Turn on notifications to earn %s more";
    public String openUrlTipStr = "Open link";
    public String operatingFailStr = "Operation failed";
    public String originalStr = "Original message";
    public String otherAppOpenStr = "Open with another app";
    public String PARAMETER_ERROR_STR = "Invalid request";
    public String parseAmountErrorTipStr = "Invalid amount";
    public String PASSWORD_ERROR_TIP_STR = "Wrong password";
    public String passworddonotmatchStr = "The passwords do not match";
    public String passwordErrorTipStr = "The password must be 8 to 20 characters with letters and digits";
    public String passwordStr = "Password";
    public String payAndUpdateNowStr = "Pay and upgrade now";
    public String payLaterStr = "You can pay later to finish registration.";
    public String payLaterTipStr = "Registration not paid yet";
    public String paymentWalletStr = "Payment wallet";
    public String payNowStr = "Pay now";
    public String permanentUseStr = "Lifetime";
    public String permissionsTipStr = "To work properly the app needs these permissions:";
    public String phoneCodeSentTipStr = "Verification code sent";
    public String phoneJurisdictionTipStr = "Phone permission is required";
    public String pleaseInputPromoCodeStr = "Please enter a promo code";
    public String pleaseInputWalletNameStr = "Please enter a wallet name";
    public String portStr = "Port";
    public String previewStr = "Preview";
    public String privacyPolicyStr = "Privacy Policy";
    public String privateKeyTipStr = "Please enter a valid private key";
    public String promoCodeDoesNotExistStr = "The promo code does not exist";
    /**
     * The %s sits before a literal /10, so the argument is in tenths: 8 gives "Promo code applied:
     * you pay 8/10 of the price".
     */
    public String promoCodeTipStr = "Promo code applied: you pay %s/10 of the price";
    public String promoStr = "Promo";
    public String readExternalStorageStr = "Storage permission is required";
    public String RECEIVE_CODE_NOT_FOUND_STR = "The claim code does not exist";
    public String receiveCodeFailureStr = "Failed to check the claim code";
    public String receiveCodeInfoErrorStr = "Invalid claim code";
    public String receiveCodeLimitUsedStr = "This claim code has been used up";
    public String receiveCodeRegisterStr = "Register with claim code";
    public String receiveCodeUsedStr = "This claim code has already been used";
    public String receiveMailStr = "Claim mail address";
    public String receiveMailTapStr = "Claim now";
    public String receiveMailTopTipStr = "Enter your claim code to claim a mail address";
    public String receiveServerStr = "Incoming server";
    public String recentlyStr = "Recent";
    public String recipientExistsStr = "This recipient is already added";
    public String refreshStr = "Refresh";
    public String registerErrorTipStr = "Someone registered this address first. Please choose another one.";
    public String registerLateStr = "This address was just taken";
    public String registerLimitExplainStr = "Each device and network can register a limited number of addresses.";
    public String registerMailNowTipStr = "Register your VIP mail address now";
    public String registerSuccessTipStr = "Registration successful";
    public String renewalMailNowStr = "Renew now";
    public String renewalMailNowTipStr = "Renew to keep your mail address and VIP benefits";
    public String renewalSuccessTipStr = "Renewal successful";
    public String repasswordErrorTipStr = "Please enter the password again";
    public String replayStr = "Forward";
    public String replyAllStr = "Reply all";
    public String replyStr = "Reply";
    public String reRegisterStr = "Register again";
    public String reSendStr = "Resend";
    public String reSetPassWordErrorStr = "Password reset failed";
    public String reSetPassWordErrorTipStr = "The password could not be reset. Please try again later.";
    public String reSetPassWordSuccessStr = "Password reset";
    public String reUpdateMailStr = "Try the upgrade again";
    public String saturdayStr = "Saturday";
    public String saveDraftTipStr = "Save this mail as a draft?";
    public String saveFailTipStr = "Failed to save";
    public String saveLocationStr = "Save to phone";
    /**
     * Same text as saveShaveImageViewStr; the two keys stay apart so each place can be worded on
     * its own.
     */
    public String saveShareImageStr = "Save image";
    public String saveShaveImageViewStr = "Save image";
    public String saveStr = "Save";
    /**
     * Same text as modifySuccessStr, and both stay separate keys.
     */
    public String saveSuccessTipStr = "Saved";
    public String scoreAlertDesStr = "Enjoying the app? Please rate us.";
    public String scoreAlertTitleStr = "Rate us";
    public String searchTipStr = "Please enter a search term";
    public String securityAuthenticationFirstTipStr = "Safe login asks for a code sent to your phone each time you log in. Please bind a phone number first.";
    public String securityAuthenticationStr = "Security check";
    public String securityAuthenticationTipStr = "With safe login on, each login asks for a verification code sent to your phone.";
    /**
     * Same pattern as selectedStr: one %s for the count, so 5 gives "5 selected".
     */
    public String selectedContactStr = "%s selected";
    public String selectedStr = "%s selected";
    public String selectReceiveStr = "Please choose a recipient";
    public String selectTimeStr = "Choose days";
    public String sendFolderNameStr = "Sent";
    public String sendMailTipStr = "Send this mail?";
    /**
     * A complete text with no trailing space, while sendMailToWhoStr below ends in one for the
     * text appended after it.
     */
    public String sendMailToSelfStr = "Sent to me";
    public String sendMailToWhoStr = "Sent to ";
    public String sendPersonStr = "From:";
    public String sendSearchStr = "Sender";
    public String sendServerStr = "Outgoing server";
    public String SERVER_NOT_FOUND_STR = "Service not found";
    public String serverSearchStr = "Search on server";
    public String serverStr = "Server";
    public String setStr = "Set";
    public String SEVER_ERROR = "Server error. Please try again later.";
    public String shareStr = "Share";
    public String shareViewTipStr = "Scan to download";
    public String shieldingSuccessStr = "Blocked";
    /**
     * Same text as shouJianRenTipStr; the two keys stay separate for separate places.
     */
    public String shouJianRenStr = "To:";
    public String shouJianRenTipStr = "To:";
    public String showStr = "Show";
    public String signatureEditorTipStr = "Signatures are for VIP accounts. Upgrade to VIP to add one.";
    public String signInfoStr = "Signature request";
    public String signJunkMailStr = "Mark as junk";
    public String signReadStr = "Mark as read";
    public String signTransactionFail = "Failed to sign the transaction";
    public String signUnReadStr = "Mark as unread";
    public String skipBindPhoneDesStr = "Without a phone number you cannot recover your password.";
    public String skipBindPhoneStr = "Skip binding your phone number?";
    public String skipTipStr = "Skip";
    public String starStr = "Starred";
    public String startDownloadStr = "Download started";
    public String starTipStr = "Starred contacts";
    public String startRegisterStr = "Start registration";
    public String strongStr = "Strong";
    public String submitStr = "Submit";
    public String sundayStr = "Sunday";
    /**
     * One %s after the colon, for the maintenance time as the caller formats it.
     */
    public String systemMaintenanceDatetimeStr = "Maintenance time: %s";
    public String systemMaintenanceStr = "The system is under maintenance";
    public String tencent_verifies_malicious_interception = "Verification failed. Please try again later.";
    public String themStr = "Subject";
    public String theWorldStr = "World";
    public String thursdayStr = "Thursday";
    public String timeOutTipStr = "Your VIP is about to expire";
    public String timeStr = "Time";
    public String toAddressStr = "To address";
    public String toBindPhoneNumber = "Bind phone number";
    public String TOKEN_ERROR_TIP_STR = "Your login has expired. Please log in again.";
    public String topPicksStr = "Top picks";
    public String totalFanTuanLeftStr = "Total rice balls";
    public String transactionDetailsStr = "Transaction details";
    public String transactionSendFinishTipStr = "Transaction sent";
    public String transferReminderStr = "Please check the address. Transfers cannot be reversed.";
    public String transferSecurityTipsStr = "Security tips";
    public String transferToAddressError = "Invalid receiving address";
    public String tuesdayStr = "Tuesday";
    public String twoPasswordDifferentStr = "The two passwords are different";
    public String unReadStr = "Unread";
    public String updateFailStr = "Update failed";
    public String updateSuccessTipStr = "Upgrade successful";
    public String updateVipMailStr = "Upgrade to VIP";
    public String updateVipNowStr = "Upgrade to VIP now";
    public String updateVipTipStr = "Upgrade to VIP for a custom address and all benefits";
    public String updateVipTitleTipStr = "Upgrade to VIP";
    public String upgradeMailTipStr = "Upgrade your mail address to VIP";
    public String upgradeStr = "Upgrade";
    public String urgentStr = "Urgent";
    public String urlInputTipStr = "Enter a URL";
    public String urlInsetTipStr = "Insert link";
    /**
     * Same text as aboutUserAgreementStr, just as privacyPolicyStr matches aboutPrivacyPolicyStr;
     * each pair stays two keys so the about page and other places can differ.
     */
    public String userAgreementStr = "User Agreement";
    public String userNameOptionalStr = "User name (optional)";
    public String userNameStr = "User name";
    public String verifyCodeErrorTipStr = "Verification failed";
    public String videoStr = "Videos";
    public String vipExpiredStr = "Your VIP has expired";
    /**
     * One %s for the days since expiry: 7 gives "Your VIP expired 7 days ago. Renew it to keep
     * your mail address."
     */
    public String vipExpiredTipStr = "Your VIP expired %s days ago. Renew it to keep your mail address.";
    public String vipExpireTitleStr = "Renew your VIP";
    public String vipInterestsOneForeverTipStr = "Lifetime VIP: all benefits, forever";
    public String vipInterestsOneTipStr = "VIP: custom address and all benefits";
    public String vipLimitStr = "VIP only";
    /**
     * Two %s in turn: the plan, then its number of days. vipPayDefaultDescribeStr below takes what
     * is included, then the days, in the same way.
     */
    public String vipNotSelectDescribeStr = "Your current plan: %s, for %s days";
    public String vipOpenSuccessStr = "VIP activated";
    public String vipPayDefaultDescribeStr = "Includes %s, for %s days";
    public String vipRegisterStr = "Register VIP";
    public String vIPRegisterTipStr = "Choose your own VIP mail address";
    /**
     * The trailing space keeps the value appended after it apart.
     */
    public String vipTimeoutStr = "Expires: ";
    public String vipUpdateExpiredStr = "Expired";
    public String vipUpgradeErrorStr = "Upgrade failed";
    public String waitFileDownloadOverStr = "Please wait until the file is downloaded";
    public String walletAddCoinStr = "Add token";
    public String walletAgreeStr = "Terms of Service";
    /**
     * Ends in a space so the text joined after it keeps a gap.
     */
    public String walletAgreeTipStr = "By using the wallet you agree to the ";
    public String walletAssetsSte = "Assets";
    public String walletAuthorizationStr = "Authorize";
    public String walletBackupMnemonicsTitleStr = "Back up mnemonic phrase";
    public String walletChangeNameStr = "Rename wallet";
    public String walletCheckMnemonicsCheckBtnStr = "Verify";
    public String walletCodeStr = "Receive code";
    public String walletCoinBalanceStr = "Balance";
    public String walletCoinSelectStr = "Select token";
    /**
     * One %s qualifying the assets, and walletInputTipStr takes the same kind of argument.
     */
    public String walletCopTipStr = "Only send %s assets to this address.";
    public String walletCreateStr = "Create wallet";
    public String walletCustomErrorTIpStr = "No wallet found. Please create or import a wallet.";
    public String walletDataError = "Invalid wallet data";
    public String walletDetailStr = "Wallet details";
    public String walletDirectTransferStr = "Transfer to address";
    public String walletExistTipStr = "This wallet already exists";
    public String walletGasPriceStr = "Gas fee";
    public String walletHomeAssetsStr = "Assets";
    public String walletImportKeystoreStr = "Export keystore";
    public String walletImportMnemonicStr = "Export mnemonic phrase";
    public String walletImportPrivateKeyStr = "Export private key";
    public String walletImportStr = "Import wallet";
    public String walletInputStr = "Receive";
    public String walletInputTipStr = "Only %s assets can be received at this address";
    public String walletKeystorePlaceholderStr = "Paste the keystore file content";
    public String walletKeystoreStr = "Keystore";
    public String walletListStr = "Wallets";
    public String walletMnemonicsPlaceholderStr = "Enter the mnemonic words, separated by spaces";
    public String walletMnemonicsStr = "Mnemonic phrase";
    public String walletMoreOperationsStr = "More";
    public String walletNotScanWalletAddressStr = "No wallet address found in the code";
    public String walletOutputStr = "Send";
    /**
     * The 8 appears in both the field's name and its text. A changed minimum leaves the name as it
     * is and needs the text changed in every language file.
     */
    public String walletPasswordMinimumEightDigitsStr = "The password must have at least 8 characters";
    public String walletPrivateKeyPlaceholderStr = "Enter the private key";
    public String walletPrivateKeyStr = "Private key";
    public String walletRecentTransferStr = "Recent transfers";
    public String walletResetPasswordStr = "Reset password";
    /**
     * Same text as walletScanStr, under a separate key.
     */
    public String walletScanCodeStr = "Scan";
    public String walletScanStr = "Scan";
    public String walletScanTransferStr = "Scan to transfer";
    public String walletSignatureAuthorizationStr = "Signature authorization";
    public String walletTokenDetailStr = "Token details";
    public String walletTransactionRecordsStr = "Transactions";
    public String walletTransAlertTipStr = "Check the amount and address before you confirm.";
    public String walletVerifyPasswordPlaceholderStr = "Enter the wallet password";
    public String walletVerifyPasswordStr = "Verify password";
    public String walletWebBrowserStr = "Browser";
    public String WANGYIYIDUN_FAIL_TIP_STR = "Verification failed. Please try again.";
    public String waOuBtnStr = "Wow!";
    public String warmReminderStr = "Reminder";
    public String weakStr = "Weak";
    public String wednesdayStr = "Wednesday";
    public String weekStr = "Repeat";
    /**
     * The welcome mail parts are numbered One to Nine, in words, in their names. Alphabetical
     * order puts them as Eight, Five, Four, Nine, One, Seven, Six, the unnumbered
     * welcomeMailContentStr, Three and Two, so their position gives no sequence.
     */
    public String welcomeMailContentEightStr = "Thank you for choosing us.";
    public String welcomeMailContentFiveContentStr = "Get VIP for a custom address, bigger attachments and more.";
    public String welcomeMailContentFiveTitleStr = "VIP benefits";
    public String welcomeMailContentFourContentStr = "Invite friends, make rice balls together and earn rewards.";
    public String welcomeMailContentFourTitleStr = "Make rice balls with friends";
    public String welcomeMailContentNineStr = "Happy mailing!";
    public String welcomeMailContentOneContentStr = "Read your mail like a chat and reply in a tap.";
    public String welcomeMailContentOneTitleStr = "Mail as easy as chatting";
    public String welcomeMailContentSevenStr = "The Game Mail team";
    public String welcomeMailContentSixContentStr = "Manage your crypto wallet and open DApps right in your mailbox.";
    public String welcomeMailContentSixTitleStr = "Built-in wallet";
    public String welcomeMailContentStr = "Welcome! Here is a quick tour of your new mailbox.";
    public String welcomeMailContentThreeContentStr = "Add your other mailboxes and read all your mail in one place.";
    public String welcomeMailContentThreeTitleStr = "All your mailboxes";
    public String welcomeMailContentTwoContentStr = "Mail sent and received is kept safe on our servers.";
    public String welcomeMailContentTwoTitleStr = "Safe and private";
    public String welcomeMailSubjectStr = "Welcome to Game Mail";
    public String workingDaysStr = "Weekdays";
    public String writeMailStr = "Write mail";
    public String wuStr = "None";
    public String yourInviteCodeStr = "Your invite code";
    public String ZCNET_USER_EXISTS_STR = "This user already exists";
    public String ZCNET_USERID_NOT_FOUND_STR = "This user does not exist";
    public String zhiStr = "to";

    /**
     * Each getter returns the field's value at the moment of the call, so a later assignment to
     * the same instance shows through it.
     */
    public String getAddressAndContactTipStr() {
        return addressAndContactTipStr;
    }

    public String getAllSearchStr() {
        return allSearchStr;
    }

    public String getApplicationAlertAuthorizationStr() {
        return applicationAlertAuthorizationStr;
    }

    public String getApplicationAlertBindPhoneStr() {
        return applicationAlertBindPhoneStr;
    }

    public String getApplicationAlertEnterStr() {
        return applicationAlertEnterStr;
    }

    public String getApplicationAlertInfoSetStr() {
        return applicationAlertInfoSetStr;
    }

    public String getApplicationIntroductionStr() {
        return applicationIntroductionStr;
    }

    public String getAttachmentFromStr() {
        return attachmentFromStr;
    }

    public String getAuthorizedTipStr() {
        return authorizedTipStr;
    }

    public String getBackStr() {
        return backStr;
    }

    public String getCancelStr() {
        return cancelStr;
    }

    public String getCancellationSuccessStr() {
        return cancellationSuccessStr;
    }

    public String getChangeMailAddressStr() {
        return changeMailAddressStr;
    }

    public String getCheckMailStr() {
        return checkMailStr;
    }

    public String getCloseCurrentAccountTipStr() {
        return closeCurrentAccountTipStr;
    }

    public String getDeleteFailTipStr() {
        return deleteFailTipStr;
    }

    public String getDeleteSuccessTipStr() {
        return deleteSuccessTipStr;
    }

    public String getDeletedStr() {
        return deletedStr;
    }

    public String getDownloadFailStr() {
        return downloadFailStr;
    }

    public String getDraftsEditorStr() {
        return draftsEditorStr;
    }

    public String getIMMailSendAgainStr() {
        return iMMailSendAgainStr;
    }

    public String getLoginFailStr() {
        return loginFailStr;
    }

    public String getLoginSuccessTipStr() {
        return loginSuccessTipStr;
    }

    public String getModifyFailureStr() {
        return modifyFailureStr;
    }

    public String getNFTCheckTitleStr() {
        return nFTCheckTitleStr;
    }

    public String getNOChangeNameStr() {
        return nOChangeNameStr;
    }

    public String getNeedFile() {
        return needFile;
    }

    public String getNeedImageFile() {
        return needImageFile;
    }

    public String getNetErrorTipStr() {
        return netErrorTipStr;
    }

    public String getNextStepStr() {
        return nextStepStr;
    }

    public String getNoInstallPermissionStr() {
        return noInstallPermissionStr;
    }

    public String getNoThemStr() {
        return noThemStr;
    }

    public String getNotificationChuoYiChuoContentStr() {
        return notificationChuoYiChuoContentStr;
    }

    public String getNotificationChuoYiChuoStr() {
        return notificationChuoYiChuoStr;
    }

    /**
     * Returns the pattern with its %s unfilled, so the caller formats it with the count; the other
     * getters of patterns below work the same way.
     */
    public String getNotificationNewFanTuanContentStr() {
        return notificationNewFanTuanContentStr;
    }

    public String getNotificationNewFanTuanStr() {
        return notificationNewFanTuanStr;
    }

    public String getNotificationReceiveContentStr() {
        return notificationReceiveContentStr;
    }

    public String getNotificationReceiveStr() {
        return notificationReceiveStr;
    }

    public String getOpenFailTipStr() {
        return openFailTipStr;
    }

    public String getOperatingFailStr() {
        return operatingFailStr;
    }

    public String getPhoneCodeSentTipStr() {
        return phoneCodeSentTipStr;
    }

    public String getPhoneJurisdictionTipStr() {
        return phoneJurisdictionTipStr;
    }

    public String getPromoStr() {
        return promoStr;
    }

    public String getReSendStr() {
        return reSendStr;
    }

    public String getReSetPassWordErrorStr() {
        return reSetPassWordErrorStr;
    }

    public String getReSetPassWordErrorTipStr() {
        return reSetPassWordErrorTipStr;
    }

    public String getReceiveCodeInfoErrorStr() {
        return receiveCodeInfoErrorStr;
    }

    public String getReceiveCodeRegisterStr() {
        return receiveCodeRegisterStr;
    }

    public String getReceiveMailTapStr() {
        return receiveMailTapStr;
    }

    public String getRecipientExistsStr() {
        return recipientExistsStr;
    }

    public String getSaveFailTipStr() {
        return saveFailTipStr;
    }

    public String getSaveSuccessTipStr() {
        return saveSuccessTipStr;
    }

    public String getSystemMaintenanceDatetimeStr() {
        return systemMaintenanceDatetimeStr;
    }

    public String getSystemMaintenanceStr() {
        return systemMaintenanceStr;
    }

    public String getUpdateVipMailStr() {
        return updateVipMailStr;
    }

    public String getUpdateVipNowStr() {
        return updateVipNowStr;
    }

    public String getUpgradeMailTipStr() {
        return upgradeMailTipStr;
    }

    public String getUpgradeStr() {
        return upgradeStr;
    }

    public String getVIPRegisterTipStr() {
        return vIPRegisterTipStr;
    }

    public String getVerifyCodeErrorTipStr() {
        return verifyCodeErrorTipStr;
    }

    /**
     * Two %s, plan then days, returned unfilled; a caller that passes the days first gets each
     * value in the other's place.
     */
    public String getVipNotSelectDescribeStr() {
        return vipNotSelectDescribeStr;
    }

    public String getVipPayDefaultDescribeStr() {
        return vipPayDefaultDescribeStr;
    }

    public String getWalletCheckMnemonicsCheckBtnStr() {
        return walletCheckMnemonicsCheckBtnStr;
    }

    public String getWalletCoinSelectStr() {
        return walletCoinSelectStr;
    }

    public String getWalletInputStr() {
        return walletInputStr;
    }

    public String getWalletMoreOperationsStr() {
        return walletMoreOperationsStr;
    }

    public String getWalletOutputStr() {
        return walletOutputStr;
    }

    public String getWalletScanCodeStr() {
        return walletScanCodeStr;
    }

    public String getWalletScanStr() {
        return walletScanStr;
    }

    public String getWalletTokenDetailStr() {
        return walletTokenDetailStr;
    }

    public String getWalletTransactionRecordsStr() {
        return walletTransactionRecordsStr;
    }

    // Caller: niefantuan/BindRateTextsAction (the VIP levels' bonus rates: free, first, second, third)
    public String fanTuanBaseRateTipStrThree = "VIP bonus: free %s, VIP1 %s, VIP2 %s, VIP3 %s";

    // Caller: MailDialogs.showWithdrawMailDialog (SettingActivity's log-out question)
    public String withdrawMailTipStr = "Log out of this mailbox?";
    // Caller: RegisterAccountVipFragment (the question before the claim link).
    public String hasReceiveMailCode = "Have a claim code? ";

    /**
     * Its field sits outside the alphabetical run, along with the two fields before it. The text
     * ends in a space, so whatever is placed after it keeps a gap.
     */
    public String getHasReceiveMailCode() {
        return hasReceiveMailCode;
    }
}
