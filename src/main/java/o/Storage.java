/*
 * Store that records long and string pairs and exposes text and byte forms.
 */
package o;

public interface Storage
{
    void record(final long p0, final String p1);
    
    String getText();
    
    byte[] toBytes();
    
    void reset();
    
    void clear();
}
