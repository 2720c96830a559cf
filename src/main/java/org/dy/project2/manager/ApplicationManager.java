/*
 * Static slot for the Application, null until init; SpUtils reads preferences through it.
 */
package org.dy.project2.manager;

import android.app.Application;

public class ApplicationManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
