/*
 * Modular arithmetic on little-endian 32-bit limb arrays: eight limbs modulo 2^255 − 19 and four
 * limbs modulo P_HIGH_LIMBS. ConfigCache computes products and squares at double width, and
 * reduceWide or reduce8 folds them back down. The eight-limb paths then call addNineteen to
 * subtract the modulus once when a compare shows the value is still too large. Subtraction adds
 * the modulus back after a borrow. The companion also copies collections into arrays and checks
 * type equivalence recursively over a TypeSystemContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.game.mail.utils

import android.os.Bundle
import app.mail.core.AppState
import core.isChinese
import kotlinx.coroutines.internal.UndeliveredElementException
import math.ConfigCache
import org.json.JSONException
import org.json.JSONObject
import resource.ReleasableResource
import results.ConversionResult
import results.ResultConverter
import results.ResultFactory
import state.Resettable
import typesystem.TypeNode
import typesystem.TypeReference2
import typesystem.TypeSystemContext

/**
 * Field arithmetic on little-endian 32-bit limb arrays: 8 limbs modulo PRIME_LIMBS (2^255 - 19)
 * and 4 limbs modulo P_HIGH_LIMBS. It also holds collection and type-comparison
 * helpers.
 */
open class Curve25519Field : ReleasableResource, ResultConverter, Resettable {

