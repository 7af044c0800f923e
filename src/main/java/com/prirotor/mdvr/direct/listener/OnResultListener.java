package com.prirotor.mdvr.direct.listener;

/**
 * Receives the progress and the results of the maintenance platform requests.
 */
public interface OnResultListener {

    /** A request started. */
    void load();

    /** A request ended. */
    void unLoad();

    /** The reply of a search, and whether it was the first page. */
    void onGetResultListener(String result, boolean isFirstSearch);

    /** The reply of a submit. */
    void onSubmitListener(String result);
}
