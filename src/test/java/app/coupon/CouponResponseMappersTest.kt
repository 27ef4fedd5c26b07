/*
 * Checks two coupon response mappers. ECouponDetailSlaveMapper, built with a member's slave id,
 * turns a detail response into its ECouponDetail stamped with that id. CollectCouponResultChecker
 * passes a collect result through unchanged. Only ReturnCode API0001 with the needed body counts
 * as success. Other codes raise the matching exception, carrying the server's message where one
 * was sent.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CouponResponseMappersTest {

    @Test
    fun detailIsStampedWithTheMembersSlaveId() {
        // The detail's Id comes from the response, while SlaveId is taken from the mapper's
        // constructor argument.
        val detail = ECouponDetailSlaveMapper(77L)
            .apply(ECouponIncludeDetail(ReturnCode = "API0001", ECouponDetail = ECouponDetail(Id = 5)))

        assertEquals(5L, detail.Id)
        assertEquals(77L, detail.SlaveId)
    }

    @Test
    fun detailFailuresTellEmptyFromServerMessage() {
        val empty = assertThrows(GetCouponDetailException::class.java) {
            ECouponDetailSlaveMapper(1L).apply(ECouponIncludeDetail(ReturnCode = "API0009"))
        }
        // API0009 is reported as Reason.EMPTY rather than through a server message.
        assertEquals(GetCouponDetailException.Reason.EMPTY, empty.reason)

        val refused = assertThrows(GetCouponDetailException::class.java) {
            ECouponDetailSlaveMapper(1L).apply(ECouponIncludeDetail(ReturnCode = "API0002", Message = "活動已結束"))
        }
        // For other failure codes the response's Message becomes the exception message unchanged.
        assertEquals("活動已結束", refused.message)

        // success without a body is a failure too
        assertThrows(GetCouponDetailException::class.java) {
            ECouponDetailSlaveMapper(1L).apply(ECouponIncludeDetail(ReturnCode = "API0001"))
        }
    }

    @Test
    fun collectResultPassesOnlyOnSuccess() {
        val ok = MemberCouponSetupReturnData(returnCode = "API0001")
        // On success the same value comes back, compared here by equality.
        assertEquals(ok, CollectCouponResultChecker.apply(ok))

        val refused = assertThrows(CollectCouponException::class.java) {
            // The collect response names its fields returnCode and message in lower case, unlike
            // the detail response's ReturnCode and Message.
            CollectCouponResultChecker.apply(MemberCouponSetupReturnData(returnCode = "API0002", message = "已領取"))
        }
        assertEquals("已領取", refused.message)
        // no answer at all is a failed collect, not a crash
        assertThrows(CollectCouponException::class.java) { CollectCouponResultChecker.apply(null) }
    }
}
