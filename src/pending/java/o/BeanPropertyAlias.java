/*
 * Package-private subclass of BaseProperty that adds no members of its own.
 */
package o;

class BeanPropertyAlias extends BaseProperty {
}
