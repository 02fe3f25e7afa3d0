/*
 * Contract for turning a stack trace array into a filtered array.
 */
package o;

public interface StackTraceFilter {
  StackTraceElement[] filter(StackTraceElement[] stackTrace);

}
