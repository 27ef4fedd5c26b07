package cmsviewholder

import android.view.View
import android.widget.TextView
import app.navigation.ProductBrandNavigator
import cmsdata.CmsSearchItem
import androidx.compose.ui.platform.ComposeView
import cms.membercard.MemberCardView
import com.torlanix.cms.views.CmsReservationView
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import app.cms.productcard.CmsProductViewHolderBase

/** CMS page rows whose layout is fixed: binding a module leaves them as inflated. */
abstract class CmsStaticViewHolder(itemView: View) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {}
}

/** The staff board footer (type 15). */
class CmsIxroRixFooterViewHolder(itemView: View, val listener: Any?) : CmsStaticViewHolder(itemView)

/** The search bar module (type 17): shows the module's placeholder; a tap opens the search page. */
class CmsSearchViewHolder(itemView: View, val listener: Any?) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {
        val info = (cmsData as CmsSearchItem).attributes.searchInfo
        info?.searchPlaceholder?.takeIf { it.isNotEmpty() }?.let { (itemView as TextView).text = it }
        itemView.setOnClickListener { ProductBrandNavigator.navigateToSearchPage(it.context, info?.shippingType) }
    }
}

/** The catering reservation module (type 19): a tap opens the shop's reservation page. */
class CmsReservationViewHolder(itemView: View) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {
        (itemView as CmsReservationView).reservationLink = (cmsData as CateringReservation).reservationLink
    }
}

/** The member card module (type 21): the member's card (MemberCardView) once its data has come. */
class CmsMemberCardViewHolder(itemView: View) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {
        val card = cmsData as? CmsMemberCard ?: return
        (itemView as ComposeView).setContent { MemberCardView(card) }
    }
}
