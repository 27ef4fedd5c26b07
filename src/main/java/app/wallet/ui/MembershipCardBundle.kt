package app.wallet.ui

/** A membership card bundled with a stored-value card (MembershipCardBundleData). */
interface MembershipCardBundle : BundleContent {
    val title: String
}
