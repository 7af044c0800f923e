// Stand-in for com.lidroid.xutils.http.callback.RequestCallBack (xUtils, not served by a
// registry): the outcome of HttpUtils.send, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** msg is the body of an error response when there is one, else the error's message. */
    public abstract void onFailure(HttpException error, String msg);
}
