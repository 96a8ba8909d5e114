/*
 * On first access of the object, searches Throwable's public methods for addSuppressed taking one
 * Throwable and stores it, or null if none matches.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressionMethods {
    val addSuppressedMethod: Method?

    init {
        val cls = Throwable::class.java
        var add: Method? = null
        for (m in cls.methods) {
            if (m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == cls) {
                add = m; break
            }
        }
        addSuppressedMethod = add
        // getSuppressed is looked up but not kept
        for (m in cls.methods) if (m.name == "getSuppressed") break
    }
}
