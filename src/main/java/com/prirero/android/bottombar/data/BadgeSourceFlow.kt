package com.prirero.android.bottombar.data

/** The non-null cached bodies of a badge source (o.NonNullStringFlow). */
internal typealias BadgeSourceFlow = o.NonNullStringFlow
