/*
 * Fetches remote configuration through the view model's repository and copies it into the global
 * AppConfig state.
 */
package app.welcomepage

import app.config.AppConfig

internal suspend fun syncRemoteConfig(viewModel: WelcomePageViewModel) {
    // The result splits into platform settings and the branch-support flag; the flag is stored
    // even when the settings are null.
    viewModel.repo.fetchRemoteConfig().let { (configSettings, integrationIsSupportBranch) ->
        AppConfig.isSupportBranch = integrationIsSupportBranch
        AppConfig.getPlatformConfig().run {
            // Null settings leave every platform config field at its current value.
            configSettings?.let { settings ->
                isEnabled = settings.isEnabled
                isVisible = settings.isVisible
                isActive = settings.isActive
                isAvailable = settings.isAvailable
                isAllowed = settings.isAllowed
                isRequired = settings.isRequired
                items = settings.items
                isSupported = settings.isSupported
                title = settings.title
                // toSwitchMap converts the switches into a map before they are stored.
                switchMap = toSwitchMap(settings.switches)
                isShown = settings.isShown
                isOpen = settings.isOpen
                names = settings.names
                isLocked = settings.isLocked
                isPublic = settings.isPublic
                isDefault = settings.isDefault
                label = settings.label
                isPreferred = settings.isPreferred
                isPrimary = settings.isPrimary
                // A missing prefix or suffix becomes an empty string rather than null.
                prefix = settings.prefix.orEmpty()
                suffix = settings.suffix.orEmpty()
            }
        }
    }
}
