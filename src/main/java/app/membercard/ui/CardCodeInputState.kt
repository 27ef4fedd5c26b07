package app.membercard.ui

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

/** How the shop checks a card code for one operation, and the extra columns it asks for. */
data class CardCodeInputState(
    val operationType: MembershipCardOperationType,
    val ruleType: MembershipCardOperationValidateRule,
    val ruleTypeValue: String,
    val operationHint: String,
    val enablePointsTransferPopup: Boolean,
    val customColumnStates: List<CustomColumnState>,
) {
    data class CustomColumnState(val columnName: String?, val defaultValue: String?)
}
