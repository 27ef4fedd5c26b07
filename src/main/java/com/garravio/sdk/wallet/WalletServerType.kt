package com.garravio.sdk.wallet

/** The wallet's servers the app talks to. */
enum class WalletServerType { Sandbox, Production }
