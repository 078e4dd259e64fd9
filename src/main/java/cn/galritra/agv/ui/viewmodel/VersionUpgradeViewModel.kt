/*
 * Drives upgrades of the robot from USB storage, plus version lookup and system reboot. Each
 * public method starts a request through rxHttpRequest, awaits the matching RobotConnectRepository
 * call, and stores the result in its own MutableLiveData for observers. Installing and progress
 * queries take the same UpgradeInstallFileData, so the caller passes the chosen file to both.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.response.AMRVersion
import cn.galritra.agv.data.response.InstallProcessData
import cn.galritra.agv.data.response.RebootData
import cn.galritra.agv.data.response.USBUpgradeInfoData
import cn.galritra.agv.data.response.UpgradeInstallFileData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

/**
 * 版本升级相关
 */
class VersionUpgradeViewModel : BaseViewModel() {


    /**
     * Holds the latest USB disk listing; it is replaced on every successful getUSBDiskList call.
     */
    var usbUpgradeInfoData = MutableLiveData<USBUpgradeInfoData>()
    var installFromUsbData = MutableLiveData<Boolean>()
    var installProcessData = MutableLiveData<InstallProcessData>()
    var amrVersionData = MutableLiveData<AMRVersion>()
    var restartSystemData = MutableLiveData<Boolean>()
    /**
     * Nothing here assigns it, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upgradeInstallFileData: UpgradeInstallFileData

    /**
     * 获取USB外接设备中的涉及升级文件夹信息
     */
    fun getUSBDiskList() {
        rxHttpRequest {
            // Only this request sets loadingType to 1; every other request here uses 0.
            loadingType = 1
            requestCode = "/api/update/disk/list"
            onRequest = {
                usbUpgradeInfoData.value = RobotConnectRepository.getUsbDiskList().await()
            }
        }
    }

    /**
     * 读取USB安装指定版本的文件
     */
    fun installFromUsb(upgradeInstallFileData: UpgradeInstallFileData) {
        rxHttpRequest {
            loadingType = 0
            requestCode = "/api/update/disk/install"
            // Assigning value goes through LiveData setValue, which must run on the main thread,
            // so this block relies on that.
            onRequest = {
                installFromUsbData.value = RobotConnectRepository.installFromUsbDisk(upgradeInstallFileData).await()
            }
        }
    }

    /**
     * 获取读取USB版本安装进度
     */
    fun getInstallProcess(upgradeInstallFileData: UpgradeInstallFileData) {
        rxHttpRequest {
            loadingType = 0
            requestCode = "/api/update/disk/install-process"
            // Each call fetches progress once, so repeated updates need repeated calls with the
            // same file data.
            onRequest = {
                installProcessData.value = RobotConnectRepository.getInstallProcess(upgradeInstallFileData).await()
            }
        }
    }

    /**
     * 获取当前版本
     */
    fun getCurrentVersion() {
        rxHttpRequest {
            loadingType = 0
            requestCode = "/api/update/current-version"
            onRequest = {
                amrVersionData.value = RobotConnectRepository.getCurrentVersion().await()
            }
        }
    }

    /**
     * 重启系统
     */
    fun postRestartSystem(rebootData: RebootData) {
        rxHttpRequest {
            loadingType = 0
            requestCode = "/api/settings/reboot"
            // The reboot result is only stored; reacting to it is left to observers of
            // restartSystemData.
            onRequest = {
                restartSystemData.value = RobotConnectRepository.restartSystem(rebootData).await()
            }
        }
    }
}
