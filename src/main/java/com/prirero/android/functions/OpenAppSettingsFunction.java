/*
 * Navigates from the fragment's NavController to the to_fragment_settigns destination with no
 * arguments, options or extras.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.watkins.R;

public class OpenAppSettingsFunction extends PrireRoFunction {
	protected static final String TAG = OpenAppSettingsFunction.class.getSimpleName();

	@Override
	public void execute(Fragment fragment) {
		NavController navHost = NavHostFragment.findNavController(fragment);
		navHost.navigate(R.id.to_fragment_settigns, null, null, null);
	}
}
