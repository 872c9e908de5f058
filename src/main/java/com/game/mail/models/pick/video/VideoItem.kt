/*
 * Holds one picked video's path, pixel size, duration and modification time, and carries it across
 * Parcel boundaries. writeToParcel and CREATOR must keep the same field order. Two items are equal
 * when their paths match, so lookups such as List.contains ignore every other field.
 */
package com.game.mail.models.pick.video

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class VideoItem(
    val path: String, val width: Int,
    val height: Int, val duration: Long, val modifiedTime: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(duration)
        dest.writeLong(modifiedTime)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is VideoItem) path == other.path else false
    }

    // Equality depends on the path only, so the hash does too
    override fun hashCode(): Int = Objects.hash(path)

    override fun toString(): String {
        return path
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoItem> {
            // Reads the fields back in the order writeToParcel wrote them: one string, two ints,
            // two longs. A null string becomes an empty path.
            override fun createFromParcel(source: Parcel) = VideoItem(
                source.readString() ?: "", source.readInt(),
                source.readInt(), source.readLong(), source.readLong(),
            )

            override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
        }
    }
}
