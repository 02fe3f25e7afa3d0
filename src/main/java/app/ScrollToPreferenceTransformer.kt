/*
 * Narrows Transformer to ScrollToPreference, mapping one preference to another.
 */
package app

interface ScrollToPreferenceTransformer : Transformer<ScrollToPreference> {

    override fun transform(preference: ScrollToPreference): ScrollToPreference

}
