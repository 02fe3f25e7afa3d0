/*
 * The constructor passes s up, then hands the inherited read a new removeSoftRefsClearedByGc; all
 * instances share one hash code.
 */
package o;

public class contentsAsDouble extends withObjectFieldValueSeparator
{

    public contentsAsDouble(String s)
    {
        super(s);
        super.read(new removeSoftRefsClearedByGc());
    }

    @Override
    public int hashCode()
    {
        return 303543139;
    }
}
