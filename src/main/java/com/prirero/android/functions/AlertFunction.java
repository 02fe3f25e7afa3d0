/*
 * Shows an alert dialog whose title, message and buttons come from the function parameters, with
 * title and message rendered as templates. While the app lock is active and not dismissed, showing
 * waits until unlock, and the dialog is then marked before-start.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppLockManager;
import o.TemplateHelper;

class AlertFunction extends PrireRoFunction {
	private AlertDialogFragment alertDialogFragment;
	private AppLockManager appLockManager = AppLockManager.getInstance();

	@Override
	public void execute(Fragment fragment) {
		Map<String, Object> params = getParameters();

		if (params != null) {
			List<Map<String, Object>> buttonList = (List<Map<String, Object>>) params.get("buttons");
			String title = TemplateHelper.render((String) params.get("title"), new RenderValues());
			String message = TemplateHelper.render((String) params.get("message"), new RenderValues());

			// An empty map shows nothing, although title and message were already rendered above.
			if (!params.isEmpty()) {
				alertDialogFragment = new AlertDialogFragment();
				alertDialogFragment.setButtons(buttonList);
				alertDialogFragment.setTitle(title);
				alertDialogFragment.setMessage(message);
				// Taken from the function's URI, and forced to true below when the lock defers the
				// dialog.
				alertDialogFragment.setBeforeStart(getUri().beforeStart);
				alertDialogFragment.setParentNavFragment(fragment);
				showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());
			}
		}
	}

	private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {
		// The lambda captures this fragment manager, so the deferred show uses the child manager
		// that was current when execute ran.
		if (appLockManager.isLocked() && !AppLockManager.isLockDismissed()) {
			alertDialogFragment.setBeforeStart(true);
			appLockManager.runWhenUnlocked(() -> showAlertDialogFragment(fragmentManager));
		} else {
			showAlertDialogFragment(fragmentManager);
		}
	}

	private void showAlertDialogFragment(FragmentManager fragmentManager) {
		alertDialogFragment.show(fragmentManager, "alert_dialog");
	}
}
