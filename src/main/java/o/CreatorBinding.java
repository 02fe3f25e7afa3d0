/*
 * Public class that adds nothing to CreatorBindingBase and inherits all its behaviour.
 */
package o;

public class CreatorBinding extends CreatorBindingBase {
}
