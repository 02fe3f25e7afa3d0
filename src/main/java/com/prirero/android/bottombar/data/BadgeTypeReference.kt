package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

// Type token used to decode a [Badge] with Jackson.
internal class BadgeTypeReferenceAnonymous : TypeReference<Badge>()
