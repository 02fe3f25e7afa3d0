/*
 * Adds parameter and exception types to the modifiers, name and declaring class that MemberInfo
 * holds for a member.
 */
package o;

abstract class MemberSignature extends MemberInfo {

    Class[] parameterTypes;

    Class[] exceptionTypes;

    MemberSignature(int modifiers, String name, Class declaringClass,
                    Class[] parameterTypes, Class[] exceptionTypes) {
        super(modifiers, name, declaringClass);
        this.parameterTypes = parameterTypes;
        this.exceptionTypes = exceptionTypes;
    }
}
