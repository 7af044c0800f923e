// Stand-in for com.lidroid.xutils.http.client.HttpRequest (xUtils, not served by a registry): only
// its HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
