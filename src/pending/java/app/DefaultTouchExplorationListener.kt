/*
 * Supplies one shared touch exploration listener that adds nothing to its base.
 */
package app

object DefaultTouchExplorationListener : AccessibilityInfo.TouchExplorationStateChangeListener()
{
}
