package modules

import classifier.AdsRouterImpl

/** Holds the classifier that sorts ad links into actions. */
object AdsHandlerRegistry {
    @JvmStatic
    var classifier: AdsRouterImpl? = null
}
