/*
 * Holds the member-card screen's state and turns repository calls into one-shot events for the UI.
 * Transfer and unbind run in viewModelScope, show the progress indicator, branch on the returned
 * code, and after a plain success reload cards through refreshCardList. The shop's per-operation
 * settings, read from repo.cardOperationSettings, drive whether operations may run and how the
 * card-code input is built. bindCardByCode reads the card list, so the list must be loaded first
 * or the pending code falls through to dialogEvent.
 */
package app.membercard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.data.model.brivanor.TransferPointData
import logging.CrashLogger
import events.post
import kotlinx.coroutines.launch
import app.ui.observer.HolderLiveData

class MemberCardManagerViewModel(
    val repo: MemberCardManagerRepo
) : ViewModel() {
    /**
     * Same object as repo.
     */
    val repository get() = repo

    // --- LiveData Declarations ---

    val loadingEvent by lazy { HolderLiveData<ShowProgressbarEvent>() }

    /**
     * Transfer and unbind post an empty BindCardResult here for any unexpected return code or
     * thrown error.
     */
    val errorEvent by lazy { HolderLiveData<BindCardResult>() }

    val snackbarEvent by lazy { HolderLiveData<Unit>() }
    val validationEvent by lazy { HolderLiveData<Unit>() }
    val toastEvent by lazy { HolderLiveData<Unit>() }

    val selectedCardEvent by lazy { HolderLiveData<CardCodeEvent>() }

    val cardRefreshEvent by lazy { HolderLiveData<ShowTransferPointSuccessPopupEvent>() }

    val transferSuccessEvent by lazy { HolderLiveData<Unit>() }
    val transferErrorEvent by lazy { HolderLiveData<Unit>() }
    val bindingRequestEvent by lazy { HolderLiveData<BindingEvent>() }
    val dialogEvent by lazy { HolderLiveData<Unit>() }
    val confirmEvent by lazy { HolderLiveData<BindCardFailEvent>() }

    val unbindConfirmEvent by lazy { HolderLiveData<ShowUnbindSuccessPopupEvent>() }
    val unbindSuccessEvent by lazy { HolderLiveData<Unit>() }
    val unbindErrorEvent by lazy { HolderLiveData<Unit>() }

    /**
     * Read by getDefaultCard and bindCardByCode; while its value is null both find no card.
     */
    val cardList by lazy { MutableLiveData<List<MemberCardItem>>() }

    // --- Public Methods ---

    fun refreshCardList(isReady: Boolean = repo.isReady) {
        // The default argument is the current repo.isReady, so a call with no arguments leaves the
        // flag unchanged.
        repo.isReady = isReady
        viewModelScope.launch { getMemberCardDataCoroutine(false, this@MemberCardManagerViewModel) }
    }

    fun getDefaultCard(): MemberCardItem? {
        // Null both when the list is not loaded yet and when no card is active.
        return cardList.value?.firstOrNull { it.isActive }
    }

    fun transferPoint(cardCodeTransferFrom: String, cardCodeTransferTo: String) {
        viewModelScope.launch {
            val isConsumeErrorLog = false

            try {
                // The finally block hides the indicator again on every path, including an
                // exception.
                loadingEvent.postValue(ShowProgressbarEvent(true))
                when (repo.transferPoint(cardCodeTransferFrom, cardCodeTransferTo).returnCode) {
                    TransferPointData.ReturnCode.API0001 -> {
                        transferSuccessEvent.post()
                        // This launches a separate coroutine and returns at once, so the progress
                        // indicator is hidden before the reload finishes.
                        refreshCardList()
                    }
                    TransferPointData.ReturnCode.API0002 -> {
                        transferErrorEvent.post()
                    }
                    else -> {
                        // Any code other than API0001 or API0002 is reported as a generic failure.
                        errorEvent.postValue(BindCardResult())
                    }
                }
            } catch (t: Throwable) {
                if (isConsumeErrorLog) {
                    CrashLogger.log(t)
                }
                errorEvent.postValue(BindCardResult())
            } finally {
                loadingEvent.postValue(ShowProgressbarEvent(false))
            }
        }
    }

    fun unbindMemberCard(card: MemberCardItem) {
        viewModelScope.launch {
            val isConsumeErrorLog = false

            try {
                loadingEvent.postValue(ShowProgressbarEvent(true))
                when (repo.unbindMemberCard(card.membershipCardCode).returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> {
                        // A card that can transfer points gets a popup instead, and the list is
                        // not refreshed on this path.
                        if (card.canTransferPoints) {
                            unbindConfirmEvent.postValue(ShowUnbindSuccessPopupEvent(card))
                        } else {
                            unbindSuccessEvent.post()
                            refreshCardList()
                        }
                    }
                    MemberCardUnbindData.ReturnCode.API0002 -> {
                        unbindErrorEvent.post()
                    }
                    else -> {
                        errorEvent.postValue(BindCardResult())
                    }
                }
            } catch (t: Throwable) {
                if (isConsumeErrorLog) {
                    CrashLogger.log(t)
                }
                errorEvent.postValue(BindCardResult())
            } finally {
                loadingEvent.postValue(ShowProgressbarEvent(false))
            }
        }
    }

    // --- Helpers ---

    // Handles a pending card code from the repository once, then clears it
    fun bindCardByCode() {
        // Nothing is pending, so there is nothing to handle or clear.
        val code = repo.memberCardNo ?: return
        val operationType = MembershipCardOperationType.Binding
        // The Binding state is built only for its popup flag; with no Binding setting it is null
        // and neither event is posted.
        val customColumn = buildCustomColumnState(operationType)
        if (customColumn?.enablePointsTransferPopup == true) {
            // The elvis fires only when takeIf yields null, because let returns Unit. Example:
            // code in the list with canTransferPoints true gives bindingRequestEvent; code
            // missing, or the list not loaded, gives dialogEvent.
            cardList.value?.firstOrNull { it.membershipCardCode == code }
                ?.takeIf { it.canTransferPoints } ?.let {
                    bindingRequestEvent.postValue(BindingEvent(it))
                } ?: run {
                    dialogEvent.post()
            }
        }
        // Cleared on every path past the early return, so a second call does not handle the same
        // code again.
        repo.memberCardNo = null
    }

    /** The shop's setting for one card operation, or null when it has none. */
    fun getOperationSetting(type: MembershipCardOperationType) =
        repo.cardOperationSettings?.data?.firstOrNull { it.operationType == type }

    /** The member's phone, where the [type] verify code goes, as the event's card code; null when the shop has no [type] setting. */
    fun buildOperationState(type: MembershipCardOperationType) =
        getOperationSetting(type)?.let { CardCodeEvent(repo.memberHelper.memberPhoneNumber) }

    /**
     * Null when the shop has no setting for type; missing fields fall back to Unknown, empty
     * strings, false and an empty column list.
     */
    fun buildCustomColumnState(type: MembershipCardOperationType) = repo
        .cardOperationSettings?.data?.firstOrNull { it.operationType == type }
        ?.let { setting ->
            CardCodeInputState(
                operationType = type,
                ruleType = setting.ruleType ?: MembershipCardOperationValidateRule.Unknown,
                ruleTypeValue = setting.ruleTypeValue.orEmpty(),
                operationHint = setting.operationHint.orEmpty(),
                enablePointsTransferPopup = setting.enablePointsTransferPopup ?: false,
                customColumnStates = setting.customColumns
                    ?.sortedWith(PriorityComparator())
                    ?.map {
                        // Columns arrive in ascending priority, for example priorities 3, 1, 2
                        // become 1, 2, 3; each column's value becomes its defaultValue.
                        CardCodeInputState.CustomColumnState(
                            columnName = it.columnName,
                            defaultValue = it.value
                        )
                    } ?: emptyList()
            )
        }

    // --- Operation Runner Helper ---

    fun runOperation(
        actionType: MembershipCardOperationType,
        validListener: (MembershipCardOperationSettings.OperationSetting) -> Unit,
        onInvalidSettings: () -> Unit = {}
    ) {
        // Only the first setting with a matching type counts.
        val settings = repo.cardOperationSettings?.data
            ?.firstOrNull { it.operationType == actionType }
        // A missing setting is reported through validationEvent and no listener is called.
        if (settings == null) {
            validationEvent.post()
            return
        }

        when (actionType) {
            // Binding runs only under the SuffixMembershipCardCode rule; any other rule posts
            // validationEvent.
            MembershipCardOperationType.Binding ->
                if (settings.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode)
                    validListener(settings)
                else validationEvent.post()

            // These types pass on any rule as long as a setting exists.
            MembershipCardOperationType.Remove,
            MembershipCardOperationType.SetDefaultCard,
            MembershipCardOperationType.QuaneLorCode,
            MembershipCardOperationType.TransferPoint -> validListener(settings)

            // Any other type neither calls the listener nor posts an event.
            MembershipCardOperationType.Unknown -> validationEvent.post()

            else -> {}
        }
    }

    // --- Nested Classes ---

    internal class PriorityComparator : Comparator<MembershipCardOperationSettings.CustomColumn> {

        /**
         * Ascending order; compareValues places a null before any value, and sortedWith keeps
         * equal priorities in their original order.
         */
        override fun compare(o1: MembershipCardOperationSettings.CustomColumn, o2: MembershipCardOperationSettings.CustomColumn): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

}
