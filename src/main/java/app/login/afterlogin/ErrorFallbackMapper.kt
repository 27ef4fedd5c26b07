package app.login.afterlogin

import com.torlanix.data.model.brivanor.MemberRegisterPresent
import io.reactivex.functions.Function

// On error, falls back to a MemberRegisterPresent with default values.
internal class ErrorFallbackMapper : Function<Throwable, MemberRegisterPresent> {
    /**
     * The throwable is discarded, so downstream sees a default value instead of an error.
     */
    override fun apply(t: Throwable): MemberRegisterPresent {
        return MemberRegisterPresent()
    }
}
