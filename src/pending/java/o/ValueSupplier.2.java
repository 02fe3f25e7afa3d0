/*
 * Supplies an Object on demand; Marker is an empty nested interface.
 */
package o;

public interface ValueSupplier
{
    Object get();
    
    interface Marker
    {
    }
}
