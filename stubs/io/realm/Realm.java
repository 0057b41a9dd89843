/*
 * Stand-in for Realm (io.realm), written for this project: Realm's 0.8x releases, whose API the
 * app calls, are not served in a form that runs on this JVM. An in-memory object store, one per
 * application: every instance of the same application shares it. Stored objects are handed out
 * as they are, so a setter called inside a transaction is what later queries see. A closed
 * instance can't be used again.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm {

    private static final Map<Context, Map<Class<?>, List<RealmObject>>> STORES = new WeakHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> tables;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Context context) {
        synchronized (STORES) {
            Context application = context.getApplicationContext();
            Map<Class<?>, List<RealmObject>> store = STORES.get(application);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(application, store);
            }
            tables = store;
        }
    }

    public static Realm getInstance(Context context) {
        return new Realm(context);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was set.");
        }
        return new Realm(defaultConfiguration.context);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(table(clazz));
    }

    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        table(object.getClass()).add(object);
        return object;
    }

    /**
     * Replaces the stored object whose @PrimaryKey field holds the same value, else adds it.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        Object value = RealmQuery.read(object, key);
        for (int i = 0; i < table.size(); i++) {
            if (value.equals(RealmQuery.read(table.get(i), key))) {
                table.set(i, object);
                return object;
            }
        }
        table.add(object);
        return object;
    }

    /**
     * Ends this instance only: the store lives as long as the application.
     */
    public void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
    }
}
