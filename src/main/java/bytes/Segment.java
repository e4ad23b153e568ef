/*
 * Keeps segments in a circular doubly linked list. push inserts a segment after a node, pop
 * removes one and hands back its successor, and split cuts off a prefix so a transfer can end
 * mid-segment. Both halves of a split keep the same array and are marked shared.
 */
package bytes;

/**
 * A slice of a byte array, linked with its neighbours in a buffer's circular list. Bytes in
 * [pos, limit) are readable. A shared segment's array is also referenced elsewhere.
 */
final class Segment {
    final byte[] data;
    int pos;
    int limit;
    boolean shared;
    final boolean owner;
    Segment next;
    Segment prev;

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Links segment in after this one and returns it.
     */
    Segment push(Segment segment) {
        // this must already be in a circle, since next is dereferenced.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Unlinks this segment and returns the one that followed it, or null if it was alone.
     */
    Segment pop() {
        // A lone segment is its own next, so null tells the caller the list is now empty.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = prev = null;
        return result;
    }

    /**
     * Splits off the first byteCount bytes into a new segment linked in before this one, sharing
     * this array, and returns it.
     */
    Segment split(int byteCount) {
        // The caller passes 0 < byteCount < limit - pos. Example: with pos 0 and limit 6, split(4)
        // gives a prefix of [0, 4) and leaves this at [4, 6).
        Segment prefix = new Segment(data, pos, pos + byteCount, true, false);
        shared = true;
        pos += byteCount;
        // Pushing after prev puts the prefix just before this; if this was alone, prev is this and
        // the two form a circle.
        prev.push(prefix);
        return prefix;
    }
}
