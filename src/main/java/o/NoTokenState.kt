/*
 * Declares a single shared instance of CommentSkipper.
 */
package o

object NoTokenState : CommentSkipper()
