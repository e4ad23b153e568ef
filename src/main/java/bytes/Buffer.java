/*
 * Moves bytes between buffers by unlinking segments from the source's circular list and linking
 * them onto the sink's tail, so no bytes are copied. A segment is split only when a transfer ends
 * inside it. read is write with the roles swapped and the count clamped to what the buffer holds,
 * and snapshot wraps the leading bytes in place. size tracks the readable total, and append leaves
 * updating it to callers.
 */
package bytes;

/**
 * Bytes held in a circular list of segments. Moving bytes from one buffer to another relinks
 * segments instead of copying them.
 */
public final class Buffer implements Sink, Source {
    Segment head;
    long size;

    /**
     * An empty buffer becomes a one-segment circle that points at itself; otherwise the segment
     * goes after head.prev, the tail, so byte order is kept.
     */
    void append(Segment segment) {
        if (head == null) {
            head = segment.next = segment.prev = segment;
        } else {
            head.prev.push(segment);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) {
        // Writing into itself is refused because popping and appending on one list would relink
        // the same segments.
        if (source == this) throw new IllegalArgumentException("source == this");
        Util.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            // Example: moving 4 bytes from a 6-byte head splits it into "abcd" and "ef"; only the
            // prefix moves and "ef" becomes the new head.
            if (byteCount < source.head.limit - source.head.pos) {
                source.head = source.head.split((int) byteCount);
            }
            Segment segment = source.head;
            int moved = segment.limit - segment.pos;
            // pop returns null for the last segment, leaving source.head null just as source.size
            // reaches zero.
            source.head = segment.pop();
            append(segment);
            source.size -= moved;
            size += moved;
            byteCount -= moved;
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        // An empty buffer answers -1, while a zero count on a non-empty one returns 0.
        if (size == 0) return -1;
        if (byteCount > size) byteCount = size;
        sink.write(this, byteCount);
        return byteCount;
    }

    /**
     * Returns the first byteCount bytes as a string that shares this buffer's segments.
     */
    public ByteString snapshot(int byteCount) {
        if (byteCount == 0) return ByteString.EMPTY;
        return new SegmentedByteString(this, byteCount);
    }

    @Override
    public Timeout timeout() {
        return new Timeout();
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
