/*
 * Holds the robot server base addresses and the relative endpoint paths for requests. They cover
 * maps, stations, paths, updates, logs, the dashboard, navigation and settings. It also holds the
 * success code that ResponseParser compares against.
 */
package cn.galritra.agv.app.api

import cn.galritra.agv.data.AMRSingle

object NetUrl {
    /**
     * Compared with the code field in each response body, not with the HTTP status, which
     * NetHttpClient already forces to 200.
     */
    const val SUCCESS_CODE = 200

    /**
     * Both base URLs are built once, when NetUrl is first accessed, from AMRSingle.amrIPAddress; a
     * later change of that address is not picked up unless these vars are reassigned.
     */
    @JvmField
    var BASE_URL_8180 = "http://" + AMRSingle.amrIPAddress + ":8180"
    /**
     * Same host as BASE_URL_8180, on port 8185.
     */
    @JvmField
    var BASE_URL_8185 = "http://" + AMRSingle.amrIPAddress + ":8185"

    /**
     * These paths carry no host, so each request must join them to a base URL.
     */
    const val GET_ALL_MAPS = "/api/map/list"
    const val GET_DEFAULT_MAP = "/api/map/default"
    const val APPLY_MAP = "/api/map/apply"
    const val DELETE_MAP = "/api/map/delete"
    const val UPDATE_MAP = "/api/map/update"
    const val GENERATE_NAME = "/api/map/station/generate"
    const val GET_ALL_STATIONS = "/api/map/stations"
    const val ADD_STATION = "/api/map/station/add"
    const val EDIT_STATION = "/api/map/station/edit"
    const val DELETE_STATION = "/api/map/station/delete"
    const val ADD_PATH = "/api/map/path/add"
    const val EDIT_PATH = "/api/map/path/edit"
    const val DELETE_PATH = "/api/map/path/delete"
    const val GET_BASE64_MAP_PNG = "/api/map/base64map"
    const val EDIT_AREA = "/api/map/virtual-area/batch-edit "
    const val EMBELLISH_MAP = "/api/map/embellish "
    const val START_BUILD_MAP = "/api/map/build/start"
    const val QUICK_SAVE = "/api/map/build/save "
    const val END_BUILD_MAP = "/api/map/build/end"

    const val GET_USB_DISK = "/api/update/disk/list"
    const val INSTALL_USB_DISK = "/api/update/disk/install"
    const val GET_INSTALL_PROCESS = "/api/update/disk/install-process"

    const val CONNECT_ROBOT = "/api/dashboard/connect"
    const val DISCONNECT_ROBOT = "/api/dashboard/disconnect"

    const val START_GUIDE = "/api/agv/nav-goal"
    const val STOP_GUIDE = "/api/agv/cancel-nav"


    const val GET_LOG_USB_LIST = "/api/log/disk-info"
    const val EXPORT_ROBOT_LOG = "/api/log/export-robot-log"
    const val EXPORT_APP_LOG = "/api/log/export-app-log"
    const val RECENT_LOG = "/api/log/recent"
    const val GET_EXPORT_LOG_PROCESS = "/api/log/export-process"

    const val RESTART_SYSTEM = "/api/settings/reboot"
    const val SET_LANGUAGE = "/api/settings/language"
    const val SET_ROBOT_INFO = "/api/settings/robot-info"
    const val RE_LOCATION = "/api/agv/relocation"
    const val GET_CURRENT_VERSION="/api/update/current-version"

    const val DOWNLOAD_URL = "http://update.9158.com/miaolive/Miaolive.apk"
    const val UPLOAD_URL = "http://t.xinhuo.com/index.php/Api/Pic/uploadPic"

    /**
     * LOGIN and HOME_LIST have no leading slash, unlike the paths above.
     */
    const val LOGIN = "user/login"
    /**
     * Format template whose %1$d slot takes an integer page index, so formatting it with 0 gives
     * article/list/0/json.
     */
    const val HOME_LIST = "article/list/%1\$d/json"
}