    companion object {
        val INSTANCE = Curve25519Field()

        /**
         * Shared result of [toObjectArray] for empty collections.
         */
        val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

        // 2^255 - 19 as little-endian 32-bit limbs
        val PRIME_LIMBS: IntArray = intArrayOf(
            -19,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            Int.MAX_VALUE
        )
        // square of PRIME_LIMBS, 16 limbs
        val MODULUS_EXTENDED: IntArray = intArrayOf(
            361,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            -19,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            1073741823
        )
        /**
         * Top limb −3 is 0xFFFFFFFD, so 2^128 minus this modulus is 2^97 + 1, which is +1 at limb
         * 0 and +2 at limb 3. That is the amount increment adds and subtractWithBorrow removes.
         */
        val P_HIGH_LIMBS: IntArray = intArrayOf(
            -1,
            -1,
            -1,
            -3
        ) // 2^128 - 2^97 - 1

        val CONST_A: IntArray = intArrayOf(
            1,
            0,
            0,
            4,
            -2,
            -1,
            3,
            -4
        )
        val CONST_B: IntArray = intArrayOf(
            -1,
            -1,
            -1,
            -5,
            1,
            0,
            -4,
            3
        )

        public val DEFAULT_INSTANCE = Curve25519Field()


        /**
         * Four-limb addition that keeps the carry in a Long and masks each limb so it is read
         * unsigned. If the sum overflows 2^128 or is at least P_HIGH_LIMBS, one increment
         * subtracts the modulus. This works for overflow too, because the dropped 2^128 is
         * congruent to the 2^97 + 1 that increment adds.
         */
        fun add(x: IntArray, y: IntArray, z: IntArray) {
            var x_0  = x[0].toLong() and 0xffffffffL
            var y_0  = y[0].toLong() and 0xffffffffL
            var c    = x_0 + y_0
            z[0] = c.toInt()
            var x_1  = x[1].toLong() and 0xffffffffL
            var y_1  = y[1].toLong() and 0xffffffffL
            c        = (c ushr 32) + x_1 + y_1
            z[1] = c.toInt()
            var x_2  = x[2].toLong() and 0xffffffffL
            var y_2  = y[2].toLong() and 0xffffffffL
            c        = (c ushr 32) + x_2 + y_2
            z[2] = c.toInt()
            var x_3  = x[3].toLong() and 0xffffffffL
            var y_3  = y[3].toLong() and 0xffffffffL
            c        = (c ushr 32) + x_3 + y_3
            z[3] = c.toInt()
            val c_3  = (c ushr 32).toInt()
            val top  = z[3]
            // The shift test sends only a top limb of 0xFFFFFFFC or more (unsigned) on to the full
            // compare, since the modulus has top limb 0xFFFFFFFD.
            if (c_3 != 0 || (top ushr 1 >= 0x7ffffffe && ConfigCache.isAtLeast128(
                    z,
                    P_HIGH_LIMBS
                ))
            ) {
                increment(z)
            }
        }


        /**
         * When the handler completes, the incoming exception is returned unchanged. On failure, a
         * new wrapper is created if there is no earlier exception or its cause is the same
         * throwable; otherwise the failure is added as suppressed to the earlier exception, which
         * is returned.
         */
        fun callUndeliveredHandler(
            handler: kotlin.jvm.functions.Function1<Any?, Unit?>,
            element: Any?,
            undeliveredException: UndeliveredElementException?
        ): UndeliveredElementException? {
            return try {
                (handler)(element)
                undeliveredException
            } catch (ex: Throwable) {
                // Wrap the failure unless it can be attached to the existing exception as suppressed.
                if ((undeliveredException == null) || (undeliveredException.cause === ex)) UndeliveredElementException(
                    "Exception in undelivered element handler for $element",
                    ex
                )
                else {
                    undeliveredException.addSuppressed(ex)
                    undeliveredException
                }
            }
        }




        /**
         * Reduces a sixteen-limb x modulo 2^255 − 19. The loop puts bits 255 to 510 of x (H) into
         * z, and then z·19 + x[0..7] is summed, using 2^255 ≡ 19. z must not overlap x[0..7],
         * because those limbs are read after z is filled.
         */
        fun reduceWide(x: IntArray, z: IntArray) {
            var xp    = x[7]
            // Each z[i] is built from the top bit of x[i+7] and the low 31 bits of x[i+8].
            for (i in 0..7) {
                val next = x[i + 8]
                z[i] = (xp ushr 31) or (next shl 1)
                xp    = next
            }
            val MOD = 19L
            val xp_0  = x[7]
            var cc    = (z[0].toLong() and 0xffffffffL) * MOD + (x[0].toLong() and 0xffffffffL)
            z[0] = cc.toInt()
            cc = (z[1].toLong() and 0xffffffffL) * MOD + (x[1].toLong() and 0xffffffffL) + (cc ushr 32)
            z[1] = cc.toInt()
            cc = (z[2].toLong() and 0xffffffffL) * MOD + (x[2].toLong() and 0xffffffffL) + (cc ushr 32)
            z[2] = cc.toInt()
            cc = (z[3].toLong() and 0xffffffffL) * MOD + (x[3].toLong() and 0xffffffffL) + (cc ushr 32)
            z[3] = cc.toInt()
            cc = (z[4].toLong() and 0xffffffffL) * MOD + (x[4].toLong() and 0xffffffffL) + (cc ushr 32)
            z[4] = cc.toInt()
            cc = (z[5].toLong() and 0xffffffffL) * MOD + (x[5].toLong() and 0xffffffffL) + (cc ushr 32)
            z[5] = cc.toInt()
            cc = (z[6].toLong() and 0xffffffffL) * MOD + (x[6].toLong() and 0xffffffffL) + (cc ushr 32)
            z[6] = cc.toInt()
            cc = MOD * (z[7].toLong() and 0xffffffffL) + (x[7].toLong() and 0xffffffffL) + (cc ushr 32)
            var z7  = cc.toInt()
            z[7] = z7
            // Bit 255 of the sum (carry2) is worth 19, and each unit carried past 2^256 is worth
            // 38, hence the shl 1. carry3, bit 255 of x[7], was counted twice, once inside the low
            // limbs and once as 19 through H, so it is taken off. For example, carry2 = carry3 = 1
            // with no high carry folds in 0.
            val carry2    = cc.toInt() ushr 31
            val carry3    = (xp_0  ushr 31).toInt()
            z7  = z7 and 0x7fffffff
            // bits from 2^255 upwards fold back in as multiples of 19
            z[7] = ConfigCache.addWordTo(7, (carry2 - carry3 + ((cc ushr 32).toInt() shl 1)) * 19, z) + z7
            if (ConfigCache.isAtLeast256(z, PRIME_LIMBS))
                addNineteen(z)
        }

        /**
         * Eight-limb x − y modulo 2^255 − 19. After a borrow the stored value is x − y + 2^256,
         * which is 2^255 + 19 too large, so 19 comes off limb 0 and 2^255 comes off limb 7.
         */
        fun subtract(x : IntArray, y : IntArray, z : IntArray) {
            val carry   = ConfigCache.subtract256(x, y, z) != 0
            if (carry) {
                var c    = (z[0].toLong() and 0xffffffffL) - 19L
                z[0] = c.toInt()
                c       = c shr 32
                if (c != 0L)
                    c = ConfigCache.decrementAt(7, 1, z).toLong()
                // Adding 2^31 to limb 7 wraps modulo 2^32, which subtracts 2^255; c carries the
                // borrow from the lower limbs.
                z[7] = ((z[7].toLong() and 0xffffffffL) + 2147483648L + c).toInt()
            }
        }

        /**
         * After a borrow the value is x − y + 2^128. Removing 2^97 + 1 leaves x − y +
         * P_HIGH_LIMBS.
         */
        fun subtractWithBorrow(x : IntArray, y : IntArray, z : IntArray) {
            val borrow  = ConfigCache.subtract128(x, y, z) != 0
            if (borrow) {
                var c   = (z[0].toLong() and 0xffffffffL) - 1L
                z[0]      = c.toInt()
                c       = c shr 32
                if (c != 0L) {
                    c      += (z[1].toLong() and 0xffffffffL)
                    z[1]     = c.toInt()
                    c      = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2]     = c.toInt()
                    c      = c shr 32
                }
                z[3] = ((z[3].toLong() and 0xffffffffL) - 2L + c).toInt()
            }
        }

