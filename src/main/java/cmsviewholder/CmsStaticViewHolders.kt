package cmsviewholder

import android.view.View
import app.cms.productcard.CmsProductViewHolderBase

/** CMS page rows whose layout is fixed: binding a module leaves them as inflated. */
abstract class CmsStaticViewHolder(itemView: View) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {}
}

/** The staff board footer (type 15). */
class CmsIxroRixFooterViewHolder(itemView: View, val listener: Any?) : CmsStaticViewHolder(itemView)

/** The search bar module (type 17). */
class CmsSearchViewHolder(itemView: View, val listener: Any?) : CmsStaticViewHolder(itemView)

/** The reservation module (type 19). */
class CmsReservationViewHolder(itemView: View) : CmsStaticViewHolder(itemView)

/** The member card module (type 21). */
class CmsMemberCardViewHolder(itemView: View) : CmsStaticViewHolder(itemView)
