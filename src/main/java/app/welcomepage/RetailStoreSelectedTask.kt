/*
 * Updates the member's selected retail store through MemberRetailStoreRepo, but only when
 * AppConfig enables retail stores.
 */
package app.welcomepage

import app.config.AppConfig
import com.torlanix.px.MemberRetailStoreRepo

suspend fun RetailStoreSelectedTask(viewModel: WelcomePageViewModel) {
    if (AppConfig.isRetailStoreEnabled) {
        MemberRetailStoreRepo(viewModel.repo.context).updateSelectedRetailStore()
    }
}
