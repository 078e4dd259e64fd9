/*
 * Lists maps in a pull-to-refresh grid and reloads it after map actions finish. Requests go
 * through MapManagementViewModel.getMapList with a PageData of the fixed page size and
 * currentPage. Every result arrives through the mapInfoDataList observer, which hands the list to
 * the adapter and ends any running refresh or load-more animation. The delete, apply and update
 * result observers show a toast with the outcome. On success they also reset currentPage to 1 and
 * request again, so the list reflects the change. The adapter is given the same view model
 * instance the activity uses.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.data.request.PageData
import cn.galritra.agv.databinding.ActivityMapManagementBinding
import cn.galritra.agv.ui.adapter.MapManagementAdapter
import cn.galritra.agv.ui.viewmodel.MapManagementViewModel
import cn.galritra.baseframe.ext.divider
import cn.galritra.baseframe.ext.getColorExt
import cn.galritra.baseframe.ext.grid
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.ext.loadMore
import cn.galritra.baseframe.ext.refresh
import cn.galritra.baseframe.util.decoration.DividerOrientation

import com.hjq.toast.ToastUtils

/**
 * @desc: 地图管理
 */
class MapManagementActivity : BaseActivity<MapManagementViewModel, ActivityMapManagementBinding>() {

    /**
     * Built lazily on first access inside initView, when mViewModel is already available to pass
     * in.
     */
    private val mapManagementAdapter: MapManagementAdapter by lazy {
        MapManagementAdapter(mViewModel)
    }

    // 当前页码，基于1
    private var currentPage = 1
    // 每页数据量
    private val pageSize = 99

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏透明和间距处理
        immersive(Color.WHITE, true)

        // 返回按钮扩大点击区域
        expand(mBind.ivMapManagementBack, 50, 50)
        // 返回按钮
        mBind.ivMapManagementBack.setOnClickListener {
            finish()
        }

        // 地图列表
        mBind.smartRefreshMapList.apply {
            setEnableRefresh(true)
            // Load-more is switched off here, so the loadMore callback below only runs if it is
            // enabled again.
            setEnableLoadMore(false)
        }
        mBind.recyclerViewMapList.apply {
            // 单列表格显示
            grid(1)
            // 添加分割线
            divider {
                setColor(getColorExt(R.color.colorFFF5F5F5))
                setDivider(resources.getDimensionPixelSize(R.dimen.dp_16))
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            adapter = mapManagementAdapter
        }
        // 下拉刷新
        mBind.smartRefreshMapList.refresh {
            // 置为初始页
            currentPage = 1
            // Page numbers start at 1, and PageData takes the size first and then the page, e.g.
            // PageData(99, 1).
            mViewModel.getMapList(PageData(pageSize, currentPage))
        }
        // 加载更多
        mBind.smartRefreshMapList.loadMore {
            currentPage += 1
            mViewModel.getMapList(PageData(pageSize, currentPage))
        }
        // 先加载一次
        mViewModel.getMapList(PageData(pageSize, currentPage))

        // 观察地图列表
        mViewModel.mapInfoDataList.observe(this) {
            // The emitted list is given to the adapter whole and the view is redrawn. Both finish
            // calls run whichever gesture started the request, so neither spinner stays stuck.
            mapManagementAdapter.setList(it)
            mapManagementAdapter.notifyDataSetChanged()
            mBind.smartRefreshMapList.finishRefresh()
            mBind.smartRefreshMapList.finishLoadMore()
        }
        // 观察删除结果
        mViewModel.deleteMapBoolean.observe(this) {
            // A false result only shows the failure toast and leaves the list as it was.
            if (it) {
                ToastUtils.show(getString(R.string.delete_success))
                // 刷新列表
                currentPage = 1
                mViewModel.getMapList(PageData(pageSize, currentPage))
            } else {
                ToastUtils.show(getString(R.string.delete_failure))
            }
        }
        // 观察应用结果
        mViewModel.applyMapBoolean.observe(this) {
            if (it) {
                ToastUtils.show(getString(R.string.apply_success))
                // 刷新列表
                currentPage = 1
                mViewModel.getMapList(PageData(pageSize, currentPage))
            } else {
                ToastUtils.show(getString(R.string.apply_failure))
            }
        }
        // 观察修改结果
        mViewModel.updateMapBoolean.observe(this) {
            if (it) {
                ToastUtils.show(getString(R.string.modify_success))
                // 刷新列表
                currentPage = 1
                mViewModel.getMapList(PageData(pageSize, currentPage))
            } else {
                ToastUtils.show(getString(R.string.modify_failure))
            }
        }
    }

    // 不显示默认的标题栏
    override fun showToolBar(): Boolean {
        return false
    }
}
