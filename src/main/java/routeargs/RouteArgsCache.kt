package routeargs

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

/** The static fromBundle(Bundle) of each Args class, looked up once. */
object RouteArgsCache {
    val methodSignature = arrayOf<Class<*>>(Bundle::class.java)
    val methodMap = HashMap<KClass<*>, Method>()
}
