/*
 * Mutable user record passed between Android components through code that @Parcelize generates for
 * Parcelable.
 */
package cn.galritra.agv.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every one of the eleven fields has a default, so UserInfo() builds an empty record.
 */
@Parcelize
data class UserInfo(
    var admin: Boolean=false,
    var chapterTops: List<String> = listOf(),
    var collectIds: List<String> = arrayListOf(),
    var email: String="",
    var icon: String="",
    var id: String="",
    var nickname: String="",
    var password: String="",
    var token: String="",
    var type: Int = 0,
    var username: String=""
):Parcelable
