package app.brivanor.ui

/** Which part of the member's profile card was tapped, as the analytics events name it. */
enum class TrackRefer {
    BrivaNorPoint,
    BrivaNorStampCount,
    FavoriteStore,
    BrivaNorBindLocation,
}
