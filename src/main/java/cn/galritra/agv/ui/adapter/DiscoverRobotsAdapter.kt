/*
 * Binds each discovered robot to a list row showing its name, IP, battery percent, a charging icon
 * and a battery drawing. The drawing is tinted red or green and clipped to the level. Tapping a
 * row makes that robot the current one: it writes its IP and name into the shared AMRSingle,
 * rebuilds the NetUrl base URLs from that IP and opens RobotMainActivity.
 */
package cn.galritra.agv.ui.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.galritra.agv.R
import cn.galritra.agv.app.api.NetUrl
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.response.BatteryStatus
import cn.galritra.agv.data.response.DiscoverRobotsBean
import cn.galritra.agv.ui.activity.RobotMainActivity
import cn.galritra.baseframe.ext.toStartActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DiscoverRobotsAdapter : BaseQuickAdapter<DiscoverRobotsBean, BaseViewHolder>(R.layout.item_discover_robots){
    override fun convert(holder: BaseViewHolder, item: DiscoverRobotsBean) {
        holder.setText(R.id.tv_robot_discover_name, item.name)
        holder.setText(R.id.tv_robot_discover_ip, item.ipAddress)
        holder.setText(
            R.id.tv_robot_discover_batteryLevel,
            item.batteryLevel.toString() + "%"
        )

        // The lightning icon shows while the robot is charging or full, and is hidden for every
        // other battery status code.
        if (item.battery_status == BatteryStatus.CHARGING.code || item.battery_status == BatteryStatus.FULL.code ) {
            holder.getView<ImageView>(R.id.iv_battery_charge).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_battery_charge).visibility = View.GONE
        }

        val batteryLevelImageView = holder.getView<ImageView>(R.id.iv_battery_level)
        // mutate() gives this row its own drawable state, so tinting and clipping here do not leak
        // into other rows that share the same resource.
        val drawable = batteryLevelImageView.drawable.mutate()

        // The image's drawable must be a layer list that has battery_fill as a ClipDrawable and
        // battery_frame layers, or these casts throw.
        val layerDrawable = drawable as LayerDrawable

        // 获取电池填充部分的 ClipDrawable 和电池外框
        val batteryFill = layerDrawable.findDrawableByLayerId(R.id.battery_fill) as ClipDrawable
        val batteryFrame = layerDrawable.findDrawableByLayerId(R.id.battery_frame)

        // 电池电量的百分比，假设 batteryLevel 是一个 0-100 的数字
        val level = item.batteryLevel
        // ClipDrawable 的 level 范围是 0-10000
        val adjustedLevel = (level * 100)

        // 修改电池外框的颜色
        if (level <= 20) {
            // 红色外框，红色填充
            batteryFill.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.colorFFF53F3F),
                PorterDuff.Mode.SRC_IN
            )
            // 修改电池外框为红色 (color 是一个预定义颜色的整数值)
            val frameColor = ContextCompat.getColor(context, R.color.colorFFF53F3F)
            // A level of 20 or below takes the red branch, and 21 or above the green one. The
            // frame stroke is only recoloured when that layer is a GradientDrawable, and its width
            // of 3 is in pixels.
            if (batteryFrame is GradientDrawable) {
                batteryFrame.setStroke(3, frameColor) // 第一个参数是边框宽度，第二个是颜色
            }
        } else {
            // 绿色外框，绿色填充
            batteryFill.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.colorFF00B42A),
                PorterDuff.Mode.SRC_IN
            )
            val frameColor = ContextCompat.getColor(context, R.color.colorFF00B42A)
            if (batteryFrame is GradientDrawable) {
                batteryFrame.setStroke(3, frameColor) // 第一个参数是边框宽度，第二个是颜色
            }
        }

        // 根据电池电量设置填充等级（ClipDrawable 使用这个来控制填充的长度）
        batteryFill.level = adjustedLevel
        holder.getView<LinearLayout>(R.id.lin_discover_robot_item).setOnClickListener {
            //全局赋值
            AMRSingle.amrIPAddress = item.ipAddress
            AMRSingle.amrRobotName = item.name

            NetUrl.BASE_URL_8180 = "http://${AMRSingle.amrIPAddress}:8180"
            NetUrl.BASE_URL_8185 = "http://${AMRSingle.amrIPAddress}:8185"
            toStartActivity(RobotMainActivity::class.java)
        }
    }
}
