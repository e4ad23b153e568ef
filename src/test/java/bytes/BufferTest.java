/*
 * Checks that a snapshot spanning several segments behaves like a plain ByteString built from the
 * same bytes, and that write and read move, split and clamp bytes. bufferOf gives each part its
 * own segment, so each test decides where the segment edges fall.
 */
package bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BufferTest {

    private static ByteString bytes(String s) {
        return new ByteString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Buffer bufferOf(String... parts) {
        Buffer buffer = new Buffer();
        for (String part : parts) {
            bytes(part).writeTo(buffer);
        }
        return buffer;
    }

    @Test
    public void snapshotOverSegmentsMatchesPlainByteString() {
        // The parts hold 7, 6 and 5 bytes because ö takes two bytes in UTF-8. So 17 bytes cover
        // the first two segments and four bytes of the third, dropping the final 3.
        ByteString snapshot = bufferOf("Hello, ", "Wörld", "! 123").snapshot(17);
        ByteString plain = bytes("Hello, Wörld! 12");

        assertEquals(3, ((SegmentedByteString) snapshot).segments.length);
        assertEquals(plain.size(), snapshot.size());
        for (int i = 0; i < plain.size(); i++) {
            assertEquals(plain.byteAt(i), snapshot.byteAt(i));
        }
        assertEquals(plain.hex(), snapshot.hex());
        assertEquals(plain.base64(), snapshot.base64());
        assertEquals(plain.utf8(), snapshot.utf8());
        assertEquals(plain.hashCode(), snapshot.hashCode());
        assertTrue(snapshot.equals(plain));
        assertTrue(plain.equals(snapshot));
        // Differs only in its last byte.
        assertNotEquals(snapshot, bytes("Hello, Wörld! 13"));
        assertTrue(snapshot.rangeEquals(5, plain, 5, 10));
        assertTrue(plain.rangeEquals(5, snapshot, 5, 10));
        // A plain o is one byte where ö is two, so the bytes differ from index 8 onward.
        assertFalse(snapshot.rangeEquals(5, bytes("Hello, World! 12"), 5, 10));
        // 10 + 8 runs past the 17 bytes, so the bounds check fails before any byte is compared.
        assertFalse(snapshot.rangeEquals(10, plain, 10, 8));
        assertEquals(plain.substring(2, 9), snapshot.substring(2, 9));
        assertEquals(plain.reverse(), snapshot.reverse());
        assertEquals(plain.toAsciiUppercase(), snapshot.toAsciiUppercase());
        assertEquals(plain.toAsciiLowercase(), snapshot.toAsciiLowercase());
        assertSame(ByteString.EMPTY, new Buffer().snapshot(0));

        Buffer copy = bufferOf(">");
        snapshot.writeTo(copy);
        // One byte from ">" plus the 17 snapshot bytes.
        assertEquals(18, copy.size);
        assertEquals(">Hello, Wörld! 12", copy.snapshot(18).utf8());
    }

    @Test
    public void writeAndReadMoveBytes() {
        Buffer source = bufferOf("abcdef", "ghij");
        Buffer sink = new Buffer();

        // 4 of the 6 bytes in the first segment, so this takes the split path.
        sink.write(source, 4);
        assertEquals("abcd", sink.snapshot(4).utf8());
        assertEquals("efghij", source.snapshot(6).utf8());

        // Asked for 100 with only 6 left, read clamps and moves all 6.
        assertEquals(6, source.read(sink, 100));
        assertEquals(10, sink.size);
        assertEquals(0, source.size);
        assertEquals("abcdefghij", sink.snapshot(10).utf8());
        // An empty source answers -1, not 0.
        assertEquals(-1, source.read(sink, 1));
        // sink now holds 10 bytes, so asking for 11 fails the offset and count check.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> source.write(sink, 11));
    }

    @Test
    public void byteAtOutOfRangeIsRefused() {
        ByteString snapshot = bufferOf("ab", "cd").snapshot(3);
        // Index 2 lies in the second segment.
        assertEquals('c', snapshot.byteAt(2));
        // The buffer still has 'd' at index 3, but the snapshot covers only 3 bytes.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.byteAt(3));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.byteAt(-1));
    }
}
