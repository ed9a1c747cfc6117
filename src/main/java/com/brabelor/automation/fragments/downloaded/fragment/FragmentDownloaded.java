/*
 * Fragment subclass with an empty body, inheriting all behavior unchanged.
 */
package com.brabelor.automation.fragments.downloaded.fragment;

import android.app.Fragment;

public class FragmentDownloaded extends Fragment {
}
