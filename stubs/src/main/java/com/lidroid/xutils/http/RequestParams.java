// Stand-in for com.lidroid.xutils.http.RequestParams (xUtils, not served by a registry): the
// headers and body of one request made by HttpUtils.send.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<String[]> bodyParams = new ArrayList<>();
    private HttpEntity bodyEntity;
    private String contentType;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** A form field; ignored once a body entity is set. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity entity) {
        this.bodyEntity = entity;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The Content-Type of the body: the one set, else the entity's, else the form's. */
    public String getContentType() {
        if (contentType != null) {
            return contentType;
        }
        if (bodyEntity != null) {
            Header header = bodyEntity.getContentType();
            return header == null ? null : header.getValue();
        }
        return bodyParams.isEmpty() ? null : FORM_CONTENT_TYPE;
    }

    /** The body bytes: the entity's content, else the URL-encoded form fields; null when empty. */
    public byte[] getBody() throws IOException {
        if (bodyEntity != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bodyEntity.writeTo(out);
            return out.toByteArray();
        }
        if (bodyParams.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        for (String[] param : bodyParams) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(encode(param[0])).append('=').append(encode(param[1]));
        }
        return form.toString().getBytes("UTF-8");
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return text == null ? "" : URLEncoder.encode(text, "UTF-8");
    }
}
