// Stand-in for the LINE SDK's login delegate (not served here): hands a login's activity result to
// the login button that started it. No LINE login can run here, so it takes no result.
package com.linecorp.linesdk;

import android.content.Intent;

public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static LoginDelegate create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
