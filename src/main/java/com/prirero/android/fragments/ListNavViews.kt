package com.prirero.android.fragments

import app.ListNavController
import app.SwipeRefreshView
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter

/** The list screen's views, as its swipe callback reads them. */
fun ListNavController.binding(): ListNavController.Holder = holderView

val ListNavController.Holder.refreshView: SwipeRefreshView get() = swipeRefresh

/** The list screen's rows. */
fun ListNavController.adapter(): FilterableListRecyclerAdapter<*> = adapter!!
