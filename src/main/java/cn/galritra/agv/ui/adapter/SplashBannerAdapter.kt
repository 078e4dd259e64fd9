/*
 * Banner adapter whose pages are drawable resource ids. Each page inflates the same layout and
 * sets the id on banner_img, and binding is skipped when the holder or the data is null.
 */
package cn.galritra.agv.ui.adapter

import cn.galritra.agv.R

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SplashBannerAdapter : BaseBannerAdapter<Int>() {
    override fun bindData(
        holder: BaseViewHolder<Int>?,
        data: Int?,
        position: Int,
        pageSize: Int
    ) {
        holder?.also { viewHolder ->
            data?.let {
                viewHolder.setImageResource(R.id.banner_img, it)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_splach_banner
    }


}
