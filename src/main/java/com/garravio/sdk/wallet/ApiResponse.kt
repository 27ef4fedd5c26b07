package com.garravio.sdk.wallet

/** The data part of a recommendations response (RecommendationsData.data), such as PaymentRecommendation. */
interface ApiResponse
