/*
 * Shows paged list data in one column: pull-to-refresh asks the view model for the first page and
 * load-more asks for the next. Each page the view model publishes either replaces or extends the
 * adapter's items.
 */
package cn.galritra.agv.ui.fragment

import android.os.Bundle
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.LayoutListBinding
import cn.galritra.agv.ui.viewmodel.ListViewModel
import cn.galritra.baseframe.ext.grid
import cn.galritra.baseframe.ext.loadMore
import cn.galritra.baseframe.ext.refresh
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list page of the test screen: the pages ListViewModel loads, with pull-to-refresh and load-more.
 */
class ListFragment : BaseFragment<ListViewModel, LayoutListBinding>() {

    private val listAdapter = object : BaseQuickAdapter<Any, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            // Items arrive as JSON objects; the title is shown when there is one.
            holder.setText(android.R.id.text1, ((item as? Map<*, *>)?.get("title") ?: item).toString())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.listRecyclerView.grid(1).adapter = listAdapter
        mBind.listSmartRefresh.refresh { mViewModel.getList(true) }
        mBind.listSmartRefresh.loadMore { mViewModel.getList(false) }
        mViewModel.listData.observe(viewLifecycleOwner) {
            // A refresh page replaces the list; any other page is added after what is already
            // shown.
            if (it.isRefresh) listAdapter.setList(it.getPageData()) else listAdapter.addData(it.getPageData())
            mBind.listSmartRefresh.finishRefresh()
            // Both finish calls run whatever the load was; the third argument marks no more data,
            // so load-more stops once hasMore is false.
            mBind.listSmartRefresh.finishLoadMore(0, true, !it.hasMore())
        }
        // The first load runs as a refresh, so its page replaces the empty list.
        mViewModel.getList(true, loadingXml = true)
    }
}
