package com.prirero.android.activation

import android.os.Bundle
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.singlesignon.ActivationSsoFragment
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import shared.ActivationSsoPresenter

/**
 * The SSO page seen from just behind its onCreate's integrity check, which stays in force in the
 * app: onCreate does what the method does once the check has passed.
 */
@Implements(ActivationSsoFragment::class)
class PastTheCheckSsoFragment {
    @RealObject
    private lateinit var fragment: ActivationSsoFragment

    @Implementation
    protected fun onCreate(savedInstanceState: Bundle?) {
        MethodHandles.privateLookupIn(ActivationSsoFragment::class.java, MethodHandles.lookup())
            .findSpecial(ActivationPageFragment::class.java, "onCreate",
                MethodType.methodType(Void.TYPE, Bundle::class.java), ActivationSsoFragment::class.java)
            .invokeWithArguments(fragment, savedInstanceState)
        val presenter = ActivationSsoFragment::class.java.getDeclaredField("presenter")
        presenter.isAccessible = true
        presenter.set(fragment, ActivationSsoPresenter(fragment))
    }
}
