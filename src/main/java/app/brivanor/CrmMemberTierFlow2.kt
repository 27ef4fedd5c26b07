/*
 * Each collection emits a single default-constructed `CrmMemberTierData` without fetching
 * anything.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CrmMemberTierFlow2: BaseDataFlow<CrmMemberTierData> {
    override val flow: Flow<CrmMemberTierData>
        get() = flow {
            emit(CrmMemberTierData())
        }
}
