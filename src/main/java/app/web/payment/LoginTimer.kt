package app.web.payment

import com.torlanix.web.webStrategy.ExternalViewStrategy

/** LINE's login page (access.line.me): opens outside the app, in LINE or the browser. */
class LoginTimer : ExternalViewStrategy()
