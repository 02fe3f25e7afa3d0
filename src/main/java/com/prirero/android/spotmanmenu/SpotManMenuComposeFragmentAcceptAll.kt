package com.prirero.android.spotmanmenu

import o.ItemMatcher

// Treats every pair of items as a match.
internal object SpotManMenuComposeFragmentAcceptAll:ItemMatcher.PairPredicate{override fun test(first:ItemMatcher.SharedItem?,second:ItemMatcher.SharedItem)=true}
