/*
 * Size provider reporting 1048576, fixed in the constructor, as both its current size and its
 * maximum size.
 */
package o;

final public class ConstantSizeProvider implements SizeProvider
{
    private long maxSize;

    public ConstantSizeProvider()
    {
        this.maxSize = 1048576L;
    }


    @Override
    public final long getMaxSize() {
        return this.maxSize;
    }


    @Override
    public final long getSize() {
        return this.maxSize;
    }

}
