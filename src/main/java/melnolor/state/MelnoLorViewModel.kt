package melnolor.state

/** The web page's state holder, which the interceptors' scope and the cart screen name MelnoLorViewModel. */
typealias MelnoLorViewModel = WebPageState
