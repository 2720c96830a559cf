/*
 * An immutable key and value that GsonRequest puts into a GET query or a POST form.
 */
package com.pingan.networklib;

public class ApiParam {
    private final String key;
    private final String value;

    public ApiParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
