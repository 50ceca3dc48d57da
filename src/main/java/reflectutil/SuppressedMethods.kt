package reflectutil

import java.lang.reflect.Method

/**
 * Looks up the method once, when the object is first initialised. The result is null on runtimes
 * where Throwable has no public addSuppressed(Throwable).
 */
object SuppressedMethods {

    /**
     * `Throwable.addSuppressed(Throwable)` looked up via reflection, or null if it is not found.
     */
    @JvmField
    val addSuppressedMethod: Method? = run {
        val throwableMethods : Array<Method> = Throwable::class.java.methods
        var addSuppressed: Method? = null
        for (method in throwableMethods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // Only the single-argument overload that takes a Throwable is accepted.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }

        // Scans for getSuppressed; the result is not kept
        for (method2 in throwableMethods) {
            if (method2.name == "getSuppressed") {
               break
            }
        }

        addSuppressed
    }
}
