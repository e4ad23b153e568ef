package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for androidx's ViewModelProvider: makes a model with (Application, v) once per owner and
 * class, and hands the same one out again.
 */
public class z {
    private static final Map<Fragment, Map<Class<?>, a_2>> models = new WeakHashMap<>();
    private final Fragment owner;

    public z(Fragment owner) {
        this.owner = owner;
    }

    public <T extends a_2> T a(Class<T> modelClass) {
        Map<Class<?>, a_2> owned = models.computeIfAbsent(owner, key -> new HashMap<>());
        a_2 model = owned.get(modelClass);
        if (model == null) {
            try {
                // Only this constructor is tried; androidx's default factory falls back to other
                // constructors.
                model = modelClass.getConstructor(Application.class, v.class)
                        .newInstance(owner.i().getApplication(), new v());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + modelClass.getName(), e);
            }
            owned.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
