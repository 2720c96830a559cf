/*
 * Gson fills these fields by name from the login or register answer; expiretime stays plain text.
 */
package org.dy.project2.bean;

public class UserInfo {
    private String username;
    private String expiretime;

    public String getUsername() {
        return username;
    }

    public String getExpiretime() {
        return expiretime;
    }
}
