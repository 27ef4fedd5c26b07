/*
 * Builds a bare row holding the title and notice TextViews the view holder looks up. It binds
 * member-info data with a given VIP status and returns the notice view. The test narrows the
 * shop's member features to MemberModule before binding.
 */
package app.brivanor.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfig
import app.config.MemberFeature
import app.memberzoneitem.BrivaNorItemData
import com.torlanix.data.model.brivanor.VipMember
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member-data row asks the member to complete the data until the status reaches the shop's minimum. */
@RunWith(RobolectricTestRunner::class)
class MemberInfoRowTest {
    private fun notice(status: String): TextView {
        val context = RuntimeEnvironment.getApplication()
        val row = LinearLayout(context).apply {
            addView(TextView(context).apply { id = R.id.brivanor_item_title })
            addView(TextView(context).apply { id = R.id.brivanor_item_notice })
        }
        val data = BrivaNorItemData(BrivaNorItemData.ItemType.MemberInfo).apply {
            vipRoot = VipMemberDataRoot(datum = VipMemberData(vipMember = VipMember(statusTypeDef = status)))
        }
        BrivaNorItemViewHolder(row).bind(data, 0)
        return row.findViewById(R.id.brivanor_item_notice)
    }

    @Test
    fun storeMemberMustCompleteDataWhereTheShopRunsTheVipModule() {
        // AppConfig.memberFeatures is shared state; clearing it first leaves MemberModule as the
        // only feature for this test.
        AppConfig.memberFeatures.apply { clear(); add(MemberFeature.MemberModule) }

        val storeMember = notice("LocationVip")
        assertEquals(View.VISIBLE, storeMember.visibility)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.brivanor_not_completed), storeMember.text.toString())
        // With the same features, status "vip" leaves the notice gone, so the notice turns on the
        // status value alone.
        assertEquals(View.GONE, notice("vip").visibility)
    }
}
