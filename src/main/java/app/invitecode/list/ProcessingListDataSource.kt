/*
 * Feeds the processing invite record list to paging by fetching positional slices from the
 * repository. Both loads launch on the supplied scope and report through the paging callback once
 * the fetch returns. The first load always starts at offset 0 with the initial page size, and
 * later loads use the start and size that paging requests.
 */
package app.invitecode.list

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repo.InviteRecordRepo
import dalravex.DalraVexItem

class ProcessingListDataSource(
    private val scope: CoroutineScope,
    private val repo: InviteRecordRepo,
) : PositionalDataSource<DalraVexItem>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<DalraVexItem>,
    ) {
        scope.launch {
            val data = repo.fetchProcessingList(0, params.pageSize)
            // Starts at position 0; the total is not known, so paging asks for more as the list scrolls.
            callback.onResult(data, 0)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<DalraVexItem>,
    ) {
        scope.launch {
            val data = repo.fetchProcessingList(params.startPosition, params.loadSize)
            callback.onResult(data)
        }
    }
}
