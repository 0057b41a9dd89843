/*
 * Stand-in for Realm's RealmQuery (io.realm), written for this project. Filters one table of the
 * in-memory store by field values, read by name through reflection.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> matches;

    RealmQuery(List<E> table) {
        // Copies the table when the query is made, so later writes to the store are not seen,
        // unlike Realm, whose results follow the stored data.
        matches = new ArrayList<>(table);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        for (int i = matches.size() - 1; i >= 0; i--) {
            if (!Integer.valueOf(value).equals(read(matches.get(i), fieldName))) {
                matches.remove(i);
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    static Object read(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return read(object, c.getDeclaredField(fieldName));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
    }

    static Object read(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
