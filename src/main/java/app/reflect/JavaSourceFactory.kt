/*
 * Wraps Java element models as source elements. create casts each model to ReflectJavaElement, so
 * any other model type throws ClassCastException; the wrapper returns that element from element()
 * and does nothing in resolveFile.
 */
package app.reflect

import javamodel.JavaElementModel
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import sources.JavaElementSource
import sources.JavaElementSourceFactory

object JavaSourceFactory : JavaElementSourceFactory {

    override fun create(javaElement: JavaElementModel): JavaSourceElement {
        return JavaSourceElement(javaElement as ReflectJavaElement)
    }

    class JavaSourceElement(val javaElement: ReflectJavaElement) : JavaElementSource {
        override fun toString(): String {
            // Prints the wrapper's class name, a colon and the element's own string form.
            return JavaSourceElement::class.java.name + ": " + javaElement
        }

        override fun resolveFile() {

        }

        override fun element(): ReflectJavaElement {
            return javaElement
        }

    }

}
