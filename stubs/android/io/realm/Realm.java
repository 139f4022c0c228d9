/*
 * Stand-in for Realm Java (io.realm), whose served builds need Android's native libraries and so
 * cannot run on a desktop JVM. An in-memory object store with the calls the app makes: objects
 * copied in (with the RealmObjects and RealmLists they hold) can be queried by class and deleted.
 * The store lives for the process, as a new process starts with an empty one.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();
    private static boolean initialised;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        STORE.clear();
        initialised = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialised) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return new Realm();
    }

    /**
     * Empty here, so no write transaction is opened; in Realm, copyToRealm outside a write
     * transaction throws, which this stub never does.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    /**
     * Stores and returns the very object given, whereas Realm returns a managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (STORE) {
            store(object);
        }
        return object;
    }

    /**
     * Returns the stored objects themselves, whereas Realm returns detached copies.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copy = new ArrayList<>();
        for (E object : objects) {
            copy.add(object);
        }
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void close() {
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<E>() : new ArrayList<>((List<E>) rows);
        }
    }

    void delete(List<? extends RealmObject> objects) {
        synchronized (STORE) {
            for (List<RealmObject> rows : STORE.values()) {
                rows.removeAll(objects);
            }
        }
    }

    private void store(RealmObject object) {
        List<RealmObject> rows = STORE.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(object.getClass(), rows);
        }
        if (rows.contains(object)) {
            return;
        }
        rows.add(object);
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value instanceof RealmObject) {
                    store((RealmObject) value);
                } else if (value instanceof RealmList) {
                    for (Object element : (RealmList<?>) value) {
                        if (element instanceof RealmObject) {
                            store((RealmObject) element);
                        }
                    }
                }
            }
        }
    }
}
