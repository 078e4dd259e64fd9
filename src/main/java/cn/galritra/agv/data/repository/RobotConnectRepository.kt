/*
 * Builds the HTTP requests the app sends to the robot, one method per endpoint, on a singleton
 * that holds no fields. Typed request objects are serialized with Gson into a JSON string, and
 * RxHttp's addAll copies that string's top-level fields into the JSON body. A few calls instead
 * add single fields, query parameters or multipart files directly. Each method only assembles the
 * request and returns an Await, so nothing is sent until the caller awaits it, and asResponse or
 * asResponseList parses the reply into the stated type. Only the two navigation calls and
 * relocation set an explicit domain; the others use RxHttp's default base URL.
 */
package cn.galritra.agv.data.repository

import cn.galritra.agv.data.request.AddRouteData
import cn.galritra.agv.data.request.AddStationData
import cn.galritra.agv.data.request.CombineImageBase64Data
import cn.galritra.agv.data.request.DeleteId
import cn.galritra.agv.data.request.LanguageData
import cn.galritra.agv.data.request.LineGuideData
import cn.galritra.agv.data.request.MapUpdateData
import cn.galritra.agv.data.request.PageData
import cn.galritra.agv.data.request.VirtualAreaData
import cn.galritra.agv.data.response.AMRVersion
import cn.galritra.agv.data.response.BuildMapData
import cn.galritra.agv.data.response.EditRouteData
import cn.galritra.agv.data.response.EditStationData
import cn.galritra.agv.data.response.InstallProcessData
import cn.galritra.agv.data.response.LogExportListData
import cn.galritra.agv.data.response.LogExportProcessData
import cn.galritra.agv.data.response.MapInfoData
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.RebootData
import cn.galritra.agv.data.response.RobotInfoBean
import cn.galritra.agv.data.response.RobotLogBean
import cn.galritra.agv.data.response.RobotLogExportData
import cn.galritra.agv.data.response.RobotLogPostBean
import cn.galritra.agv.data.response.StationInfoData
import cn.galritra.agv.data.response.StationNameData
import cn.galritra.agv.data.response.StopBuildMapBean
import cn.galritra.agv.data.response.USBUpgradeInfoData
import cn.galritra.agv.data.response.UpgradeInstallFileData
import cn.galritra.agv.data.response.UploadResponseData

import com.google.gson.Gson

import java.io.File
import java.util.ArrayList

import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp

/**
 * 机器人数据仓库
 */
object RobotConnectRepository {


    /**
     * 开始导航
     */
    fun postStartGuide(lineGuideData: LineGuideData): Await<String> {
        // Gson leaves null properties out by default, so any unset field of lineGuideData is
        // absent from the body rather than sent as null; a new Gson is built on every call, as in
        // the other methods.
        val parseData = Gson().toJson(lineGuideData)
        // postJson's addAll(String) expects a JSON object and merges its top-level keys into the
        // body, so the serialized object's fields sit at the root. setDomainToBaseUrl8185IfAbsent
        // applies its domain only when the path has no host of its own.
        return RxHttp.postJson("/api/agv/nav-goal")
            .addAll(parseData)
            .setDomainToBaseUrl8185IfAbsent()
            .asResponse<String>()
    }

    /**
     * 取消导航
     */
    fun postStopGuide(): Await<Boolean> {
        // Plain GET with no parameters; the Boolean comes from the parsed reply.
        return RxHttp.get("/api/agv/cancel-nav")
            .setDomainToBaseUrl8185IfAbsent()
            .asResponse<Boolean>()
    }

    /**
     * 重定位
     */
    fun postRelocation(pose: Pose): Await<Boolean> {
        // The serialized pose becomes the whole JSON body, and like the two navigation calls above
        // it uses the explicit domain instead of the default base URL.
        return RxHttp.postJson("/api/agv/relocation")
            .addAll(Gson().toJson(pose))
            .setDomainToBaseUrl8185IfAbsent()
            .asResponse<Boolean>()
    }

    /**
     * 连接机器人
     */
    fun connectRobot(): Await<Boolean> {
        // No domain setter here, so this call and all the calls below resolve their relative paths
        // against the default base URL configured for RxHttp.
        return RxHttp.get("/api/dashboard/connect")
            .asResponse<Boolean>()
    }

    /**
     * 断开机器人连接
     */
    fun disconnectRobot(): Await<Boolean> {
        return RxHttp.get("/api/dashboard/disconnect")
            .asResponse<Boolean>()
    }

