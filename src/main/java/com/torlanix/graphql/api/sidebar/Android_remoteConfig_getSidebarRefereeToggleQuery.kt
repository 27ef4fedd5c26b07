package com.torlanix.graphql.api.sidebar

/**
 * The data of the remote-config query for the sidebar's referee entry: the Android config's switch
 * (only the data that app.startup.PopupAdAndToggleMapper reads; nothing in the tree sends the query).
 */
class Android_remoteConfig_getSidebarRefereeToggleQuery {
    data class Data(val remoteConfig: RemoteConfig?)

    data class RemoteConfig(val asAndroidRemoteConfig: AsAndroidRemoteConfig?)

    data class AsAndroidRemoteConfig(val isSidebarRefereeEnabled: Boolean?)
}
