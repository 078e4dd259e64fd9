package cn.galritra.agv.data.response

/**
 * Declaration order fixes each constant's ordinal, so reordering changes any value derived from
 * ordinal.
 */
enum class RobotStatus {
    IDLE,      // 空闲
    WORKING,   // 工作中
    CHARGING,  // 充电中
    OFFLINE    // 离线
}
