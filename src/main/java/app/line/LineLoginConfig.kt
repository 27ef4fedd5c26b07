package app.line

import com.linecorp.linesdk.Scope

/** What a LINE login asks the member for: their profile. */
object LineLoginConfig {
    val scope: Scope = Scope.PROFILE
}
