/*
 * Groups small static helpers with an instance that acts as both a value source (get) and a
 * two-argument consumer (accept). The two companion fields each hold a separate instance of it.
 * The helpers build a socket factory from a keystore asset, compare type constructors, decide
 * whether an HTTP method may carry a body, and throw the formatted null-argument error for a
 * numbered parameter.
 */
package com.game.mail.utils

import android.content.Context

import com.google.android.gms.internal.measurement.bb_2
import com.huawei.hms.framework.network.grs.GrsApp

import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

import m3.VersionHolder
import m3.VersionProvider

class MiscUtils : l8.a_2, VersionProvider {
    companion object{
        @JvmField
        val listCollector = MiscUtils()
        @JvmField
        val listSupplier = MiscUtils()

        @JvmStatic
        fun createSocketFactory(context: Context): v5.c_2 {
            // I/O, algorithm and key failures all become AssertionError, so callers see no checked
            // exception.
            try {
                val ins = context.assets.open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks")
                val trustManager = v5.e(ins)
                return v5.c_2(trustManager)
            } catch (e: IOException) {
                throw AssertionError(e)
            } catch (e: NoSuchAlgorithmException) {
                throw AssertionError(e)
            } catch (e: KeyManagementException) {
                throw AssertionError(e)
            }
        }


        @JvmField
        val sharedHelper = w5.a_2()

        @JvmStatic
        fun typesEqual(a: TypeConstructor, b: TypeConstructor): Boolean {
            return a == b
        }

        @JvmStatic
        fun allowsRequestBody(method: String): Boolean {
            // The match is case-sensitive: "get" and "POST" return true, and only "GET" and "HEAD"
            // return false.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun throwArgumentError(argumentIndex: Int): Nothing {
            val firstArgument: String
            // Picks the parameter name by index. For example, 5 gives "subtype", while 0, 3 and
            // any unlisted value give "a".
            when (argumentIndex) {
                1, 4 -> firstArgument = "b"
                2, 7 -> firstArgument = "typeCheckingProcedure"
                5, 10 -> firstArgument = "subtype"
                6, 11 -> firstArgument = "supertype"
                8 -> firstArgument = "type"
                9 -> firstArgument = "typeProjection"
                else -> firstArgument = "a"
            }

            val className =
                "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            val methodName: String
            // Picks the method name by index. For example, 5 gives assertSubtype, while 0, 1, 2
            // and any unlisted value give assertEqualTypes.
            when (argumentIndex) {
                3, 4 -> methodName = "assertEqualTypeConstructors"
                5, 6, 7 -> methodName = "assertSubtype"
                8, 9 -> methodName = "capture"
                10, 11 -> methodName = "noCorrespondingSupertype"
                else -> methodName = "assertEqualTypes"
            }
            val errorMessage =
                "Argument for @NotNull parameter '%s' of %s.%s must not be null".format(
                    firstArgument,
                    className,
                    methodName
                )

            // This always throws, and the Nothing return type lets callers rely on that.
            throw IllegalArgumentException(errorMessage)
        }
    }

    override fun get(): Any {
        VersionHolder.items
        return bb_2.b.o().g()
    }

    // 把第二个参数加入第一个参数给出的列表
    override fun accept(t: Any, u: Any) {
        (t as MutableList<Any>).add(u)
    }
}
