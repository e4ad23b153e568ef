package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's MutableLiveData: a value that tells every observer of each new value at
 * once.
 */
public class q<T> {
    private final List<r<? super T>> observers = new ArrayList<>();
    private T value;
    private boolean set;

    /**
     * No main-thread check; androidx also notifies only observers whose owners are active.
     */
    public void h(T value) {
        this.value = value;
        set = true;
        for (r<? super T> observer : new ArrayList<>(observers)) {
            observer.a(value);
        }
    }

    public T d() {
        return value;
    }

    /**
     * Adds observer and hands it the value if one is set. The owner is not tracked: observers stay
     * for the life of the value.
     */
    public void e(Object owner, r<? super T> observer) {
        observers.add(observer);
        if (set) {
            observer.a(value);
        }
    }
}
