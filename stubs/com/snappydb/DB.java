/*
 * Stand-in for SnappyDB's DB (com.snappydb), written for this project: SnappyDB's only engine is an
 * Android-only native library. A key-value store kept in one file: opening reads it and each put
 * writes it, so what one screen saves the next one reads. Like SnappyDB's engine, a store that is
 * open can't be opened again until it is closed.
 */
package com.snappydb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Unlike SnappyDB, which keeps its keys in a LevelDB database, this stub holds every key in one
 * serialized HashMap: the constructor reads the whole file once, and each put rewrites the whole
 * file.
 */
public class DB {

    private static final Set<File> OPEN = new HashSet<>();

    private final File file;
    private HashMap<String, Serializable> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    DB(File file) throws SnappydbException {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values = (HashMap<String, Serializable>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new SnappydbException("Could not read " + file + ": " + e);
            }
        }
        synchronized (OPEN) {
            if (!OPEN.add(file)) {
                throw new SnappydbException(file + " is already open");
            }
        }
    }

    public boolean exists(String key) throws SnappydbException {
        return values.containsKey(key);
    }

    public String get(String key) throws SnappydbException {
        return value(key, String.class);
    }

    public int getInt(String key) throws SnappydbException {
        return value(key, Integer.class);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getArray(String key, Class<T> className) throws SnappydbException {
        Object[] stored = value(key, Object[].class);
        T[] array = (T[]) Array.newInstance(className, stored.length);
        System.arraycopy(stored, 0, array, 0, stored.length);
        return array;
    }

    public void put(String key, String value) throws SnappydbException {
        write(key, value);
    }

    public void put(String key, Object[] value) throws SnappydbException {
        write(key, value.clone());
    }

    public void putInt(String key, int value) throws SnappydbException {
        write(key, value);
    }

    public void close() throws SnappydbException {
        synchronized (OPEN) {
            OPEN.remove(file);
        }
    }

    private <T> T value(String key, Class<T> type) throws SnappydbException {
        Object value = values.get(key);
        if (!type.isInstance(value)) {
            throw new SnappydbException("No " + type.getSimpleName() + " stored under '" + key + "'");
        }
        return type.cast(value);
    }

    private void write(String key, Serializable value) throws SnappydbException {
        values.put(key, value);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (IOException e) {
            throw new SnappydbException("Could not write " + file + ": " + e);
        }
    }
}
