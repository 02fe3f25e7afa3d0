/*
 * Base for values whose string form is the toString of the object returned by delegate().
 */
package o;

public abstract class DelegatingValue
{
	protected DelegatingValue() 
    {
        super();
    }
	
	@Override
	public String toString( ) 
	{
		return this.delegate().toString();
	}

	protected abstract Object delegate(); 
}
