/*
 * Declares a sealed class ParseNameBase with no members of its own.
 */
package app

sealed class ParseNameBase
