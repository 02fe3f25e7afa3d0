/*
 * Maps values to positions and back over a sized collection that also has a label.
 */
package o;

interface ItemIndex<T> {
    int indexOf(T value);

    T get(int index);

    int size();

    String label();
}
