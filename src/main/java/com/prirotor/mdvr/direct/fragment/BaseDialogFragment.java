package com.prirotor.mdvr.direct.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Common base of the app's dialogs. Each dialog inflates its own layout and sizes its own window.
 */
public class BaseDialogFragment extends DialogFragment {
}
