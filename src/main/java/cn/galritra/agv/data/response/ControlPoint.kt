/*
 * Lets a control point travel in a Parcel as two doubles, x then y, and the CREATOR field rebuilds
 * it from them.
 */
package cn.galritra.agv.data.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A control point of a route's curve, in map coordinates.
 */
data class ControlPoint(var x: Double, var y: Double) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(x)
        out.writeDouble(y)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControlPoint> = Creator()
    }

    class Creator : Parcelable.Creator<ControlPoint> {
        /**
         * Kotlin evaluates arguments left to right, so the first readDouble is x, matching the
         * order in writeToParcel; changing the order on only one side swaps the axes.
         */
        override fun createFromParcel(parcel: Parcel) = ControlPoint(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int) = arrayOfNulls<ControlPoint>(size)
    }
}
