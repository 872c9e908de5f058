/*
 * Resolves Kotlin classes for reflection by loading them by name through the supplied ClassLoader
 * and wrapping the loaded class with LoadedKotlinClass.create. Both lookup overloads return null
 * when forName or create gives null. findBuiltInsData serves metadata streams only for packages
 * under the Kotlin built-ins package, reading the path BuiltInsProtocol builds for that package.
 */
package app.reflect

import builtins.BuiltInsProtocol
import builtins.BuiltInsResourceLoader
import classloading.forName
import java.io.InputStream
import javamodel.JavaClassModel
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import names.ClassIdentifier
import names.QualifiedName

class ClassLoaderFinder(
    val classLoader: ClassLoader
) : KotlinClassFinder {

    val resourceReader = BuiltInsResourceLoader()

    override fun findKotlinClassOrContent(javaClass: JavaClassModel): KotlinClassFinder.Result.KotlinClass? {
        // Without a fully qualified name no load is attempted.
        val fqName = javaClass.fqName ?: return null
        val name = fqName.asString()
        forName(classLoader, name)?.let { LoadedKotlinClass.create(it) }?.let {
            return KotlinClassFinder.Result.KotlinClass(it)
        }
        return null
    }

    override fun findKotlinClassOrContent(classId: ClassIdentifier): KotlinClassFinder.Result.KotlinClass? {
        // 嵌套类在运行时以 '$' 分隔
        val cleanClassName = classId.relativeClassName.asString().replace('.', '$')

        // Example: package a.b with relative name Outer.Inner gives a.b.Outer$Inner; in the root
        // package the result is just Outer$Inner, with no leading dot.
        val fullClassName = classId.packageFqName.let {
            if (it.isRoot()) {
                cleanClassName
            } else {
                it.toString() + "." + cleanClassName
            }
        }

        forName(classLoader, fullClassName)?.let { LoadedKotlinClass.create(it) }?.let {
            return KotlinClassFinder.Result.KotlinClass(it)
        }

        return null
    }

    override fun findBuiltInsData(packageFqName: QualifiedName): InputStream? {
        // Packages outside the built-ins package never reach the resource reader.
        if (!packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_FQ_NAME)) {
            return null
        }

        val path = BuiltInsProtocol.builtInsFilePath(packageFqName)
        return resourceReader.loadResource(path)
    }

}
