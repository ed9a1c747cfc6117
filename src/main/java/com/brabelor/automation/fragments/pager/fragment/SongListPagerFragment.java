/*
 * Empty Fragment subclass that declares no members of its own.
 */
package com.brabelor.automation.fragments.pager.fragment;

import android.app.Fragment;

public class SongListPagerFragment extends Fragment {
}
