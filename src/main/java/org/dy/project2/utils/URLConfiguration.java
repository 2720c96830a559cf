/*
 * Holds the fixed server addresses; ApiManager uses LOGIN, REGISTER and SERVER, while the rest are
 * plain page addresses.
 */
package org.dy.project2.utils;

public class URLConfiguration {
    public static final String LOGIN = "https://www.appserver.example/Androidapi/login.php";
    public static final String REGISTER = "http://www.appserver.example/Androidapi/reg.php";
    public static final String SERVER = "http://www.appserver.example/Androidapi/server.json";
    /**
     * The address stops at "username=", so a user name must be appended to complete the query.
     */
    public static final String BUY = "http://www.appserver.example/Androidapi/pay.asp?username=";
    public static final String USE = "http://www.appserver.example/Androidapi/help-1.html";
    public static final String ABOUT = "http://www.appserver.example/Androidapi/help-2.html";
    public static final String QUESTION = "http://www.appserver.example/Androidapi/help-3.html";
    public static final String CANNOT_CONNECT = "http://www.appserver.example/Androidapi/help-4.html";
}
