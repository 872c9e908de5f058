package com.game.mail.viewmodel

import com.game.mail.utils.NetTimeCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun calibrationTime(){
    // Runs NetTimeCoroutine off the caller's thread.
    withContext(Dispatchers.IO){
        NetTimeCoroutine()
    }
}
