package com.game.mail.models.niefantuan

/**
 * Where one of [NieFanTuanFragment]'s chained dialogs stands: not asked for yet, waiting for the
 * one before it to close, on screen, or closed.
 */
enum class DialogState { NONE, WAIT, SHOWING, DISMISS }
