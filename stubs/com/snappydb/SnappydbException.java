/*
 * Stand-in for SnappyDB's SnappydbException (com.snappydb), written for this project: SnappyDB's
 * only engine is an Android-only native library. Thrown on a missing key or a failed read or write.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }
}
