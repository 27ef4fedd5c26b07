/*
 * Supplies a fallback tier description whose every text field is empty. A collector waiting for a
 * description still receives exactly one value instead of none.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.MemberTierCalculateDescriptionData
import kotlinx.coroutines.flow.FlowCollector

/** BrivaNorViewModelV3.getVipMemberSettings 取等級說明失敗時用：組出空白的預設等級說明並 emit。 */
internal class MemberTierDescriptionCoroutine(
    private val collector: FlowCollector<MemberTierCalculateDescription?>
) {
    suspend fun run() {
        val description = MemberTierCalculateDescription(
            "",
            "",
            MemberTierCalculateDescriptionData("")
        )
        // The collector's type allows null, but this path always emits a non-null object.
        collector.emit(description)
    }
}
