/*
 * Returns the page of up to 20 UIDs that comes just before minUID, where zero means the last 20.
 */
package com.game.mail.viewmodel

fun IMAPRepository.nextArray(minUID:Long,netUIDArray: List<Long>): List<Long> {
    if (minUID == 0L){
        return netUIDArray.takeLast(20)
    }
    var idx = netUIDArray.indexOf(minUID)
    // When minUID is missing, idx becomes one past the nearest smaller UID.
    if (idx < 0){
        //未找到，上次获取的数量不为0

        for (i in netUIDArray.size - 1 downTo 0){
            if (netUIDArray[i] < minUID){
                idx = i + 1
                break
            }
        }
    }

    return netUIDArray.subList(maxOf(0,idx-20), minOf(netUIDArray.size, maxOf(0, idx)))
}
