/*
 * Abstract type whose subclasses supply a list of getBoundingBoxMargin items.
 */
package o;

import java.util.List;

public abstract class convertToAbsoluteDirection
{

    public abstract List<getBoundingBoxMargin> IconCompatParcelizer();
}