    /**
     * 获取机器人信息
     */
    fun getRobotInfo(): Await<RobotInfoBean> {
        return RxHttp.get("/api/settings/robot-info")
            .asResponse<RobotInfoBean>()
    }

    /**
     * 开始建图
     */
    fun startBuildMap(): Await<BuildMapData> {
        // postJson with nothing added sends an empty JSON body; the reply is parsed into
        // BuildMapData.
        return RxHttp.postJson("/api/map/build/start")
            .asResponse<BuildMapData>()
    }

    /**
     * 结束建图
     */
    fun stopBuildMap(buildMapBean: StopBuildMapBean): Await<Any> {
        // The reply is parsed as Any, so callers get no typed result and can rely only on success
        // or failure.
        return RxHttp.postJson("/api/map/build/end")
            .addAll(Gson().toJson(buildMapBean))
            .asResponse<Any>()
    }

    /**
     * 快速保存地图
     */
    fun quickSaveMap(mapId: String): Await<Boolean> {
        // add puts a single mapId key into the JSON body instead of serializing a request object.
        return RxHttp.postJson("/api/map/build/save ")
            .add("mapId", mapId)
            .asResponse<Boolean>()
    }

    /**
     * 日志列表
     */
    fun postRobotLog(robotLogPostBean: RobotLogPostBean): Await<ArrayList<RobotLogBean>> {
        val parseData = Gson().toJson(robotLogPostBean)
        // asResponseList parses the reply's data as a list of RobotLogBean and returns it as an
        // ArrayList.
        return RxHttp.postJson("/api/log/recent")
            .addAll(parseData)
            .asResponseList<RobotLogBean>()
    }

    /**
     * 生成站点名称
     */
    fun getGenerateName(): Await<StationNameData> {
        // POST with an empty JSON body, parsed into StationNameData.
        return RxHttp.postJson("/api/map/station/generate")
            .asResponse<StationNameData>()
    }

