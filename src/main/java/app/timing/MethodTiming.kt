/*
 * Function annotation with a millisecond value, kept at runtime so reflection can read it.
 */
package app.timing

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodTiming(
    val timeMillis: Int
)
