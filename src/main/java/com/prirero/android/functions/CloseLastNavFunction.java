package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.LogHelper;
import o.NavEventDispatcher;

/**
 * Pops the fragment's NavController back stack and dispatches the "on" events as Success. Any
 * exception from the lookup, the pop or that dispatch is logged and answered with a Fail dispatch.
 */
public class CloseLastNavFunction extends PrireRoFunction {

	@Override
	public void execute(Fragment fragment) {
		CloseParams params = getParameters(CloseParams.class);
		// Null when there are no parameters; the dispatcher receives it as is.
		List<NavEvent> navEvents = null;
		if (params != null) {
			navEvents = params.getNavEventSpecs();
		}

		RenderValues context = new RenderValues();
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.popBackStack();
			// A pop that returns false still counts as Success here.
			NavEventDispatcher.dispatch(navEvents, NavEvent.NavEventType.Success, context, fragment.getContext());
		} catch (Exception e) {
			LogHelper.logException(e, "Unable to pop backstack!");
			NavEventDispatcher.dispatch(navEvents, NavEvent.NavEventType.Fail, context, fragment.getContext());
		}
	}

	/**
	 * Jackson fills mNavEventSpecs from the "on" parameter.
	 */
	public static class CloseParams {
		@JsonProperty("on")
		List<NavEvent> mNavEventSpecs;

		public List<NavEvent> getNavEventSpecs() {
			return mNavEventSpecs;
		}
	}
}
