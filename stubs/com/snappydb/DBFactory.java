/*
 * Stand-in for SnappyDB's DBFactory (com.snappydb), written for this project: SnappyDB's only
 * engine is an Android-only native library.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

    /**
     * Opens the store kept in the context's files folder.
     */
    public static DB open(Context context) throws SnappydbException {
        return new DB(new File(context.getFilesDir(), "snappydb"));
    }
}
