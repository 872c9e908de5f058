/*
 * Compares a folder's local UID list with the server's UID list, fetched on the IO dispatcher, and
 * returns a pair holding the UIDs to download and the UIDs to delete locally. At most 20 new UIDs
 * are returned in any case.
 */
package com.game.mail.viewmodel

import com.game.mail.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun com.game.mail.viewmodel.IMAPRepository.syncByUIDs(
    folderName: String,
    localUIDArray: List<Long>
): Pair<List<Long>, List<Long>> {

    val netUIDArray = withContext(Dispatchers.IO) {
        getUIDs(folderName)
    }
    UiUtils.logDebug("syncByUIDs ,localUIDArray:" + localUIDArray.joinToString())
    //同步协程，同步本地已有邮件
    val localSize = localUIDArray.size
    val netSize = netUIDArray.size

    val newArray = ArrayList<Long>()
    val delArray = ArrayList<Long>()

    // With no local mail, take the last 20 server UIDs, so 50 server UIDs give indexes 30 to 49.
    if (localSize == 0) {
        newArray.addAll(netUIDArray.subList(maxOf(0,netSize-20), netSize))
    } else if (netSize == 0) {
        delArray.addAll(localUIDArray)
    } else if (localSize == netSize && localUIDArray[localSize-1] == netUIDArray[netSize-1] && localUIDArray[0] == netUIDArray[0]){
        //完全相同
    } else {

        //服务器邮箱减去本地邮箱为新邮件
        val mNetUIDArray = netUIDArray.toMutableSet()
        mNetUIDArray.removeAll(localUIDArray)

        val tmpNetUIDArray = mNetUIDArray.toList()
        val mSize = tmpNetUIDArray.size

        // With more than 20 new UIDs, keep the last 20 of the difference in server order, and only
        // those above the first local UID.
        if (mSize > 20){
            val threshold = localUIDArray[0]
            //取中间部分邮件
            val us = tmpNetUIDArray.subList(mSize-20, mSize).filter {
                it > threshold
            }
            newArray.addAll(us)
        }else{
            newArray.addAll(tmpNetUIDArray)
        }

        //本地邮箱减去服务器邮箱为已经删除的邮件
        val mLocalUIDArray = localUIDArray.toMutableSet()
        // Local UIDs that the server no longer lists have been deleted there.
        mLocalUIDArray.removeAll(netUIDArray)

        delArray.addAll(mLocalUIDArray)
    }

    UiUtils.logDebug("syncByUIDs: newArray:$newArray , delArray:$delArray")
    return Pair(newArray, delArray)
}
