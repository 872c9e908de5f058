/*
 * Static helpers share one companion: Kotlin reflection lookups, CJK-to-pinyin conversion, GF(2)
 * field arithmetic, a Firebase app id lookup, a measurement function-call evaluator and styleable
 * attribute arrays. Pinyin flows from charToPinyin through getPinyinIndex, which picks one of
 * three packed tables, to getCodeBit, which rebuilds a 9-bit code. Field elements are two longs
 * holding 113 bits. Products and squares come out as four unreduced longs, which
 * reduceFieldElement folds back.
 */
package app.binding

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.ViewGroup

import viewholder.BindingViewHolder
import checks.Guard
import viewholder.BindingCreator
import lookup.LookupOrigin
import measurement.ResourcePackageResolver
import measurement.VersionHolder
import measurement.VersionProvider
import names.QualifiedName
import pinyin.PinyinCodeTable
import platform.PlatformSupport
import structure.AnnotationOwner

import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.wc_2
import com.google.android.gms.internal.play_billing.f2_2
import com.google.gson.internal.p_2

import java.lang.annotation.Annotation
import java.lang.reflect.Method
import java.util.ArrayList

import kotlin.collections.k_2
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.j_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.e
import kotlin.reflect.jvm.internal.z0_2

import kotlinx.coroutines.q_2

open class CommonUtils : p_2, VersionProvider {
    override fun provide(): Any {
        val providers = VersionHolder.providers
        return wc_2.b.o().p().toInt()
    }

    override fun g(): Any = LinkedHashSet<Any?>()

