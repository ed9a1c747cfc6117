/*
 * Empty platform Fragment subclass; it adds no fields, views or callbacks.
 */
package com.brabelor.automation.fragments.aboutus.fragment;

import android.app.Fragment;

public class FragmentAboutUs extends Fragment {
}
