package com.prirero.android.shell

import androidx.fragment.app.createViewModelLazy
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragmentActivityViewModelFactoryLambda
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragmentActivityViewModelStoreLambda
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import shared.SpotManMenuViewModel

/**
 * The side menu seen from just behind its date pattern, a hidden literal on which joda throws (it
 * stays so in the app): the constructor sets the fragment's other fields as the real one does and
 * leaves the pattern's formatter unset.
 */
@Implements(SpotManMenuComposeFragment::class)
class PastThePatternSideMenu {
    @RealObject
    private lateinit var menu: SpotManMenuComposeFragment

    @Implementation
    protected fun __constructor__() {
        fun set(name: String, value: Any) =
            SpotManMenuComposeFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.set(menu, value)
        set("viewModel\$delegate", menu.createViewModelLazy(SpotManMenuViewModel::class,
            SpotManMenuComposeFragmentActivityViewModelStoreLambda(menu),
            factoryProducer = SpotManMenuComposeFragmentActivityViewModelFactoryLambda(menu)))
        set("cacheKeys", Pair("", ""))
        set("navDocUpdateReceiver", Class.forName(SpotManMenuComposeFragment::class.java.name + "\$navDocUpdateReceiver\$1")
            .getDeclaredConstructor(SpotManMenuComposeFragment::class.java).apply { isAccessible = true }.newInstance(menu))
    }
}

/**
 * A row doc seen from just behind getRenderInfo()'s integrity check, which stays in force in the
 * app: it hands out its "render" as the method does once the check has passed.
 */
@Implements(RenderableNavDoc::class)
class PastTheCheckRenderInfo {
    @RealObject
    private lateinit var doc: RenderableNavDoc

    @Implementation
    fun getRenderInfo(): RenderableNavDoc.RowRenderInfo =
        RenderableNavDoc::class.java.getDeclaredField("rowRender").apply { isAccessible = true }.get(doc)
            as RenderableNavDoc.RowRenderInfo? ?: RenderableNavDoc.RowRenderInfo()
}
