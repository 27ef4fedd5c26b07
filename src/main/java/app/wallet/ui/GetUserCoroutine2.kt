package app.wallet.ui

suspend fun WalletRepo.getUserCoroutine2(
    userId: String,
    authToken: String
): Result<UserResponse> {
    // Returns the service Result as is; failures are not handled here.
    return this.client.service.getUser(
        userId,
        authToken
    )
}
