/*
 * Stand-in for Realm's RealmResults (io.realm), written for this project. The objects a query
 * found, sortable in place by a field.
 */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Sorts ascending by the named field.
     */
    public void sort(final String fieldName) {
        Collections.sort(objects, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                return ((Comparable<Object>) RealmQuery.read(a, fieldName)).compareTo(RealmQuery.read(b, fieldName));
            }
        });
    }
}
