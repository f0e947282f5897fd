package nerd.snowshadow.feeder;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.newsfeed";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "playRelease";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.3.0";
}
