package com.prirotor.mdvr.direct.fragment;

import android.support.v4.app.Fragment;

/**
 * Map page of the linked playback (the vehicle's track). The linked playback only keeps a
 * reference to it; no map page is created, since no map library is part of the app.
 */
public class FragmentPlaybackLinkageMap extends Fragment {
}
