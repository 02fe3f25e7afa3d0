/*
 * Abstract base with no members of its own, tagged with ClassLevel at level 0.
 */
package o;

@ClassLevel(level = 0)
public abstract class AlphaBase extends BaseComponent
{
}
