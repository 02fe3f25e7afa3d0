/*
 * Accepts PreferenceItem objects one at a time through one method.
 */
package o

interface ItemCollector {

    fun addItem(item: PreferenceItem): Unit
}
