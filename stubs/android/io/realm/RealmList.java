/*
 * Stand-in for Realm Java's io.realm.RealmList: a plain list; Realm.copyToRealm stores the
 * RealmObjects it holds.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
