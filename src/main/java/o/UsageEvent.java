/*
 * Named event "usage_evt" in which every instance returns the same fixed hash code.
 */
package o;

public final class UsageEvent extends NamedEvent
{
    public UsageEvent() {
        super("usage_evt");
    }
    
    @Override
    public final int hashCode() {
        return 208747929;
    }
}