    companion object {
        @JvmField
        val chipAttrs = intArrayOf(
            2130904916, 2130904917, 2130904918, 2130904919, 2130904920, 2130904921, 2130904922,
            2130904923, 2130904924, 2130904925, 2130904926, 2130904927, 2130904928, 2130904929,
            2130904930, 2130904931, 2130904932, 2130904933, 2130904934, 2130904935, 2130904936,
            2130904938, 2130904939, 2130904940, 2130904941, 2130904942, 2130904943, 2130904944,
            2130904945, 2130904946, 2130904947, 2130904948,
        )

        @JvmField
        val bottomAppBarAttrs = intArrayOf(
            2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030,
        )

        @JvmField
        val searchViewAttrs = intArrayOf(
            2130904913, 2130904914, 2130904915, 2130904916, 2130904917, 2130904918, 2130904924,
            2130904925, 2130904926, 2130904927, 2130904928, 2130904930, 2130904931, 2130904932,
            2130904933, 2130904934, 2130904938, 2130904939, 2130904940, 2130904941, 2130904942,
            2130904943, 2130904944, 2130904945,
        )

        @JvmField
        val INSTANCE = CommonUtils()

        @JvmField
        val recyclerViewAttrs = intArrayOf(
            android.R.attr.clipChildren, android.R.attr.clipToPadding, 2130904666, 2130904668,
            2130904669, 2130904670, 2130904677, 2130904678, 2130904679, 2130904680, 2130904681,
            2130904682, 2130904683, 2130904686, 2130904687, 2130904688, 2130904689, 2130904690,
            2130904691, 2130904692, 2130904693, 2130904694, 2130904695, 2130904697, 2130904698,
            2130904699, 2130904700, 2130904701, 2130904702, 2130904703, 2130904704, 2130904705,
            2130904706, 2130904707, 2130904708, 2130904709, 2130904710,
        )

        @JvmField
        val boxAttrs = intArrayOf(2130903867, 2130903868)

        @JvmStatic
        fun annotationClass(annotation: Annotation): KClass<*> {
            return annotation.annotationType().kotlin
        }

        @JvmStatic
        fun findNearestClass(descriptor: j_2): g_2? {
            // Climbs the containment chain while the container's own container is not an e0_2, and
            // stops one level below an e0_2. There it returns that container only if it is a g_2;
            // an e0_2 or a descriptor with no container gives null.
            val container = descriptor.c_5()
            var result: g_2? = null
            if (container != null && descriptor !is e0_2) {
                if (container.c_5() !is e0_2) {
                    result = findNearestClass(container)
                } else if (container is g_2) {
                    result = container
                }
            }
            return result
        }

        @JvmStatic
        fun createLazyAnnotations(
            lazyContext: kotlin.reflect.jvm.internal.impl.load.java.lazy.g_2,
            annotationsOwner: AnnotationOwner,
        ): e =
            e(lazyContext, annotationsOwner, false)

        @JvmStatic
        fun createEmptyCompletable(): q_2<*> = q_2<Any?>(null)

        // CJK ideographs map to their pinyin syllable; U+3007 reads as "LING"
        @JvmStatic
        fun charToPinyin(ch: Char): String {
            // Only U+4E00..U+9FA5 with a nonzero table code, plus U+3007, are converted; a code of
            // 0 means no entry, so the character comes back unchanged, as does every other
            // character.
            if ((ch in '\u4E00'..'\u9FA5' && getPinyinIndex(ch) > 0) || ch == '\u3007') {
                if (ch == '\u3007') {
                    return "LING"
                }
                return com.google.gson.internal.c_2.g[getPinyinIndex(ch)]
            }
            return ch.toString()
        }

        @JvmStatic
        fun getGoogleAppId(context: Context, str: String?): String? {
            Guard.notNull(context)
            val resources = context.resources
            // Searches package str, or the one from ResourcePackageResolver when str is null or
            // empty; an id of 0 means no such resource and gives null.
            val resourceId = resources.getIdentifier(
                "google_app_id", "string",
                if (TextUtils.isEmpty(str)) ResourcePackageResolver.resolve(context) else str,
            )
            if (resourceId != 0) {
                try {
                    return resources.getString(resourceId)
                } catch (_: Resources.NotFoundException) {
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun isTrailingByte(b: Byte): Boolean = b > -65

        @JvmStatic
        fun isTrailingByteCopy(b: Byte): Boolean = b > -65

        @JvmStatic
        fun getMethodSignature(method: Method): String {
            val name = method.name
            // Parameter types, each mapped by z0_2.a, are joined with no separator inside
            // parentheses, and the return type's text from d_2.b follows.
            val params = k_2.U(method.parameterTypes, "", "(", ")", z0_2.a, 24)
            val returnType = method.returnType
            return name + params +
                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.d_2.b(returnType)
        }

        @JvmStatic
        fun addFieldElements(x: LongArray, y: LongArray, z: LongArray) {
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            z[3] = x[3] xor y[3]
        }

        @JvmStatic
        fun addSuppressedException(e: Throwable, exception: Throwable) {
            // The identity check avoids self-suppression, which Throwable.addSuppressed rejects
            // with IllegalArgumentException.
            if (e !== exception) {
                PlatformSupport.implementation.addSuppressed(e, exception)
            }
        }

        // Low 8 bits come from lowBytes, the 9th bit from the packed highBits flags
        @JvmStatic
        fun getCodeBit(index: Int, highBits: ByteArray, lowBytes: ByteArray): Short {
            // Example: index 13 reads lowBytes[13] and tests highBits[1] with mask c_2.f[5]; when
            // that bit is set, 256 is added, so codes span 0..511.
            val byteIndex = index / 8
            val bitIndex = index % 8
            var value = (lowBytes[index].toInt() and 0xFF).toShort()
            return if ((highBits[byteIndex].toInt() and com.google.gson.internal.c_2.f[bitIndex]) != 0) {
                (value.toInt() or 0x100).toShort()
            } else {
                value
            }
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> = kClass.java

        @JvmStatic
        fun getJavaObjectType(kClass: KClass<*>): Class<*> = kClass.javaObjectType

        @JvmStatic
        fun getPrimitiveType(kClass: KClass<*>): Class<*>? = kClass.javaPrimitiveType

        // The pinyin code table is split into three chunks of 7000 characters each
        @JvmStatic
        fun getPinyinIndex(ch: Char): Int {
            // Example: U+4E00 reads the first table at 0, U+6C00 (offset 7680) reads the second at
            // 680, and U+9FA5 reads the third at 6901.
            val offset = ch.code - 0x4E00
            if (offset >= 0 && offset < 7000) {
                return getCodeBit(offset, f2_2.o, f2_2.p).toInt()
            }
            if (7000 <= offset && offset < 14000) {
                return getCodeBit(
                    offset - 7000,
                    com.google.gson.internal.b_2.d,
                    com.google.gson.internal.b_2.e,
                ).toInt()
            }
            return getCodeBit(offset - 14000, PinyinCodeTable.highBits, PinyinCodeTable.lowBytes).toInt()
        }

        @JvmStatic
        fun createViewHolderFactory(
            group: ViewGroup,
            creator: BindingCreator<*>,
        ): BindingViewHolder<*> = BindingViewHolder(group, creator)

        // Elements are 113-bit polynomials over GF(2) split into 57-bit limbs
        @JvmStatic
        fun multiplyFieldElements(x: LongArray, y: LongArray, zz: LongArray) {
            // Re-cuts x into two 57-bit limbs: xLow is bits 0..56 of x[0], and xHigh joins the top
            // 7 bits of x[0] with x[1] shifted up by 7; y is cut the same way.
            val x0: Long = x[0]
            val xHigh: Long = ((x[1] shl 7) xor (x0 ushr 57)) and 0x1ffffffffffffffL
            val xLow: Long = x0 and 0x1ffffffffffffffL
            val y0: Long = y[0]
            val yHigh: Long = ((y[1] shl 7) xor (y0 ushr 57)) and 0x1ffffffffffffffL
            val yLow: Long = 0x1ffffffffffffffL and y0
            val products = LongArray(6)
            // Karatsuba: three limb products, low·low, high·high and (low+high)·(low+high),
            // replace four, and each is stored as a 57-bit pair in products.
            multiplyHelper(xLow, yLow, products, 0)
            multiplyHelper(xHigh, yHigh, products, 2)
            multiplyHelper(xLow xor xHigh, yLow xor yHigh, products, 4)
            // Over GF(2) the middle term's subtractions are XORs; c0..c3 sit at bit offsets 0, 57,
            // 114 and 171.
            val middle: Long = products[1] xor products[2]
            val c0: Long = products[0]
            val c3: Long = products[3]
            val c1: Long = products[4] xor c0 xor middle
            val c2: Long = middle xor (products[5] xor c3)
            // Repacking into 64-bit words puts c1 at bit 57 of zz[0], c2 at bit 50 of zz[1] (114 −
            // 64) and c3 at bit 43 of zz[2] (171 − 128).
            zz[0] = c0 xor (c1 shl 57)
            zz[1] = (c1 ushr 7) xor (c2 shl 50)
            zz[2] = (c2 ushr 14) xor (c3 shl 43)
            zz[3] = c3 ushr 21
        }

        // Carry-less multiply of two 57-bit words, 3 bits at a time
        @JvmStatic
        fun multiplyHelper(x: Long, y: Long, z: LongArray, zOff: Int) {
            // table[k] is the carry-less product of y and k for k in 0..7, so each 3-bit digit of
            // x costs one lookup.
            val table = LongArray(8)
            table[1] = y
            val y2 = y shl 1
            table[2] = y2
            val y3 = y2 xor y
            table[3] = y3
            val y4 = y2 shl 1
            table[4] = y4
            table[5] = y4 xor y
            table[6] = y3 shl 1
            table[7] = table[6] xor y
            // Bits 0..2 of x come first; the loop then takes nine bits per pass at shifts 48, 39,
            // 30, 21, 12 and 3.
            var low = table[x.toInt() and 7]
            var shift = 48
            var high = 0L
            while (true) {
                val bits = (x ushr shift).toInt()
                val partial = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3)
                val product = (table[(bits ushr 6) and 7] shl 6) xor partial
                low = low xor (product shl shift)
                // Kotlin's ushr uses only the low six bits of the count, so ushr -shift equals
                // ushr (64 − shift) and keeps the bits shifted out of low.
                high = high xor (product ushr -shift)
                shift -= 9
                if (shift <= 0) {
                    z[zOff] = 0x1ffffffffffffffL and low
                    // The first word keeps bits 0..56 and the second the rest; the masked term
                    // restores bits lost when shifted table entries overflow, since (y shl 7) shr
                    // 63 is all ones only when bit 56 of y is set, and the mask then picks x's
                    // bits 11, 20, 29, 38, 47 and 56.
                    z[zOff + 1] =
                        ((((x and 0x100804020100800L and ((y shl 7) shr 63)) ushr 8) xor high) shl 7) xor (low ushr 57)
                    return
                }
            }
        }

        @JvmStatic
        fun squareFieldElement(x: LongArray, zz: LongArray) {
            // d_2.n is given offsets 0 and 2 of zz, one per input word, so zz must hold four words
            // before it is reduced.
            com.google.gson.internal.d_2.n(zz, 0, x[0])
            com.google.gson.internal.d_2.n(zz, 2, x[1])
        }

        @JvmStatic
        fun multiplyAndReduce(x: LongArray, y: LongArray, z: LongArray) {
            // The product goes through a scratch array, so z may be the same array as x or y.
            val tt = LongArray(4)
            multiplyFieldElements(x, y, tt)
            reduceFieldElement(tt, z)
        }

        @JvmStatic
        fun reduceFieldElement(xx: LongArray, z: LongArray) {
            // Bits from 113 up are folded down by x^113 = x^9 + 1, so a bit at 113 + k moves to k
            // and k + 9; for x3 this shows as left shifts of 15 and 24 into x1 and right shifts of
            // 49 and 40 into x2.
            val x0: Long = xx[0]
            val x1: Long = xx[1]
            val x2: Long = xx[2]
            val x3: Long = xx[3]
            val t2: Long = x2 xor (x3 ushr 49 xor (x3 ushr 40))
            val t1: Long = x1 xor (x3 shl 15 xor (x3 shl 24)) xor (t2 ushr 49 xor (t2 ushr 40))
            // t1 still holds bits 113..127 in its top 15 bits; carry folds them to positions 0 and
            // 9 of z[0].
            val carry: Long = t1 ushr 49
            z[0] = x0 xor (t2 shl 15 xor (t2 shl 24)) xor (carry xor (carry shl 9))
            // The mask keeps 49 bits, so z[0] and z[1] together hold exactly 113.
            z[1] = t1 and 562949953421311L
        }

        @JvmStatic
        fun findClassDescriptor(
            module: b0_2,
            fqName: QualifiedName,
        ): kotlin.reflect.jvm.internal.impl.descriptors.e? {
            val location = LookupOrigin.FROM_BUILTINS
            if (fqName.isRoot()) {
                return null
            }
            val fqNameParent = fqName.parent()
            // First looks up the short name in the scope that module.j0 returns for the parent
            // name, with FROM_BUILTINS as the lookup origin.
            val contributedClassifier =
                module.j0(fqNameParent).m().g(
                    fqName.shortName(),
                    location,
                )
            val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.e? =
                if (contributedClassifier is kotlin.reflect.jvm.internal.impl.descriptors.e) contributedClassifier else null
            if (classDescriptor != null) {
                return classDescriptor
            }
            // Otherwise it resolves the parent as a class and searches its x0() scope, so
            // a.b.Outer.Inner is found through Outer; a root name ends the recursion.
            val findClassDescriptor = findClassDescriptor(module, fqName.parent())
            val innerScope = findClassDescriptor?.x0()
            val classifier = if (findClassDescriptor != null && innerScope != null) {
                innerScope.g(fqName.shortName(), location)
            } else {
                null
            }
            return classifier as? kotlin.reflect.jvm.internal.impl.descriptors.e
        }

        // Squares count times, reducing after each step
        @JvmStatic
        fun powerFieldElement(x: LongArray, count: Int, z: LongArray) {
            val tt = LongArray(4)
            // The loop squares before checking, so a count of 0 or less still squares once; a
            // count of 3 gives x to the 8th power.
            var remaining = count
            squareFieldElement(x, tt)
            while (true) {
                reduceFieldElement(tt, z)
                remaining--
                if (remaining <= 0) {
                    return
                }
                squareFieldElement(z, tt)
            }
        }

        @JvmStatic
        fun evaluateFunctionCall(
            scope: com.google.android.gms.internal.measurement.l_2,
            call: t_2,
            state: b4_2,
            list: ArrayList<com.google.android.gms.internal.measurement.p_2>,
        ): com.google.android.gms.internal.measurement.p_2 {
            val name = call.a
            // A name the scope holds must resolve to a j_2, which is then called with state and
            // the argument list; any other value throws.
            if (scope.c(name)) {
                val p = scope.g(name)
                if (p !is com.google.android.gms.internal.measurement.j_2) {
                    val format = String.format("%s is not a function", name)
                    throw IllegalArgumentException(format)
                }
                return p.a(state, list)
            } else if ("hasOwnProperty" == name) {
                // a5_2.h gets the name, 1 and the list before list[0] is read; list[0] is then
                // evaluated through state, turned to text with t() and tested against the scope.
                a5_2.h("hasOwnProperty", 1, list)
                return if (scope.c(state.c(list[0]).t())) {
                    com.google.android.gms.internal.measurement.p_2.R
                } else {
                    com.google.android.gms.internal.measurement.p_2.S
                }
            } else {
                val format = String.format("Object has no function %s", name)
                throw IllegalArgumentException(format)
            }
        }

        @JvmStatic
        fun findMappedString(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Scans pairs up to the shorter array's length, and a null key matches a null entry;
            // the first match wins, and null means either no match or a null value.
            for (i in 0 until minOf(keys.size, values.size)) {
                val candidate = keys[i]
                if ((key == null && candidate == null) || (key != null && key == candidate)) {
                    return values[i]
                }
            }
            return null
        }
    }
}
