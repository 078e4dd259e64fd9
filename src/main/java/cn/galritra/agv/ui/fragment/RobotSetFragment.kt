/*
 * Builds the robot settings screen as a fragment whose only job is navigation: the initView
 * override wires eight rows of the generated view binding so that clicking a row passes the
 * matching activity class to toStartActivity. The fragment keeps no state of its own and makes no
 * use of TestViewModel here.
 */
package cn.galritra.agv.ui.fragment

import android.os.Bundle
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.FragmentRobotSetBinding
import cn.galritra.agv.ui.activity.AdvancedSetActivity
import cn.galritra.agv.ui.activity.BuildMapActivity
import cn.galritra.agv.ui.activity.DeploymentRouteActivity
import cn.galritra.agv.ui.activity.EmbellishMapActivity
import cn.galritra.agv.ui.activity.LogExportActivity
import cn.galritra.agv.ui.activity.MapAreaActivity
import cn.galritra.agv.ui.activity.MapManagementActivity
import cn.galritra.agv.ui.activity.VersionUpgradeActivity
import cn.galritra.agv.ui.viewmodel.TestViewModel
import cn.galritra.baseframe.ext.toStartActivity

class RobotSetFragment : BaseFragment<TestViewModel, FragmentRobotSetBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Each settings entry is one binding item plus one listener line, so a new entry needs a
        // view in the layout and a matching line here.
        mBind.itemRobotMap.setLayoutClickListener { toStartActivity(BuildMapActivity::class.java) }

        mBind.itemRobotMapManagement.setLayoutClickListener {toStartActivity(MapManagementActivity::class.java)  }
        mBind.itemRobotDeploymentRoute.setLayoutClickListener {toStartActivity(DeploymentRouteActivity::class.java)  }
        mBind.itemRobotEmbellishMap.setLayoutClickListener {toStartActivity(EmbellishMapActivity::class.java)  }
        mBind.itemRobotArea.setLayoutClickListener {toStartActivity(MapAreaActivity::class.java)  }
        mBind.itemRobotFirmware.setLayoutClickListener {toStartActivity(VersionUpgradeActivity::class.java)  }
        mBind.itemRobotAdvancedSet.setLayoutClickListener {toStartActivity(AdvancedSetActivity::class.java)  }
        mBind.itemRobotLogExport.setLayoutClickListener {toStartActivity(LogExportActivity::class.java)  }
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle; any future parameters belong in it, because Android
         * restores fragment arguments when it recreates a fragment, whereas constructor parameters
         * would be lost.
         */
        fun newInstance(): RobotSetFragment {
            val args = Bundle()
            val fragment = RobotSetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
