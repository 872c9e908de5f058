package com.game.mail.models.pick;

import com.game.mail.viewmodel.BaseViewModel;

/**
 * Adds nothing to BaseViewModel; the base class supplies all behavior.
 */
public final class PickViewModel extends BaseViewModel {
}
