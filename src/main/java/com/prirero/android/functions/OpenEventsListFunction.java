/*
 * Navigates to the event list via its NavDirection, adding a copy of the function parameters as
 * the "params" argument when there are any.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import o.NavDirection;

public class OpenEventsListFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment fragment) {
		NavDirection navDirections = EventListFragment.navDirection();

		if (getParameters() != null) {
			// The LinkedHashMap copy is Serializable and keeps the parameters' key order.
			navDirections.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
		}

		NavHostFragment.findNavController(fragment).navigate(navDirections);
	}
}
