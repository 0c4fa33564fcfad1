/*
 * Holds a key and a value in public, mutable fields, with no checks.
 */
package lib.kit.support.base.model;

public class Pair<K, V> {
    public K key;
    public V value;
}
