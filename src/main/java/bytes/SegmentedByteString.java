/*
 * Presents the bytes of a segmented buffer as an immutable byte string without copying them. The
 * constructor shares each segment's backing array and records, in one int array, the running byte
 * total at the end of each segment followed by where each segment's bytes start in its array.
 * byteAt and both rangeEquals overloads binary-search those running totals to find the array
 * holding a logical index and translate it. toByteArray, writeTo and hashCode walk the arrays in
 * order. utf8, hex, base64, substring, reverse, toString and the case conversions first copy
 * everything into a flat ByteString and delegate to it.
 */
package bytes;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
    /**
     * Backing arrays of the buffer's segments in buffer order, referenced rather than copied.
     */
    final transient byte[][] segments;
    /**
     * First half: entry i is the byte total through the end of segment i, so the last entry is
     * size(). Second half, at segments.length + i: the index in segments[i] where its bytes begin.
     * Segments of 5 and 3 bytes starting at positions 2 and 0 give {5, 8, 2, 0}.
     */
    final transient int[] directory;

    /**
     * Two passes over the same segment chain: the first counts how many segments cover byteCount,
     * the second fills segments and directory. The buffer's contents are not removed.
     */
    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // Requires byteCount <= buffer.size, so both loops reach byteCount before the segment
        // chain runs out.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        int offset = 0;
        int segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // Every segment covered must hold at least one byte; an empty one would add nothing to
            // offset and leave a zero-length entry.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        offset = 0;
        int segmentIndex = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // Despite sharing more bytes, only report having up to byteCount.
            directory[segmentIndex] = Math.min(offset, byteCount);
            directory[segments.length + segmentIndex] = s.pos;
            // Flagged because this string now references the segment's array.
            s.shared = true;
            segmentIndex++;
        }
    }

    /**
     * Searches the running totals for pos + 1. With totals {5, 8}: pos 4 finds 5 at index 0 (the
     * last byte of segment 0), pos 5 misses and ~i gives insertion point 1, and pos 0 gives
     * insertion point 0.
     */
    private int segment(int pos) {
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    private ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public byte byteAt(int pos) {
        // Bounds-checks pos against size(), the last running total.
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segment(pos);
        // segmentOffset is the logical index where the segment begins. For pos 6 with {5, 8, 2,
        // 0}: segment 1, segmentOffset 5, array index 6 - 5 + 0 = 1.
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        return segments[segment][pos - segmentOffset + directory[segments.length + segment]];
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Rejects ranges extending past this string. A zero byteCount at a valid offset skips the
        // loop and returns true.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }

        int segment = segment(offset);
        for (int pos = offset, count, segmentOffset;
             byteCount > 0;
             pos += count, byteCount -= count, segment++) {
            segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            // The expression reduces to directory[segment] - pos, the bytes left in this segment
            // from pos, capped by what remains to compare. Comparing 4 bytes from offset 3 with
            // totals {5, 8} takes 2 bytes from segment 0, then 2 from segment 1.
            count = Math.min(byteCount, (directory[segment] - segmentOffset) + segmentOffset - pos);
            int segmentPos = (pos - segmentOffset) + directory[segments.length + segment];
            // Hands each chunk to the other string's byte-array overload, which checks that
            // string's own bounds.
            if (!other.rangeEquals(otherOffset, segments[segment], segmentPos, count)) {
                return false;
            }
            otherOffset += count;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Unlike the ByteString overload, the bounds of the other array are checked here too, so
        // out-of-range input returns false instead of throwing.
        if (offset < 0
                || offset > size() - byteCount
                || otherOffset < 0
                || otherOffset > other.length - byteCount) {
            return false;
        }

        int segment = segment(offset);
        for (int pos = offset, count, segmentOffset;
             byteCount > 0;
             pos += count, byteCount -= count, segment++) {
            segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            count = Math.min(byteCount, (directory[segment] - segmentOffset) + segmentOffset - pos);
            int segmentPos = (pos - segmentOffset) + directory[segments.length + segment];
            if (!Util.arrayRangeEquals(segments[segment], segmentPos, other, otherOffset, count)) {
                return false;
            }
            otherOffset += count;
        }
        return true;
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public int size() {
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString reverse() {
        return toByteString().reverse();
    }

    @Override
    public byte[] toByteArray() {
        // Each segment contributes the difference between consecutive running totals, copied from
        // its stored start position.
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentOffset = 0;
        int segmentCount = segments.length;
        for (int s = 0; s < segmentCount; s++) {
            int pos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            System.arraycopy(segments[s], pos, result, segmentOffset, nextSegmentOffset - segmentOffset);
            segmentOffset = nextSegmentOffset;
        }
        return result;
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }


    @Override
    void writeTo(Buffer buffer) {

        int offset = 0;
        int segmentCount = segments.length;
        for (int s = 0; s < segmentCount; s++) {
            int pos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            Segment segment = new Segment(segments[s], pos, pos + nextSegmentOffset - offset, true, false);
            buffer.append(segment);
            offset = nextSegmentOffset;
        }
        buffer.size += offset;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // The size check comes first; rangeEquals then compares chunk by chunk without
            // flattening either string.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        }
        return false;
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override public int hashCode() {
        // A cached value of 0 means not yet computed, so a string whose hash really is 0 is
        // recomputed on every call. The loop applies 31 * result + byte starting from 1 over all
        // bytes in order, the same formula as Arrays.hashCode on the flattened bytes.
        int result = hash;
        if (result != 0) return result;

        result = 1;
        int offset = 0;
        int segmentCount = segments.length;
        for (int s = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int pos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentEnd = nextSegmentOffset - offset + pos;
            for (int i = pos; i < segmentEnd; i++) {
                result = 31 * result + segment[i];
            }
            offset = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }
}
