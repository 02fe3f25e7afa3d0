/*
 * Pops the navigation stack back to the home destination and, when that removed anything, pops the
 * home entry too.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.watkins.R;

public class ResetNavigationFunction extends UIPrireRoFunction
{
    @Override
    public void execute(Fragment fragment)
    {
        // The fragment must be non-null and hosted by a NavHostFragment, or finding the controller
        // throws.
        final NavController navController = NavHostFragment.findNavController(fragment);

        // Non-inclusive pop without saving state; true means entries above home were removed and
        // home is now on top.
        if (navController.popBackStack(R.id.fragment_home, false, false))
        {
            navController.popBackStack();
        }
    }
}
