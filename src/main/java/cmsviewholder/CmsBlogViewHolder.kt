package cmsviewholder

import android.view.View
import android.widget.TextView
import app.cms.CmsAdapter
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsBlogItem

/** A blog module of a CMS page (type 8): the post's title; a tap hands the post to [clickListener]. */
class CmsBlogViewHolder(
    itemView: View,
    val clickListener: CmsAdapter.BlogClickListener,
    val listener: CmsAdapter.BlogViewListener,
) : CmsProductViewHolderBase(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.cms_blog_title)

    override fun bind(cmsData: Any) {
        val blog = cmsData as CmsBlogItem
        titleView.text = blog.post.title
        itemView.setOnClickListener { clickListener.onBlogClick(blog) }
    }
}
