/*
 * Shows a route's destination fragment inside a FragmentActivity through one fragment transaction.
 * The route's animations are stored on the navigator and reused by later calls whose route gives
 * -1 for both. transitionMode decides whether the back stack is popped, recorded or left alone
 * before the fragment is placed in containerId.
 */
package router.navigator

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torlanix.nineyirouter.RouteMeta

class FragmentNavigator : Navigator {

    /** Where the page goes: a route that names no container takes the place of the page the activity shows. */
    var containerId = com.torlanix.R.id.content_frame
    var transitionMode = TransitionMode.Default
    private var enterAnim = 0
    private var exitAnim = 0
    private var popEnterAnim = 0
    private var popExitAnim = 0
    var backStackName: String? = null
    private var tag: String? = null

    init {
        javaClass.name
        Bundle()
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun navigate(route: RouteMeta, context: Context, function: (RouteMeta) -> Unit) {
        // The destination needs a public no-argument constructor, and the cast fails if it is not
        // a Fragment.
        val fragment = route.getDestinationClass().newInstance() as Fragment

        val enter = route.enterAnim
        val exit = route.exitAnim

        // Runs only when the route sets either animation, and it clears the pop animations to 0 so
        // all four change together; a route with 0 and 0 makes the check below skip custom
        // animations.
        if (enter != -1 || exit != -1) {
            enterAnim = enter
            exitAnim = exit
            popEnterAnim = 0
            popExitAnim = 0
        }

        fragment.arguments = Bundle().apply {
            putAll(route.extras)
        }

        // Any other context does nothing, and the callback is not called.
        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            if (enterAnim != 0 || exitAnim != 0 || popEnterAnim != 0 || popExitAnim != 0) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }

            when (transitionMode) {
                // Pops up to and including backStackName, or the whole stack when it is null, and
                // adds no fragment.
                TransitionMode.PopStack -> {
                    fragmentManager.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                TransitionMode.PopStackAndReplace -> {
                    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    transaction.replace(containerId, fragment, tag)
                }
                TransitionMode.AddStack -> {
                    transaction.addToBackStack(backStackName).replace(containerId, fragment, tag)
                }
                else -> transaction.replace(containerId, fragment, tag)
            }

            // Commits even after the activity has saved its state, in which case the change can be
            // lost on restore.
            transaction.commitAllowingStateLoss()
            function(route)
        }
    }

    enum class TransitionMode {
        AddStack,
        PopStack,
        PopStackAndReplace,
        Default
    }
}
