// Stand-ins for the sign-in screens that can't run here: Facebook's login screen (the served
// Facebook SDK would open it through com.facebook.login.LoginManager) and the shop's own member
// system's sign-in page (a web page outside the app). No account can be reached, so each signs in
// its one test account and hands back that account's token: Facebook's "fb-" and the app's
// Facebook app id, the member system's "member-system-" and the shop id. The backend stand-in
// knows both tokens for its test member.
package signin;

public final class SignInStandIns {
    private SignInStandIns() {
    }

    public static String facebookAccessToken(String facebookAppId) {
        return "fb-" + facebookAppId;
    }

    public static String memberSystemToken(int shopId) {
        return "member-system-" + shopId;
    }
}
