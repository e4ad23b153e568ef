/*
 * Holds bytes in an array kept as given and builds each derived form (hex, Base64, UTF-8,
 * substrings, reversed or case-shifted copies) in a new array, so the held bytes never change.
 * Equality and range comparisons call rangeEquals on the other object, so a subclass that keeps
 * its bytes elsewhere answers with its own override. writeTo lends the array to a Buffer as a
 * shared segment instead of copying it.
 */
package bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes.
 */
public class ByteString {
    static final ByteString EMPTY = new ByteString(new byte[0]);
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    final byte[] data;
    transient int hash;

    /**
     * The array is stored, not copied, so a caller that changes it later changes this string.
     */
    public ByteString(byte[] data) {
        this.data = data;
    }

    public byte byteAt(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        // A copy, so callers cannot alter the held bytes.
        return data.clone();
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // The mask drops the sign bits that >> copies in, so a byte of -1 gives "ff" rather
            // than an index out of range.
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Runs the array form on other, so when other is a subclass its override decides.
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Bad offsets or counts give false instead of throwing. For a 17-byte string, offset 10
        // with count 8 fails because 10 > 17 - 8.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("substring(" + beginIndex + ", " + endIndex + ") of " + data.length);
        }
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public ByteString reverse() {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return new ByteString(result);
    }

    public ByteString toAsciiLowercase() {
        // A shift of 32 turns 'Q' (81) into 'q' (113).
        return shiftAsciiCase('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return shiftAsciiCase('a', 'z', 'A' - 'a');
    }

    private ByteString shiftAsciiCase(char first, char last, int shift) {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            // Bytes above 0x7f are negative as Java bytes and never fall in the letter range, so
            // multi-byte UTF-8 characters such as ö pass through unchanged.
            if (result[i] >= first && result[i] <= last) {
                result[i] = (byte) (result[i] + shift);
            }
        }
        return new ByteString(result);
    }

    /**
     * Appends these bytes to buffer as one segment that shares this string's array.
     */
    void writeTo(Buffer buffer) {
        if (data.length > 0) {
            // The segment is marked shared and not owner. append does not count bytes, so size is
            // raised here, and an empty string adds no segment at all.
            buffer.append(new Segment(data, 0, data.length, true, false));
            buffer.size += data.length;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Sizes are compared first so rangeEquals only has to check a full-length match. The
            // call runs on that, so a subclass's override decides.
            return that.size() == data.length && that.rangeEquals(0, data, 0, data.length);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = hash;
        // 0 means the hash is not yet computed, so a string whose hash really is 0 recomputes it
        // on every call.
        return result != 0 ? result : (hash = Arrays.hashCode(data));
    }

    @Override
    public String toString() {
        return "[hex=" + hex() + "]";
    }
}
