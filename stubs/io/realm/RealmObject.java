/*
 * Stand-in for Realm's RealmObject (io.realm), written for this project: Realm's 0.8x releases,
 * whose API the app calls, are not served in a form that runs on this JVM. The base class of the
 * app's stored models.
 */
package io.realm;

public abstract class RealmObject {
}
