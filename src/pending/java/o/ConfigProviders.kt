/*
 * Builds a ConfigProvider from the composition's current FloatStateSource state, reusing one
 * provider until that State object changes.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

object ConfigProviders {
    @Composable
    fun cameraProvider(): ConfigProvider {
        val mCancel: State<Float> = FloatStateSource.current
        return remember(mCancel) { FloatStateConfigProvider(mCancel) }
    }
}
