package com.zyt.resources.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; each subclass inflates its own view in onCreateView.
 */
public class BaseFragment extends Fragment {
}
