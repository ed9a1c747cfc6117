/*
 * Bare Fragment subclass; nothing is overridden, so it behaves like Fragment.
 */
package com.brabelor.automation.fragments.favourite.fragment;

import android.app.Fragment;

public class FragmentFavourite extends Fragment {
}
