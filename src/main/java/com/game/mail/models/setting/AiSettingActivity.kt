package com.game.mail.models.setting

import com.game.mail.base.BaseActivity

/**
 * Opened by SettingActivity's AI row. The tree holds nothing of this screen's content (no layout, texts, view model
 * or caller detail), so it is the bare screen of the app's base activity; back closes it.
 */
class AiSettingActivity : BaseActivity()
