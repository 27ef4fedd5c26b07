/*
 * Creates a new TagCategoryDataSource whenever paging asks for one and posts it to
 * dataSourceLiveData so observers reach the latest; sort is lateinit and must be set before create
 * runs.
 */
package app.tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.numeric.ProductCardEntity
import kotlinx.coroutines.CoroutineScope

class TagCategoryDataSourceFactory(val scope: CoroutineScope, val repository: TagCategoryRepository, val tags: List<String>) : DataSource.Factory<Int, ProductCardEntity>() {
    val dataSourceLiveData = MutableLiveData<TagCategoryDataSource>()
    lateinit var sort: String

    override fun create(): DataSource<Int, ProductCardEntity> = TagCategoryDataSource(scope, repository, tags, sort).also { dataSourceLiveData.postValue(it) }
}
