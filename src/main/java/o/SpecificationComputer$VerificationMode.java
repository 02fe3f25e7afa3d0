/*
 * Holds a resource descriptor string that starts as "*" and can be replaced with any non-null
 * value. Passing null to the setter throws IllegalArgumentException.
 */
package o;

public final class SpecificationComputer$VerificationMode extends WindowStrictModeException implements ResourceDescriptorHolder {
    public String resourceDescriptor = "*";

    @Override // o.ResourceDescriptorHolder
    public final void setResourceDescriptor(String str) throws IllegalArgumentException {
        // The null check runs before assignment, so a rejected call leaves the previous descriptor
        // in place.
        if (str == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        this.resourceDescriptor = str;
    }

    @Override // o.ResourceDescriptorHolder
    public final String getResourceDescriptor() {
        return this.resourceDescriptor;
    }
}
