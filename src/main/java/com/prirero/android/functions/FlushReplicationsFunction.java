/*
 * Asks the replication service from the service locator to flush; the fragment is not used.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import common.ServiceLocator;

public class FlushReplicationsFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment fragment) {
		ServiceLocator.replicationService().flush();
	}
}
