/*
 * Jackson type reference that keeps the generic List<BottomNavItem> type for deserialization.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsListTypeRef : TypeReference<List<BottomNavItem>>()
