/*
 * Class with only a public no-argument constructor and no fields or behavior.
 */
package app;

public class TokenLocation {
   public TokenLocation() {
   }
}
