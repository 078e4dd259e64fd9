/*
 * Holds one route's data and flattens it into an Android Parcel and back. writeToParcel writes the
 * control points as a count followed by each point, then writes the scalar fields in a fixed
 * order. Creator.createFromParcel reads them back in exactly that order. Adding, removing or
 * reordering a field means changing both methods together, or every later read gets the wrong
 * value.
 */
package cn.galritra.agv.data.response

import android.os.Parcel
import android.os.Parcelable

data class RouteInfoData(var controlPoints: List<ControlPoint>,
                         var direction: Int,
                         var endStationId: String,
                         var id: String,
                         var mapId: String,
                         var maxSpeed: Double,
                         var name: String,
                         var nickname: String,
                         var shape: String,
                         var stamp: Long,
                         var startStationId: String,
                         var useDirection: Boolean): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) =
        out.run {
            // The count prefix tells createFromParcel how many ControlPoint records to read before
            // the scalar fields. An empty list writes 0 and reads back as an empty list.
            writeInt(controlPoints.size)
            controlPoints.forEach { it.writeToParcel(this, flags) }
            writeInt(direction)
            writeString(endStationId)
            writeString(id)
            writeString(mapId)
            writeDouble(maxSpeed)
            writeString(name)
            writeString(nickname)
            writeString(shape)
            writeLong(stamp)
            writeString(startStationId)
            // The flag is stored as the int 1 or 0 and read back as true for any nonzero value.
            writeInt(
                if (useDirection) {
                    1
                } else {
                    0
                }
            )
            Unit
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteInfoData> = Creator()
    }

    class Creator: Parcelable.Creator<RouteInfoData> {
        override fun createFromParcel(parcel: Parcel): RouteInfoData {
            return parcel.run {
                // Kotlin evaluates the arguments left to right, so each read lines up with the
                // matching write. Each readString()!! throws if the parcel yields a null string.
                RouteInfoData(
                        (0 until readInt()).map { ControlPoint.CREATOR.createFromParcel(this) },
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readDouble(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readLong(),
                        readString()!!,
                        0 != readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<RouteInfoData?> = arrayOfNulls(size)
    }
}
