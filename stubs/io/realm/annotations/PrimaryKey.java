/*
 * Stand-in for Realm's @PrimaryKey (io.realm.annotations), written for this project. Marks the
 * field that Realm.copyToRealmOrUpdate matches stored objects on.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
