package nyrouter

import com.torlanix.nineyirouter.NyRouter

/** Called by Airport.init once the router holds its context and global interceptors. */
object RouterInitCallback : () -> Unit {
    override fun invoke() {
        NyRouter.logger.log(message = "Airport ready.")
    }
}
