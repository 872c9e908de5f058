/*
 * Queries MediaStore for image paths, newest first, keeping only files that exist on disk. It
 * emits them as a flat list plus a map from parent folder name to paths. Unlike queryAllVideo, it
 * takes no filter or limit arguments.
 */
package com.game.mail.models.pick

import android.content.ContentResolver
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import java.io.File

suspend  fun LiveDataScope<Pair<List<String>,MutableMap<String,MutableList<String>>>>.queryImage(
    contentResolver: ContentResolver
){

    val result = mutableListOf<String>()
    val groupedResult = mutableMapOf<String, MutableList<String>>()
    val contentUri = MediaStore.Files.getContentUri("external")
    val columns = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.WIDTH,
        MediaStore.Files.FileColumns.HEIGHT,
        MediaStore.Files.FileColumns.SIZE
    )
    val order = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
    val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.MediaColumns.SIZE}>0"


    // use closes the cursor when the block ends. A null cursor or no rows emits an empty list and
    // map.
    contentResolver.query(contentUri,columns,selection, arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()), order)?.use { cursor->
        if (cursor.moveToFirst()){
            val pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            val dd = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val fs = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            do {
                val size = cursor.getLong(fs)
                // The selection only asks for size above 0, so files under 1024 bytes are dropped
                // here.
                if(size < 1024){
                    continue
                }
                val f: String? = cursor.getString(mimeTypeIndex)
                val path: String? = cursor.getString(pathIndex)
                if(path.isNullOrEmpty() || f.isNullOrEmpty()){
                    continue
                }
                val pf = File(path)
                if (!pf.exists() || pf.isFile.not()) {
                    continue
                }
                val parentFile = pf.parentFile ?: continue
                val uri = cursor.getString(dd)
                val listFile = parentFile.name
                // Keyed by folder name alone, as in queryAllVideo, so same-named folders in
                // different places share a group.
                val group = groupedResult.getOrPut(listFile){ mutableListOf()}
                group += path
                result += path

            } while (cursor.moveToNext())
            cursor.close()
        }
    }



    // The pair puts the flat list first and the map second, the reverse of queryAllVideo's pair.
    emit(Pair(result,groupedResult))
}
