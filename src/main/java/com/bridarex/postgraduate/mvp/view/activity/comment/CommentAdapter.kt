/*
 * Binds one forum post row to an item view, filling title, author nickname, star level, view
 * count, update time and a circular avatar. It also shows the first of the post's comma-separated
 * cover pictures, or hides the cover when there is none. If the holder or the row is null, nothing
 * is bound.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.content.Context

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.R
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.utils.FastUtils

class CommentAdapter(context: Context?, layoutId: Int) : RCommonAdapter<BBSlistResBean.RowsEntity>(context, layoutId) {
    override fun convert(holder: com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder?, t: BBSlistResBean.RowsEntity?, position: Int) {
        if (t != null) {
            if (holder != null) {
                holder.setText(R.id.tv_title, t.getBBSTitle())

                holder.setText(com.bridarex.postgraduate.R.id.tv_authName, t.nickName)
                // Each label is joined in front of its value, so a starLevel of 5 shows as "关注5".
                holder.setText(com.bridarex.postgraduate.R.id.tv_follow_number, "关注"+ t.starLevel)
                holder.setText(com.bridarex.postgraduate.R.id.tv_readNumber, "阅读量"+ t.views)
                holder.setText(com.bridarex.postgraduate.R.id.tv_time, t.updateTime + "发布")
                holder.setCircleImageUrl(R.id.image_avatar, t.headPic)

                // Visibility is set in both branches because item views are reused. Without the
                // else branch, a recycled view could keep showing the previous row's cover image.
                val split = FastUtils.splitSign(t.topPic, ",")
                if (split != null && split.size > 0) {
                    holder.setVisible(com.bridarex.postgraduate.R.id.iv_icon, true)
                    holder.setImageUrl(com.bridarex.postgraduate.R.id.iv_icon, split[0])
                } else {
                    holder.setVisible(com.bridarex.postgraduate.R.id.iv_icon, false)

                }
            }
        }
    }

}
