package cn.galritra.agv.data.response

/**
 * ClassName: LogExportType  导出类型
 */
object LogExportType {

    /**
     * Values are lowercase strings compared as-is, so spelling must match exactly.
     */
    const val APP = "app"
    const val ROBOT = "robot"
}
