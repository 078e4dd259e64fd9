/*
 * Chainable list setup: each function configures the RecyclerView or SmartRefreshLayout it extends
 * and returns that same receiver, so grid, divider, refresh and loadMore can follow one another in
 * a single expression.
 */
package cn.galritra.baseframe.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galritra.baseframe.util.decoration.DefaultDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // The block configures the decoration before it is added, so it is added with its final
    // settings.
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

fun SmartRefreshLayout.refresh(onRefresh: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener { onRefresh() }
    return this
}

fun SmartRefreshLayout.loadMore(onLoadMore: () -> Unit): SmartRefreshLayout {
    setOnLoadMoreListener { onLoadMore() }
    return this
}
