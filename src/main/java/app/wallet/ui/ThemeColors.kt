package app.wallet.ui

/** The wallet theme colours (primary, minor, highlight) under the name the payment screens use. */
typealias ThemeColors = WalletThemeColor
