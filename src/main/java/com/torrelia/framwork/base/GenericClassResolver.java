/*
 * Climbs from the object's runtime class through its superclasses and returns the first type
 * argument that is a plain class; a type variable or a parameterized argument such as List<String>
 * is passed over and the climb goes on, and reaching Object throws.
 */
package com.torrelia.framwork.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The class given as the first type argument of an object's generic base class. */
public final class GenericClassResolver {
    private GenericClassResolver() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericClass(Object owner) {
        Class<?> type = owner.getClass();
        while (type != null) {
            Type base = type.getGenericSuperclass();
            if (base instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) base).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<T>) argument;
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalArgumentException(owner.getClass() + " names no type argument");
    }
}