        /**
         * Adds 2^97 + 1 and drops any carry past limb 3, which subtracts P_HIGH_LIMBS modulo
         * 2^128. Limbs 1 and 2 change only when limb 0 overflows.
         */
        fun increment(z: IntArray) {
            var c    = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c.toInt()
            c       = c shr 32
            if (c != 0L) {
                c      += (z[1].toLong() and 0xffffffffL)
                z[1]     = c.toInt()
                c      = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                z[2]     = c.toInt()
                c      = c shr 32
            }
            z[3] = ((z[3].toLong() and 0xffffffffL) + 2L + c).toInt()
        }

        /**
         * True when every bit of parm is set in the receiver; a parm of 0 always gives true.
         */
        infix fun Int.hasFlag(parm : Int): Boolean {
            return this and parm == parm
        }


        /**
         * The reported size is only a first guess. An empty result returns the shared EMPTY_ARRAY,
         * fewer elements than reported trims the copy, and more elements grow it.
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any?>(size)
                    var i = 0
                    while (true) {
                        result[i++] = iterator.next()
                        if (i >= result.size) {
                            if (!iterator.hasNext()) return result
                            // the collection holds more elements than its size reported
                            var newSize = (i * 3 + 1) ushr 1
                            // Growth is about 1.5 times, for example 4 slots give 13 ushr 1 = 6.
                            // If int overflow leaves the new size no larger than i, it is capped,
                            // and an array already at the cap throws OutOfMemoryError.
                            if (newSize <= i) {
                                newSize = 2147483645
                                if (i >= 2147483645) throw OutOfMemoryError()
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(i)
                        }
                    }
                }
            }
            return EMPTY_ARRAY
        }

        /**
         * Reuses array when it has room; otherwise it makes a new array of the same component
         * type. Spare room gets a null after the last element, so two elements in a length-5 array
         * leave array[2] null. An empty collection nulls array[0].
         */
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    var i = 0
                    while (true) {
                        result[i++] = iterator.next()
                        if (i >= result.size) {
                            if (!iterator.hasNext()) return result
                            // the collection holds more elements than its size reported
                            var newSize = (i * 3 + 1) ushr 1
                            if (newSize <= i) {
                                newSize = 2147483645
                                if (i >= 2147483645) throw OutOfMemoryError()
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            if (result === array) {
                                array[i] = null
                                return array
                            }
                            return result.copyOf(i)
                        }
                    }
                }
                if (array.isNotEmpty()) array[0] = null
            }
            return array
        }

        /**
         * Shifts x into z with ConfigCache.shiftUpBit, then subtracts the modulus once if z
         * reached it.
         */
        fun timesEight(x: IntArray, z: IntArray) {
            ConfigCache.shiftUpBit(8, 0, x, z)
            if (ConfigCache.isAtLeast256(z, PRIME_LIMBS))
                addNineteen(z)
        }


        /**
         * The product goes into a fresh 16-limb scratch array before reduceWide writes z, so z may
         * be the same array as x or y.
         */
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(16)
            ConfigCache.multiply256(x, y, tt)
            reduceWide(tt, z)
        }

        /**
         * Folds x in as a ninth limb above z. Since x·2^256 ≡ 38x and bit 255 ≡ 19, (2x + top
         * bit)·19 is added to the low 255 bits. For example, x = 1 with the top bit clear adds 38.
         */
        fun multiplyBySmall(x: Int, z: IntArray) {
            val z7 = z[7]
            z[7] = ConfigCache.addWordTo(7, ((x shl 1) or (z7 ushr 31)) * 19, z) + (z7 and 0x7fffffff)
            if (ConfigCache.isAtLeast256(z, PRIME_LIMBS))
                addNineteen(z)
        }

        fun multiplyHalf(x: IntArray, y: IntArray, z: IntArray) {
            val tt    = IntArray(8)
            ConfigCache.multiply128(x, y, tt)
            reduce8(tt, z)
        }

        fun square(x: IntArray, z: IntArray) {
            val tt = IntArray(16)
            ConfigCache.square256(x, tt)
            reduceWide(tt, z)
        }

        fun squareHalf(x: IntArray, z: IntArray) {
            val tt = IntArray(8)
            ConfigCache.square128(x, tt)
            reduce8(tt, z)
        }

        /**
         * Squares count times, re-squaring z on each pass, so count 3 gives x^8. A count below 1
         * still squares once, because the check comes after the first reduction.
         */
        fun squareRepeated(x: IntArray, count: Int, z: IntArray) {
            var count = count
            val tt = IntArray(16)
            ConfigCache.square256(x, tt)
            while (true) {
                reduceWide(tt, z)
                count -= 1
                if (count <= 0) return
                ConfigCache.square256(z, tt)
            }
        }


        /**
         * Four-limb version using reduce8; count 2 gives x^4.
         */
        fun squareRepeatedHalf(x: IntArray, count: Int, z: IntArray) {
            var count = count
            val tt = IntArray(8)
            ConfigCache.square128(x, tt)
            while (true) {
                reduce8(tt, z)
                count -= 1
                if (count <= 0) return
                ConfigCache.square128(z, tt)
            }
        }

        /**
         * Folds an eight-limb value modulo P_HIGH_LIMBS using 2^128 ≡ 2^97 + 1. Limb 4 + k comes
         * back at limb k and, doubled, at limb 3 + k.
         */
        fun reduce8(x: IntArray, z: IntArray) {
            val x0 = x[0].toLong() and 0xffffffffL
            val x1 = x[1].toLong() and 0xffffffffL
            val x2 = x[2].toLong() and 0xffffffffL
            val x3 = x[3].toLong() and 0xffffffffL
            val x4 = x[4]
            val x5 = x[5]
            val x6 = x[6]
            val x7 = x[7].toLong() and 0xffffffffL

            // fold the upper four limbs back into the lower four
            val t6 = (x6.toLong() and 0xffffffffL) + (x7 shl 1)
            // t4, t5 and t6 chain the repeated folds. For example, x5 adds x5 to limb 1, 2·x5 to
            // limb 0 and 4·x5 to limb 3.
            val t5 = (x5.toLong() and 0xffffffffL) + (t6 shl 1)
            val t4 = (x4.toLong() and 0xffffffffL) + (t5 shl 1)

            var cc = x0 + t4
            z[0] = cc.toInt()
            cc = x1 + t5 + (cc ushr 32)
            z[1] = cc.toInt()
            cc = x2 + t6 + (cc ushr 32)
            z[2] = cc.toInt()
            // x7 is added here directly because x7·2^224 ≡ x7·2^193 + x7·2^96.
            cc = x3 + x7 + (t4 shl 1) + (cc ushr 32)
            z[3] = cc.toInt()

            addSmall((cc ushr 32).toInt(), z)
        }

        /**
         * Adds carry·(2^97 + 1): carry goes in at limb 0 and ripples upward only on overflow, and
         * 2·carry goes in at limb 3. Any overflow past limb 3 becomes the next carry, and the loop
         * repeats until it is zero.
         */
        fun addSmall(carry: Int, z: IntArray) {
            var carry = carry
            while (carry != 0) {
                var c = carry.toLong() and 0xffffffffL
                c = (z[0].toLong() and 0xffffffffL) + c
                z[0] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += (z[1].toLong() and 0xffffffffL)
                    z[1] = c.toInt()
                    c = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2] = c.toInt()
                    c = c shr 32
                }
                c = (carry.toLong() and 0xffffffffL shl 1) + (z[3].toLong() and 0xffffffffL) + c
                z[3] = c.toInt()
                c = c shr 32
                carry = c.toInt()
            }
        }


        /**
         * Subtracts 2^255 − 19 modulo 2^256. It adds 19 at limb 0, lets ConfigCache.incrementAt
         * ripple any carry, then takes 2^31 from limb 7. Callers in this class run it only after a
         * compare against PRIME_LIMBS.
         */
        fun addNineteen(z: IntArray) {
            var c    = (z[0].toLong() and 0xffffffffL) + 19L
            z[0] = c.toInt()
            c       = c shr 32
            if (c != 0L)
                c = ConfigCache.incrementAt(7, 1, z).toLong()
            z[7] = ((z[7].toLong() and 0xffffffffL) - 2147483648L + c).toInt()
        }


        /**
         * Returns false when H or E differ, when only one W is null, or when q rejects the two a
         * results. A true w returns true at once. Otherwise each index below H must match on Z,
         * and where Z is false it must also match on i0 and, through areTypesEquivalent, on Y.
         */
        public fun areEquivalent(
            context: TypeSystemContext,
            a: TypeNode,
            b: TypeNode
        ): Boolean {
            if (context.H(a) != context.H(b) ||
                context.E(a) != context.E(b) ||
                (context.W(a) == null) != (context.W(b) == null)
            ) {
                return false
            }

            if (!context.q(context.a(a), context.a(b))) {
                return false
            }

            if (context.w(a, b)) {
                return true
            }

            val size = context.H(a)

            for (i in 0 until size) {
                val ap = context.v(a, i)
                val bp = context.v(b, i)

                if (context.Z(ap) != context.Z(bp)) return false
                if (!context.Z(ap)) {
                    if (context.i0(ap) != context.i0(bp)) return false
                    if (!areTypesEquivalent(
                            context,
                            context.Y(ap),
                            context.Y(bp)
                        )
                    ) return false
                }
            }
            return true
        }

        /**
         * When both sides have a b node, those nodes are compared. Otherwise, when both have a C
         * value, both the d parts and the e parts must be equivalent. Any other pairing is false.
         */
        fun areTypesEquivalent(
            context: TypeSystemContext,
            a: TypeReference2,
            b: TypeReference2
        ): Boolean {
            if (a === b) return true

            val aN = context.b(a)
            val bN = context.b(b)
            if (aN != null && bN != null) {
                return areEquivalent(context, aN, bN)
            }

            val aD = context.C(a)
            val bD = context.C(b)
            if (aD != null && bD != null) {
                return areEquivalent(
                    context,
                    context.d(aD),
                    context.d(bD)
                ) && areEquivalent(context, context.e(aD), context.e(bD))
            }

            return false
        }

    }

    constructor()

    /**
     * getInt throws JSONException when commitmentPaymentsCount is missing or not numeric; optInt
     * gives 0 when its key is absent.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        json.getInt("commitmentPaymentsCount")
        json.optInt("subsequentCommitmentPaymentsCount")
    }


    /**
     * A non-null argument that is not a Bundle fails the cast. A bundle holding google.messenger
     * is passed on as null.
     */
    public override fun parseBundle(data: Any?): ConversionResult {
        var bundle: Bundle? = data as Bundle?
        if (bundle != null && bundle.containsKey("google.messenger")) {
            bundle = null
        }
        return ResultFactory.of(bundle)
    }


    override fun release() {}

    /**
     * Appends u to s and returns s itself, mutated in place; a null for either argument fails the
     * cast.
     */
    override fun apply(s: Any?, u: Any?) : Any? {
        val st = s as MutableList<Any?>
        val ut = u as List<Any?>
        st.addAll(ut)
        return st
    }
}
