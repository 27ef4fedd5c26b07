/*
 * Describes a route that lists LoginInterceptor by class name and takes
 * QuestionInsertFragmentArgs; its fixed key ends in QuestionInsert, not in the args class name.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass

object QuestionInsertFragmentRoute : Route {

    override fun getInterceptors(): List<String> {
        // A fresh list is built on each call.
        return mutableListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return QuestionInsertFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.QuestionInsert"
    }

}
