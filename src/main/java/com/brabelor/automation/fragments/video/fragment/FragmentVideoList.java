/*
 * Bare subclass of the platform Fragment, with no added behavior.
 */
package com.brabelor.automation.fragments.video.fragment;

import android.app.Fragment;

public class FragmentVideoList extends Fragment {
}
