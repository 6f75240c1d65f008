// Stand-in for the maker's library class com.weldanor.utils.user_interface.fragments.BaseFragment,
// written from its callers.
package com.weldanor.utils.user_interface.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Base of the app's screens: takes part in the options menu and gets the back press. */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens' action bar items are reached only through this.
        setHasOptionsMenu(true);
    }

    /** Back pressed while this screen is shown: by default goes one step back, or closes the activity. */
    public void onBackPressed() {
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
