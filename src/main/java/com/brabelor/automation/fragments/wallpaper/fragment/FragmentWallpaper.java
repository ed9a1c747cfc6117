/*
 * Empty Fragment subclass; everything comes from the platform base class.
 */
package com.brabelor.automation.fragments.wallpaper.fragment;

import android.app.Fragment;

public class FragmentWallpaper extends Fragment {
}
