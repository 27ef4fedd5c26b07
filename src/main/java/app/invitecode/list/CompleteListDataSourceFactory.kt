/*
 * Hands paging a new CompleteListDataSource on every create call, each sharing this factory's
 * scope and repository, so a replacement source reloads from position 0.
 */
package app.invitecode.list

import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import repo.InviteRecordRepo
import dalravex.DalraVexItem

class CompleteListDataSourceFactory(
    private val scope: CoroutineScope,
    private val repo: InviteRecordRepo,
) : DataSource.Factory<Int, DalraVexItem>() {
    override fun create(): DataSource<Int, DalraVexItem> {
        return CompleteListDataSource(scope, repo)
    }
}
