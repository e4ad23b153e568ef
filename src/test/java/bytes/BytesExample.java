/*
 * Moves 9 of 13 bytes with write and the other 4 with read, then prints the joined result as hex
 * and as text.
 */
package bytes;

import java.nio.charset.StandardCharsets;

/**
 * The README's example. Run: mvn -q test-compile && java -cp target/classes:target/test-classes bytes.BytesExample
 */
public class BytesExample {
    public static void main(String[] args) {
        Buffer first = new Buffer();
        new ByteString("Hello, ".getBytes(StandardCharsets.UTF_8)).writeTo(first);
        new ByteString("bytes!".getBytes(StandardCharsets.UTF_8)).writeTo(first);

        Buffer second = new Buffer();
        // The 7-byte first segment moves whole, then the second is split after 2 bytes, so "by"
        // follows and "tes!" stays behind.
        second.write(first, 9);
        // 100 is clamped to the 4 bytes left.
        first.read(second, 100);

        ByteString snapshot = second.snapshot(13);
        System.out.println(snapshot.hex());
        System.out.println(snapshot.utf8());
    }
}
