/*
 * Holds one boolean that is written with setValue and read back with getValue.
 */
package o;

public interface BooleanValueHolder {

    void setValue(boolean value);
    boolean getValue();

}
