/*
 * Adds the display's current rotation to the sensed orientation angle, then passes the sum through
 * the fragment's getRotationCompensation to onRotation.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;

import o.OrientationHelper;

	final class OrientationAwareDialogFragment$5 extends OrientationHelper.Listener {
		private OrientationAwareDialogFragment fragment;

		OrientationAwareDialogFragment$5(final OrientationAwareDialogFragment fragment, final Context context) {
			super(context);
			this.fragment = fragment;
		}

		@Override
		public final void onOrientationChanged(int n) {
			// Rotation 1 adds 90, 2 adds 180, 3 adds 270 and 0 adds nothing. For example, n=30 at
			// rotation 2 becomes 210; the sum is not wrapped here.
			final int rotation = this.fragment.display.getRotation();
			compensate:
			{
				switch (rotation) {
					default: {
						if (rotation != 3) {
							break;
						}
						n += 270;
						break compensate;
					}
					case 2: {
						n += 180;
						break compensate;
					}
					case 1: {
						n += 90;
						break compensate;
					}
				}
			}
			final OrientationAwareDialogFragment fragment = this.fragment;
			fragment.onRotation(fragment.getRotationCompensation(n));
		}
	}
