/*
 * Appends the Kotlin simple name of clazz to the given builder and returns the builder's whole
 * text, so the builder is changed in place.
 */
package app.startup;

import kotlin.jvm.internal.Reflection;

public final class ClassNameUtil {

    public static String getSimpleAnalyticsClassName(Class clazz, StringBuilder eventNameBuilder) {
        eventNameBuilder.append(Reflection.getOrCreateKotlinClass(clazz).getSimpleName());
        return eventNameBuilder.toString();
    }
}
