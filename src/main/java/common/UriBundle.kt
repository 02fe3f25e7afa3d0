package common

import android.net.Uri
import android.os.Bundle
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

/** The arguments of the custom-tab destination (R.id.to_custom_tab) that open this URL. */
fun String.toUriBundle(): Bundle = Bundle().apply { putParcelable(ChromeCustomTabsNavigator.URI_KEY, Uri.parse(this@toUriBundle)) }
