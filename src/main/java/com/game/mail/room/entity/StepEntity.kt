/*
 * Stores one step-count record as a Room row, and the unique index on insertTimestamp allows at
 * most one row per insertion time. It also copies the record through an Android Parcel, writing
 * and reading stepId, stepTimestamp, insertTimestamp and stepCount in that order.
 */
package com.game.mail.room.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 计步表

 * stepId 步数记录的唯一id

 * stepTimestamp 插入的步数时间戳

 * insertTimestamp  插入步数表的时间戳

 * stepCount 总步数
 */
@SuppressLint("ParcelCreator")
@Entity(indices = [Index(value = ["insertTimestamp"], unique = true)])
class StepEntity() : Parcelable {
    /**
     * 主键，自增 | 唯一id
     */
    @PrimaryKey(autoGenerate = true)
    var stepId: Long = 0

    /**
     * 插入的步数时间戳
     */
    var stepTimestamp: Long = 0

    /**
     * 插入步数表的时间戳
     */
    var insertTimestamp: Long = 0

    /**
     * 总步数
     */
    var stepCount = 0

    /**
     * Reads the four values in the order writeToParcel writes them. The Long fields pair readLong
     * with writeLong and stepCount pairs readInt with writeInt, so changing a type on one side
     * alone misaligns every later value.
     */
    constructor(parcel: Parcel) : this() {
        stepId = parcel.readLong()
        stepTimestamp = parcel.readLong()
        insertTimestamp = parcel.readLong()
        stepCount = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(stepId)
        parcel.writeLong(stepTimestamp)
        parcel.writeLong(insertTimestamp)
        parcel.writeInt(stepCount)
    }

    override fun toString(): String {
        return "StepEntity(stepId=$stepId, stepTimestamp=$stepTimestamp, insertTimestamp=$insertTimestamp, stepCount=$stepCount)"
    }

    companion object CREATOR : Parcelable.Creator<StepEntity> {
        override fun createFromParcel(parcel: Parcel): StepEntity {
            return StepEntity(parcel)
        }

        override fun newArray(size: Int): Array<StepEntity?> {
            return arrayOfNulls(size)
        }
    }
}
