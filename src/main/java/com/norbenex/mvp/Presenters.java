/*
 * Creates a screen's presenter by walking up from the screen's class until a generic superclass
 * has a concrete class as its first type argument, then calling that class's no-argument
 * constructor.
 */
package com.norbenex.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter named by the first type argument of a screen's generic base class.
 */
final class Presenters {

    private Presenters() {
    }

    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> screen) {
        // Example: for Ride extends MvpBaseActivity<RidePresenter> the first step finds
        // RidePresenter; for SubRide extends Ride, SubRide's superclass is not parameterized, so
        // the walk moves up to Ride and finds it there.
        for (Class<?> type = screen; type != null; type = type.getSuperclass()) {
            Type base = type.getGenericSuperclass();
            if (base instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) base).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    try {
                        // A missing or inaccessible no-argument constructor, or one that throws,
                        // ends in an IllegalStateException that carries the cause.
                        return (P) ((Class<?>) argument).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(screen + " names no presenter");
    }
}
