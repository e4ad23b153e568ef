package androidx.lifecycle;

/**
 * Stand-in for androidx's Observer of a live value.
 */
public interface r<T> {
    void a(T value);
}
