package techno.info.kurtidesignapp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.kvs.babyshoes";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Baby_Shoes_Design";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.2";
    public static final Integer OLD_VERSION_CODE = 0;
}
