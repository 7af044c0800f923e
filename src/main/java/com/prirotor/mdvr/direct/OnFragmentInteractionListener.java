package com.prirotor.mdvr.direct;

/**
 * Implemented by the activities that host fragments, so a fragment can report a click or result
 * (usually a view id) to its host.
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Object... params);
}
