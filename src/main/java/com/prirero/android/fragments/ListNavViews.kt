package com.prirero.android.fragments

import app.ListNavController
import app.SwipeRefreshView
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The list screen's views, as its swipe callback reads them. */
fun ListNavController.binding(): ListNavController.Holder = holderView

val ListNavController.Holder.refreshView: SwipeRefreshView get() = swipeRefresh

/** The list screen's rows. */
fun ListNavController.adapter(): FilterableListRecyclerAdapter<*> = adapter!!

/** A list's rows: a source given in place is read as it stands, another one is fetched. */
@Suppress("UNCHECKED_CAST")
fun SourceLoader.rows(): Flow<List<Map<String, Any>>> =
	if (dataSource.source != null)
		flow<Any?> { ListNavFragment.SourceConvertContinuation(this@rows, ListNavFragment.RowsTypeReference())(this) }.map { it as List<Map<String, Any>> }
	else
		load<List<Map<String, Any>>>()
