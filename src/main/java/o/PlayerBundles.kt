package o

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf

/** A bundle of the given key/value pairs. */
fun buildBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

/** Shows the player's sound button only when the screen asks for sound controls. */
fun updateSoundControls(button: View, showSoundControls: Boolean) {
    button.visibility = if (showSoundControls) View.VISIBLE else View.GONE
}
