// Stand-in for com.lidroid.xutils.http.ResponseInfo (xUtils, not served by a registry): the
// decoded body of a successful response.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
