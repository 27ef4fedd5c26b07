package app.brivanor

class VipMemberSettingsErrorHandler {
    /**
     * The throwable is not inspected, so every error takes the same path.
     */
    suspend fun handle(throwable: Throwable) {
        // The fallback flow is created but never collected.
        VipMemberSettingsSummaryFlow()
    }
}
