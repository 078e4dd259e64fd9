package cn.galritra.agv.data.response

/**
 * 机器人详细信息
 */
data class RobotInfoBean(
    val manufactureDate: String,// 生产日期
    val mileage: Int,// 里程
    val name: String,// 名称
    val runningTime: Long,// 运行时间
    val serialNo: String,// 序列号
    val totalMileage: Int,// 总里程
    val totalRunningTime: Long,// 累计运行时间
    val version: String // 版本
)
