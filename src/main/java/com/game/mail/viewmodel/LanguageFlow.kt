/*
 * Runs LanguageChangeContinuation on the IO dispatcher and emits its result into the LiveData
 * scope.
 */
package com.game.mail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun androidx.lifecycle.LiveDataScope<Any?>.changeLanguage(configViewModel: ConfigViewModel, languageKey:String){
    emit(withContext(Dispatchers.IO) {
        LanguageChangeContinuation(configViewModel, languageKey).run()
    })
}
