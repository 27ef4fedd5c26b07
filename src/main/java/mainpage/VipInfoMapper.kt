package mainpage

import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import io.reactivex.functions.Function

/** The VIP member's data (empty when the answer has none). */
object VipInfoMapper : Function<VipMemberDataRoot, VipMemberData> {
    override fun apply(root: VipMemberDataRoot): VipMemberData = root.datum ?: VipMemberData()
}
