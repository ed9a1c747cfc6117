/*
 * Fragment subclass with no overrides, fields or layout of its own.
 */
package com.brabelor.automation.fragments.singlelist.fragment;

import android.app.Fragment;

public class FragmentSongsList extends Fragment {
}
