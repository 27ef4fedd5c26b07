package com.torlanix.data.model.customui

/** What tapping a custom-UI section does. */
enum class NavigationAction { None, NavToCustomUrl, NavToBarcodeScanner, NavToWallet }
