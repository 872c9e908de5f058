/*
 * Presents bytes kept across several independent arrays as one logical byte string. Each operation
 * turns a logical position into a segment and an index inside it through the directory: the first
 * half holds the logical end offset of each segment, the second half holds where its bytes start
 * in its array. Reads, comparisons, hashing and digests walk the segments in order without joining
 * them, while text forms and serialization first flatten everything into one array. The directory
 * must have exactly twice as many entries as there are segments, and the end offsets must rise.
 */
package bytestream

import checks.ByteRanges
import com.google.android.gms.internal.measurement.w4_2
import lookup.SegmentLookup
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * This byte string is a degenerate array of byte arrays. It is a 2-dimensional array whose rows may
 * be of uneven lengths allocated independently.
 *
 * The directory holds two arrays packed in one, each as long as [segments]: the first half gives
 * the logical end offset of each segment, the second half gives the position where that
 * segment's bytes start within its array.
 */
class ByteString(
    @Transient @JvmField val segments: Array<ByteArray>,
    @Transient @JvmField val directory: IntArray
) : AccountIoBlock(AccountIoBlock.EMPTY.data) {

    override fun length(): Int {
        // The last end offset is the total length, so at least one segment is required; an empty
        // array would index at -1.
        return directory[segments.size - 1]
    }

    override fun toByteArray(): ByteArray {
        return flatten()
    }

    override fun byteAt(pos: Int): Byte {
        // Throws for a position outside 0 until length, before any segment is looked up.
        ByteRanges.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val s = SegmentLookup.segmentIndex(this, pos)
        // Example: segments of 3 and 5 bytes give ends [3, 8]; for pos 4 in segment 1,
        // segmentOffset is 3 and the byte is at index 1 plus that segment's start.
        val segmentOffset = if (s == 0) 0 else directory[s - 1]
        val segmentPos = directory[segments.size + s]
        return segments[s][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(offset: Int, otherOffset: Int, byteCount: Int, other: ByteArray): Boolean {
        var offset = offset
        var otherOffset = otherOffset
        // Out-of-range arguments give false instead of throwing.
        if (offset < 0 || offset > length() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }
        val end = byteCount + offset
        var s = SegmentLookup.segmentIndex(this, offset)
        while (offset < end) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            // Compares no further than the end of the current segment; the next loop pass carries
            // on in the following segment.
            val count = Math.min(end, segmentSize + segmentOffset) - offset
            if (!ByteRanges.arrayRangeEquals(segments[s], offset - segmentOffset + segmentPos, otherOffset, other, count)) {
                return false
            }
            otherOffset += count
            offset += count
            s++
        }
        return true
    }

    override fun startsWithAt(other: AccountIoBlock, offset: Int): Boolean {
        if (length() - offset < 0) {
            return false
        }
        // Only the first offset bytes are compared, starting at logical position 0.
        val end = offset + 0
        var s = SegmentLookup.segmentIndex(this, 0)
        var pos = 0
        var otherOffset = 0
        while (pos < end) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val byteCount = Math.min(end, segmentSize + segmentOffset) - pos
            if (!other.rangeEquals(otherOffset, pos - segmentOffset + segmentPos, byteCount, segments[s])) {
                return false
            }
            otherOffset += byteCount
            pos += byteCount
            s++
        }
        return true
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun hashWith(algorithm: String): AccountIoBlock {
        val digest: MessageDigest = MessageDigest.getInstance(algorithm)
        var s = 0
        val segmentCount = segments.size
        var start = 0
        while (s < segmentCount) {
            val segmentPos = directory[segments.size + s]
            val segmentLimit = directory[s]
            // Feeds each segment's slice to the digest in order, so the result matches a digest of
            // the flattened bytes.
            digest.update(segments[s], segmentPos, segmentLimit - start)
            start = segmentLimit
            s++
        }
        val result = digest.digest()
        return AccountIoBlock(result)
    }

    /** Decodes this byte string back to its logical array representation.  */
    fun flatten(): ByteArray {
        val result = ByteArray(length())
        var offset = 0
        var s = 0
        val segmentCount = segments.size
        var start = 0
        while (s < segmentCount) {
            val segmentPos = directory[segments.size + s]
            val segmentLimit = directory[s]
            val segmentSize = segmentLimit - start
            // Copies each segment's slice to the running offset; the slice length is its end
            // offset minus the previous one.
            System.arraycopy(segments[s], segmentPos, result, offset, segmentSize)
            offset += segmentSize
            start = segmentLimit
            s++
        }
        return result
    }

    override fun writeTo(buffer: LaterClickListener, offset: Int) {
        // Transfers the first offset bytes, wrapping each slice in a new node that points into the
        // existing array.
        val end = 0 + offset
        var s = SegmentLookup.segmentIndex(this, 0)
        var pos = 0
        while (pos < end) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val byteCount = Math.min(end, segmentSize + segmentOffset) - pos
            val bytesPos = pos - segmentOffset + segmentPos
            val segment = LoginMailFragment(segments[s], bytesPos, bytesPos + byteCount, true)
            // Link the new segment into the buffer's circular list.
            val head = buffer.head
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                head.prev!!.append(segment)
            }
            pos += byteCount
            s++
        }
        // The buffer size grows by the byte count after all nodes are linked.
        buffer.size += offset.toLong()
    }

    override fun toText(): String {
        return AccountIoBlock(flatten()).toText()
    }

    override fun toString(): String {
        return AccountIoBlock(flatten()).toString()
    }

    override fun lowercase(): AccountIoBlock {
        return AccountIoBlock(flatten()).lowercase()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Equal means the same length and the same bytes over that whole length, whatever the
        // other block's layout.
        return other is AccountIoBlock && other.length() == length() && startsWithAt(other, length())
    }

    override fun hashCode(): Int {
        var result = cachedHashCode
        // Zero means not yet computed, so a hash that really comes out as 0 is computed again on
        // every call.
        if (result == 0) {
            // Hash the logical bytes segment by segment and cache the result.
            result = 1
            val segmentCount = segments.size
            var s = 0
            var start = 0
            while (s < segmentCount) {
                var pos = directory[segmentCount + s]
                val segmentLimit = directory[s]
                val segment = segments[s]
                val limit = segmentLimit - start + pos
                while (pos < limit) {
                    // Uses the same 31-based formula over every logical byte in order.
                    result = result * 31 + segment[pos]
                    pos++
                }
                s++
                start = segmentLimit
            }
            cachedHashCode = result
        }
        return result
    }

    // Serialized as a plain byte string holding the flattened bytes.
    private fun writeReplace(): Any {
        // Writing a flat block keeps deserialized copies independent of this segment layout.
        return AccountIoBlock(flatten())
    }

    // Unavailable on a byte string composed of multiple arrays.
    override fun base64(): String {
        throw NullPointerException()
    }
}
