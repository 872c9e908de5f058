/*
 * Holds preallocated function objects that return their argument, null or true, or do nothing with
 * one to three arguments. Only the two singleton objects, exposed through the typed properties
 * alwaysTrue and unitFunction3, are shared; the other classes must be instantiated by callers.
 */
package app.functions

/**
 * 预先创建的固定函数对象。
 */
object Lambdas {

    /**
     * Yields boxed true for every argument, including null.
     */
    val alwaysTrue: (Any?) -> Any? = TrueResultFunction1
    val unitFunction3: (Any?, Any?, Any?) -> Unit = UnitFunction3

    class IdentityFunction1 : Function1<Any?, Any?> {
        companion object {
            const val INDEX = 0
        }

        override fun invoke(p1: Any?): Any? {
            return p1
        }
    }

    class NullResultFunction1 : Function1<Any?, Any?> {
        companion object {
            const val INDEX = 0
        }

        override fun invoke(p1: Any?): Any? {
            return null
        }
    }

    object TrueResultFunction1 : Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            return true
        }
    }

    object UnitFunction3 : Function3<Any?, Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        }
    }

    class UnitFunction1 : Function1<Any?, Unit> {
        companion object {
            const val INDEX = 0
        }

        override fun invoke(p1: Any?) {
        }
    }

    class UnitFunction2 : Function2<Any?, Any?, Unit> {
        companion object {
            const val INDEX = 0
        }

        override fun invoke(p1: Any?, p2: Any?) {
        }
    }

}
