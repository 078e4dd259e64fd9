/*
 * Shows the robots found on the network in a two-column grid and animates a "searching" label
 * while the list is fetched. initView wires the help link and pull-to-refresh, then observes the
 * view model's listData, drops null and duplicate entries, and switches between the empty
 * placeholder and the grid. A runnable on the main looper reposts itself every 500 ms to cycle the
 * dots until onDestroyView removes it.
 */
package cn.galritra.agv.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.FragmentAmrMainHomeBinding
import cn.galritra.agv.ui.activity.HowToDiscoverRobotsActivity
import cn.galritra.agv.ui.adapter.DiscoverRobotsAdapter
import cn.galritra.agv.ui.viewmodel.DiscoverRobotsViewModel
import cn.galritra.baseframe.ext.getColorExt
import cn.galritra.baseframe.ext.getStringExt
import cn.galritra.baseframe.ext.grid
import cn.galritra.baseframe.ext.divider
import cn.galritra.baseframe.util.decoration.DividerOrientation

class AMRMainHomeFragment : BaseFragment<DiscoverRobotsViewModel, FragmentAmrMainHomeBinding>() {

    /**
     * 发现机器人适配器
     */
    private val discoverRobotsAdapter: DiscoverRobotsAdapter by lazy {
        DiscoverRobotsAdapter()
    }

    /**
     * Cycles 0,1,2,3 and back to 0, since (3 + 1) % (maxDotCount + 1) wraps to 0, so the label
     * shows no dots, then one, two and three.
     */
    private var dotCount = 0
    private val maxDotCount = 3
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            dotCount = (dotCount + 1) % (maxDotCount + 1) // 控制点的数量，0~3
            val dots = ".".repeat(dotCount)
            mBind.tvSearchFor.text = "${getStringExt(R.string.searching)}$dots"
            // 继续调度动画更新
            handler.postDelayed(this, 500) // 每500毫秒更新一次动画
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //未发现,如何搜索到机器人
        mBind.tvRobotCannotBeFound.setOnClickListener {
            startActivity(Intent(context, HowToDiscoverRobotsActivity::class.java))
        }
        // 获取 `DisplayMetrics`
        val displayMetrics: DisplayMetrics = resources.displayMetrics

        // 获取屏幕宽度（像素）
        val widthPixels: Int = displayMetrics.widthPixels

        // 获取屏幕高度（像素）
        val heightPixels: Int = displayMetrics.heightPixels

        // 获取密度
        val density: Float = displayMetrics.density
        // Screen width in dp, for example 1080 px at density 2.75 gives about 392.7.
        val dp = widthPixels / density
        mBind.tvTestDp.text = "DP: $dp"

        mBind.smartRefreshAmrDiscoverRobot.setEnableRefresh(true) //是否启用下拉刷新功能
        mBind.smartRefreshAmrDiscoverRobot.setEnableLoadMore(false) //是否启用加载更多功能
        mBind.smartRefreshAmrDiscoverRobot.setOnRefreshListener {
            mViewModel.getRobotList()
            // Ends the pull indicator right after the request is sent; the observer calls
            // finishRefresh again when a list arrives.
            mBind.smartRefreshAmrDiscoverRobot.finishRefresh()
        }

        mBind.recyclerViewAmrDiscoverRobot.run {
            grid(2)
            divider {
                setColor(getColorExt(R.color.colorFFF2F3F5))
                setDivider(resources.getDimensionPixelSize(R.dimen.dp_16))
                setIncludeVisible(true)
                orientation = DividerOrientation.GRID
            }
            adapter = discoverRobotsAdapter
        }

        mViewModel.getRobotList()
        // One post is enough, because the runnable queues itself again each time it runs.
        handler.post(runnable);
        //已发现机器人
        mViewModel.listData.observe(viewLifecycleOwner) { list ->
            val result = list.orEmpty().filterNotNull()
            // A null list and a list holding only nulls both count as empty here and show the
            // placeholder.
            if (result.isEmpty()) {
                mBind.linNoData.visibility = View.VISIBLE
                mBind.smartRefreshAmrDiscoverRobot.visibility = View.GONE
                mBind.smartRefreshAmrDiscoverRobot.finishRefresh()
            } else {
                // Keeps the first robot for each ipAddress, because add returns false for an
                // address already seen; for example [A(ip1), B(ip2), C(ip1)] becomes [A, B].
                val seen = mutableSetOf<Any?>()
                val distinctList = result.filter { seen.add(it.ipAddress) }

                // List equality compares element by element, so an unchanged result does not reset
                // the adapter.
                if (distinctList != discoverRobotsAdapter.data) {
                    discoverRobotsAdapter.setList(distinctList)
                }

                mBind.linNoData.visibility = View.GONE
                mBind.smartRefreshAmrDiscoverRobot.visibility = View.VISIBLE
                mBind.smartRefreshAmrDiscoverRobot.finishRefresh()
            }
        }
        mViewModel.startFetchingRobotList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the self-reposting runnable with the view it updates; initView posts it again for
        // a recreated view.
        handler.removeCallbacks(runnable)
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle.
         */
        fun newInstance(): AMRMainHomeFragment {
            val args = Bundle()
            val fragment = AMRMainHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
