package com.garrilin.streannott.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose activity handles the back button for it.
 */
public abstract class BackHandledFragment extends Fragment {

    /**
     * Marks an activity that handles the back button for its fragments.
     */
    public interface BackHandlerInterface {
    }
}
