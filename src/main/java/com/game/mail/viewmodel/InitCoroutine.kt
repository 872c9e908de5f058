package com.game.mail.viewmodel

import com.game.mail.utils.getNetTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun calibrationTime(){
    // Runs getNetTime off the caller's thread.
    withContext(Dispatchers.IO){
        getNetTime()
    }
}
