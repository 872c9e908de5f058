/*
 * Queries MediaStore for videos, newest first, and emits them both as one flat list and grouped by
 * parent folder name. The database filter uses the caller's minSize, minDuration and limit. Each
 * row that passes is then checked again against fixed floors and against the file system before a
 * VideoItem is built. The form of the query depends on the Android version, and the result is
 * emitted once, after the cursor is read.
 */
package com.game.mail.models.pick

import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import com.game.mail.models.pick.video.VideoItem
import java.io.File

suspend fun LiveDataScope<Pair<MutableMap<String,MutableList<VideoItem>>,MutableList<VideoItem>>>.queryAllVideo(
    minSize: Int,
    minDuration: Long,
    limit: Int,
    contentResolver : ContentResolver
){

    val result = mutableListOf<VideoItem>()
    val groupedResult = mutableMapOf<String, MutableList<VideoItem>>()
    val contentUri = MediaStore.Files.getContentUri("external")
    val columns = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.WIDTH,
        MediaStore.Files.FileColumns.HEIGHT,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DURATION
    )
    // From API 26, sort, selection and limit travel in a Bundle. Older versions append LIMIT to
    // the sort string, so limit 20 gives "date_modified DESC LIMIT 20". A limit of zero or less
    // adds no limit.
    val cursor = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        val queryArgs = Bundle()
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED))
        queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
        // Arguments bind in order: the video media type, then minSize (size must exceed it, in
        // bytes), then minDuration (duration must be at least it).
        val newSelection = ("(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
                + " AND ${MediaStore.MediaColumns.SIZE}>?"
                + " AND ${MediaStore.Video.VideoColumns.DURATION}>=?")
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, newSelection)
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(), minSize.toString(), minDuration.toString()))
        if(limit > 0){
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT,limit)
        }
        contentResolver.query(contentUri, columns, queryArgs, null)
    }else{
        val order = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC${if(limit>0){" LIMIT $limit"}else{""} }"
        val newSelection = ("(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
                + " AND ${MediaStore.MediaColumns.SIZE}>?"
                + " AND ${MediaStore.Video.VideoColumns.DURATION}>=?")

        contentResolver.query(contentUri,columns,newSelection,arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(), minSize.toString(), minDuration.toString()),order)
    }
    if(cursor !=null && cursor.moveToFirst()){
        val dc = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
        val fy = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
        val fs = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
        val fd = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
        val fw = cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)
        val fh = cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)
        do {
            val duration1 = cursor.getLong(fd)
            // Fixed floors apply after the query: anything under 1000 ms or 10*1024 = 10240 bytes
            // is dropped, so a smaller minDuration or minSize does not let such files through.
            if(duration1 < 1000){
                continue
            }
            val size = cursor.getLong(fs)
            if(size < 10*1024){
                continue
            }
            val fmt = cursor.getString(fy)
            if(fmt == null || fmt == ""){
                continue
            }
            val path = cursor.getString(dc)
            if(path == null || path == ""){
                continue
            }
            val file = File(path)
            // Rows whose path is not an existing regular file are skipped, so only files present
            // on disk are listed.
            if(!file.exists() || file.isFile.not()){
                continue
            }
            // Groups key on the folder name alone, so /a/Camera and /b/Camera both fall into
            // "Camera".
            val parentFile = file.parentFile ?: continue
            val listFile = parentFile.name
            val group = groupedResult.getOrPut(listFile) {
                mutableListOf()
            }
            val w = cursor.getInt(fw)
            val h = cursor.getInt(fh)
            val e = VideoItem(path, w, h, duration1, size)
            group.add(e)
            result += e
        }while (cursor.moveToNext())
    }
    cursor?.close()
    // Both collections hold the same VideoItem instances in the same newest-first order. A null or
    // empty cursor emits empty ones.
    emit(Pair(groupedResult,result))
}
