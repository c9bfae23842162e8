package app.appstore;

import android.app.Application;

public class LightingApp extends Application {

    /**
     * Package name kept as a shared static value.
     */
    public static String appPackage = "com.borderlight2021";

}
