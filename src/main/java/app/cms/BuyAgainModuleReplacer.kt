/*
 * Turns a buy-again placeholder into a filled module item. It returns null when the user is logged
 * out, when the item has no ModuleConfig, or when no products come back. Otherwise it requests at
 * least FETCH_LIMIT products and keeps only the module's own limit.
 */
package app.cms

import security.LoginChecker
import app.cms.module.ModuleResponse as ModuleItem
import com.torlanix.cms.CmsRepo as CmsRepoV2
import com.torlanix.data.model.cms.CmsModuleEnum
import moduleconfig.ModuleConfig

/**
 * Replaces the BuyAgainProductA placeholder item with products fetched from the repository.
 */
class BuyAgainModuleReplacer(private val repo: CmsRepoV2) : ItemResolver {

    override suspend fun resolveItem(item: ModuleItem<*, *>): ModuleItem<*, *>? {
        if (!LoginChecker.isLoggedIn()) return null
        val config = item.config
        if (config == null || config !is ModuleConfig) return null

        val moduleLimit: Int = config.limit?.count ?: FETCH_LIMIT
        // With a configured count of 5 the request still asks for 15 and keeps 5; with a count of
        // 20 it asks for 20.
        val requestLimit = maxOf(moduleLimit, FETCH_LIMIT)
        val allProducts = repo.fetchBuyAgainProducts(requestLimit)

        if (allProducts.isEmpty()) return null

        return ModuleItem(
            CmsModuleEnum.BuyAgainProductA,
            null,
            ModuleConfig(
                config.title,
                config.subtitle,
                config.style,
                ModuleConfig.Limit(moduleLimit)
            ),
            allProducts.take(moduleLimit)
        )
    }

    companion object {
        private const val FETCH_LIMIT = 15
    }
}
