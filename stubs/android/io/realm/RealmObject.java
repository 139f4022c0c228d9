/*
 * Stand-in for Realm Java's io.realm.RealmObject: the base class of the objects the in-memory
 * Realm replacement (Realm.java beside this file) stores.
 */
package io.realm;

public abstract class RealmObject {
}
