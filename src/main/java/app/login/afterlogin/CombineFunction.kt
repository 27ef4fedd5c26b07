/*
 * Joins the results of eight upstream RxJava sources into a single call to a
 * VipLoginSuccessHandler. The handler's return value becomes the combined emission.
 */
package app.login.afterlogin

import com.torlanix.data.model.ecoupon.ECouponFirstDownloadByAutoResponse
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.referee.RefereeInsert
import com.apollographql.apollo.api.Response as QueryResponse
import com.torlanix.graphql.api.FavoriteListQuery
import io.reactivex.functions.Function8

internal class CombineFunction(
    private val function: VipLoginSuccessHandler
) : Function8<
        VipMemberDataRoot?,
        String,
        QueryResponse<*>?,
        VIPMemberDisplaySettings?,
        ECouponFirstDownloadByAutoResponse?,
        PhpCouponFirstDownloadByAutoResponse?,
        MemberRegisterPresent?,
        RefereeInsert?,
        Any?> {

    override fun apply(
        t1: VipMemberDataRoot?,
        t2: String,
        t3: QueryResponse<*>?,
        t4: VIPMemberDisplaySettings?,
        t5: ECouponFirstDownloadByAutoResponse?,
        t6: PhpCouponFirstDownloadByAutoResponse?,
        t7: MemberRegisterPresent?, // 讀取註冊禮物
        t8: RefereeInsert? // 讀取員工推薦碼狀態
    ): Any {
        // t3 is cast without a check to a favorite-list response. Every other nullable argument is
        // forced with !!, so a null from any of those seven sources throws NullPointerException
        // inside the stream instead of reaching the handler.
        @Suppress("UNCHECKED_CAST")
        return function(t1!!, t2, t3 as QueryResponse<FavoriteListQuery.Data>, t4!!, t5!!, t6!!, t7!!, t8!!)
    }
}
