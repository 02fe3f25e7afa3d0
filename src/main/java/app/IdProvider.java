/*
 * Interface for objects that report a single long identifier through getId.
 */
package app;

public interface IdProvider {
   long getId();
}
