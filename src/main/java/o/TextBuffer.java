/*
 * Carries two public boolean flags on top of BaseState's state.
 */
package o;

public final class TextBuffer extends BaseState
{
    public boolean secondary;
    public boolean primary;
}
