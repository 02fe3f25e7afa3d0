/*
 * Holds one composable lambda for a Box that places an unmute icon, padded 8 dp, and a localized
 * tap-to-unmute label.
 */
package o

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prirero.watkins.R

object TapToUnmuteSingletons {
    /**
     * No alignment modifiers are given, so both children sit at the Box's default alignment.
     */
    val lambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_live_unmute),
            contentDescription = "",
            modifier = Modifier.padding(8.dp),
        )

        Text(text = LocalStringResolver.current.getString("player.controls.tap_to_unmute"))
    }
}
