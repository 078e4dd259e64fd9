/*
 * Runs the main screen, a pager of fragments that changes pages only through the bottom
 * navigation, and logs device details once at startup. initView turns on dark mode, logs the app
 * version, the device, the Android release and the first non-loopback IPv4 address, then wires the
 * pager to the navigation. Swiping is off, so item selection is the only way to move between
 * pages.
 */
package cn.galritra.agv.ui.activity

import android.os.Bundle
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseAPPActivity
import cn.galritra.agv.databinding.ActivityAmrMainBinding
import cn.galritra.agv.ui.adapter.AMRMainFragmentAdapter
import cn.galritra.agv.ui.viewmodel.TestViewModel
import cn.galritra.baseframe.ext.getAppVersion
import cn.galritra.baseframe.ext.darkMode
import cn.galritra.baseframe.util.Logger
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

class AMRMainActivity : BaseAPPActivity<TestViewModel, ActivityAmrMainBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        darkMode(this, true)
        initPrintLog()
        mBind.amrMainViewPager.apply {
            adapter = AMRMainFragmentAdapter(this@AMRMainActivity)
            // The adapter was assigned on the line above, so the assertion holds. A limit equal to
            // the page count keeps every page alive once built, so switching tabs does not
            // recreate fragments.
            offscreenPageLimit = adapter!!.itemCount
            isUserInputEnabled = false
        }
        mBind.amrMainNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                // Passing false jumps straight to the page with no scroll animation.
                R.id.nv_amr_main_home -> mBind.amrMainViewPager.setCurrentItem(AMRMainFragmentAdapter.PAGE_HOME, false)
                R.id.nv_amr_main_setting -> mBind.amrMainViewPager.setCurrentItem(AMRMainFragmentAdapter.PAGE_SET, false)
            }
            // Returning true marks the tapped item as selected, even for an id that matches
            // neither branch.
            true
        }
    }

    private fun initPrintLog() {
        Logger.i(
            """
            App Version: ${getAppVersion(this)}
            Device Manufacturer: ${android.os.Build.MANUFACTURER}
            Device Model: ${android.os.Build.MODEL}
            Android Version: ${android.os.Build.VERSION.RELEASE}
            Network IP: ${getLocalIpAddress()}
        """.trimIndent()
        )
    }

    /**
     * Walks every interface and each of its addresses in order and returns the first IPv4 address
     * that is not loopback. Any exception is logged, and "Unknown" is returned both then and when
     * no such address is found.
     */
    private fun getLocalIpAddress(): String {
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = interfaces.nextElement()
                val addresses: Enumeration<InetAddress> = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address: InetAddress = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("Error getting IP Address", e)
        }
        return "Unknown"
    }

    override fun showToolBar(): Boolean = false
}
