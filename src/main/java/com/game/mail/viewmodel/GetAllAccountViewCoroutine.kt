/*
 * Exposes the DAO's account-view query as a BaseViewModel extension.
 */
package com.game.mail.viewmodel

suspend fun BaseViewModel.getAllAccountView() = accountDao.getAllAccountViews()
