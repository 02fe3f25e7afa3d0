package o;

/**
 * Lets a form field report whether it can be cleared, and clear it.
 */
public interface FormFieldClearable {

    /**
     * Returns whether this form field can be cleared or not.
     *
     * @return True if clearable, false otherwise.
     */
    boolean canClearFormField();

    /**
     * Clears the value of the form field.
     */
    boolean clearFormField();
}
