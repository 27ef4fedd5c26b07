package app.wallet.ui

import app.config.AppConfig
import com.garravio.sdk.wallet.LoginData
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.robolectric.RuntimeEnvironment
import wallet.MultipassRepo

/** Member 9001's wallet login on the backend stand-in, with the grant of the passcode: (access token, user, grant). */
internal fun loginWithGrant(repo: WalletRepo) = runBlocking {
    NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    val multipass = MultipassRepo().fetchMultiPassToken(AppConfig.shopId, "tok-9001").data!!.token!!
    val login = repo.client.service.loginWithMultipass(LoginData(multipass, true)).body()!!
    val token = login.accessToken!!
    repo.verifyPasscode(login.user.uuid, "153624", token)
    repo.confirmPasscode("153624", token, login.user.uuid)
    Triple(token, login.user, (getGrant(repo, token, login.user.uuid, "153624") as WalletResult2.Success).data.grant!!.code!!)
}

/** Member [token]'s wallet multipass from the backend stand-in, with the wallet's publishable key stored as the app keeps it. */
internal fun walletMultipass(token: String): String {
    val app = RuntimeEnvironment.getApplication()
    NetworkSetup.init(AppConfig, app)
    app.getSharedPreferences("garravio.spfs", android.content.Context.MODE_PRIVATE).edit()
        .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_torlanix_2").commit()
    return runBlocking { MultipassRepo().fetchMultiPassToken(AppConfig.shopId, token).data!!.token!! }
}
