/*
 * Declares ComposeSetup as an interface with no members of its own.
 */
package app

interface ComposeSetup
{
}