    /**
     * 站点添加
     */
    fun postAddStation(addStationData: AddStationData): Await<Boolean> {
        val parseData = Gson().toJson(addStationData)
        return RxHttp.postJson("/api/map/station/add")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 获取站点列表
     */
    fun getStationList(): Await<ArrayList<StationInfoData>> {
        // Takes no arguments, so the request carries no map id and has an empty JSON body.
        return RxHttp.postJson("/api/map/stations")
            .asResponseList<StationInfoData>()
    }

    /**
     * 路径添加
     */
    fun postAddRoute(addRouteData: AddRouteData): Await<Boolean> {
        val parseData = Gson().toJson(addRouteData)
        return RxHttp.postJson("/api/map/path/add")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-路径删除
     */
    fun deleteMapRoute(deleteId: DeleteId): Await<Boolean> {
        // DeleteId is shared by path deletion, station deletion, map deletion and applying a map.
        // The same id field therefore names a different kind of target depending on which path it
        // is posted to.
        val parseData = Gson().toJson(deleteId)
        return RxHttp.postJson("/api/map/path/delete")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-站点删除
     */
    fun deleteMapStation(deleteId: DeleteId): Await<Boolean> {
        val parseData = Gson().toJson(deleteId)
        return RxHttp.postJson("/api/map/station/delete")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-站点编辑
     */
    fun editMapStation(editStationData: EditStationData): Await<Boolean> {
        val parseData = Gson().toJson(editStationData)
        return RxHttp.postJson("/api/map/station/edit")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-路线编辑
     */
    fun editMapRoute(editRouteData: EditRouteData): Await<Boolean> {
        val parseData = Gson().toJson(editRouteData)
        return RxHttp.postJson("/api/map/path/edit")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-列表获取
     */
    fun getMapList(pageData: PageData): Await<ArrayList<MapInfoData>> {
        val parseData = Gson().toJson(pageData)
        return RxHttp.postJson("/api/map/list")
            .addAll(parseData)
            .asResponseList<MapInfoData>()
    }

    /**
     * 地图-地图删除
     */
    fun deleteMap(deleteId: DeleteId): Await<Boolean> {
        val parseData = Gson().toJson(deleteId)
        return RxHttp.postJson("/api/map/delete")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-应用地图
     */
    fun applyMap(deleteId: DeleteId): Await<Boolean> {
        // Applying a map sends the same DeleteId shape as deleting one, and only the path differs.
        // Calling deleteMap by mistake would remove the map instead of applying it.
        val parseData = Gson().toJson(deleteId)
        return RxHttp.postJson("/api/map/apply")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-更新地图
     */
    fun upadateMap(mapUpdateData: MapUpdateData): Await<Boolean> {
        val parseData = Gson().toJson(mapUpdateData)
        return RxHttp.postJson("/api/map/update")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-点缀地图
     */
    fun postEmbellishMap(mapResult: String): Await<Boolean> {
        // The raw string is wrapped in CombineImageBase64Data before serializing, so the body key
        // comes from that class's field name rather than from this parameter.
        val parseData = Gson().toJson(CombineImageBase64Data(mapResult))
        return RxHttp.postJson("/api/map/embellish ")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 地图-原始地图 (base64 PNG)
     */
    fun getOriginalMap(): Await<String> {
        // The reply's data is taken as one String, which the doc comment describes as a base64
        // PNG; any decoding is left to the caller.
        return RxHttp.postJson("/api/map/base64map")
            .asResponse<String>()
    }

    /**
     * 地图-区域编辑
     */
    fun postEditArea(virtualAreaData: VirtualAreaData): Await<Boolean> {
        val parseData = Gson().toJson(virtualAreaData)
        return RxHttp.postJson("/api/map/virtual-area/batch-edit ")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 机器人信息-U盘列表
     */
    fun getUsbDiskList(): Await<USBUpgradeInfoData> {
        return RxHttp.get("/api/update/disk/list")
            .asResponse<USBUpgradeInfoData>()
    }

    /**
     * 机器人信息-升级包安装
     */
    fun installFromUsbDisk(upgradeInstallFileData: UpgradeInstallFileData): Await<Boolean> {
        // Progress is read with getInstallProcess, which posts the same UpgradeInstallFileData
        // shape to the sibling install-process path.
        val parseData = Gson().toJson(upgradeInstallFileData)
        return RxHttp.postJson("/api/update/disk/install")
            .addAll(parseData)
            .asResponse<Boolean>()
    }

    /**
     * 机器人信息-获取升级进度
     */
    fun getInstallProcess(upgradeInstallFileData: UpgradeInstallFileData): Await<InstallProcessData> {
        val parseData = Gson().toJson(upgradeInstallFileData)
        return RxHttp.postJson("/api/update/disk/install-process")
            .addAll(parseData)
            .asResponse<InstallProcessData>()
    }

    /**
     * 机器人信息-获取导出日志进度
     */
    fun getLogExportProcess(type: String): Await<LogExportProcessData> {
        // On a GET, add appends type as a query parameter rather than a body field.
        return RxHttp.get("/api/log/export-process")
            .add("type", type)
            .asResponse<LogExportProcessData>()
    }

    /**
     * 机器人信息-获取当前版本信息
     */
    fun getCurrentVersion(): Await<AMRVersion> {
        return RxHttp.get("/api/update/current-version")
            .asResponse<AMRVersion>()
    }

    /**
     * 机器人信息-系统重启
     */
    fun restartSystem(rebootData: RebootData): Await<Boolean> {
        val parseData = Gson().toJson(rebootData)
        return RxHttp.postJson("/api/settings/reboot")
            .addAll(parseData)
            .asResponse<Boolean>()
    }


    /**
     * 日志管理-获取USB列表
     */
    fun getUsbDriveList(): Await<LogExportListData> {
        return RxHttp.get("/api/log/disk-info")
            .asResponse<LogExportListData>()
    }

    /**
     * 日志管理-写入USB
     */
    fun uploadLogToUSB(files: List<File>, path: String): Await<UploadResponseData> {
        // postForm with addFiles builds a multipart form in which each file is a separate part
        // under the same key "file", sent alongside a plain path field.
        return RxHttp.postForm("/api/log/export-app-log")
            .addFiles("file", files)
            .add("path", path)
            .asResponse<UploadResponseData>()
    }

    /**
     * 日志管理-导出机器人日志到USB
     */
    fun exportRobotLogToUSB(robotLogExportData: RobotLogExportData): Await<UploadResponseData> {
        // Unlike uploadLogToUSB, which sends files from the device, this posts only a JSON
        // description and gets the same UploadResponseData type back.
        val parseData = Gson().toJson(robotLogExportData)
        return RxHttp.postJson("/api/log/export-robot-log")
            .addAll(parseData)
            .asResponse<UploadResponseData>()
    }

    /**
     * 设置语言
     */
    fun setLanguage(languageData: LanguageData): Await<Boolean> {
        // The serialized LanguageData becomes the body's top-level fields, as in the other JSON
        // posts.
        val parseData = Gson().toJson(languageData)
        return RxHttp.postJson("/api/settings/language")
            .addAll(parseData)
            .asResponse<Boolean>()
    }
}
