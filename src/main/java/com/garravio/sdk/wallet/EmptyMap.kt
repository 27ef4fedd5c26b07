package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData2

/** The data of an error body whose JSON has no "data" field (ErrorBody's default). */
object EmptyMap : ErrorData2
