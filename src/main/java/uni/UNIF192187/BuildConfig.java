package uni.UNIF192187;

public final class BuildConfig {
    public static final String APPLICATION_ID = "uni.UNIF192187";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String OAK = "YOUR_OAK_PLACEHOLDER";
    public static final String UTSVersion = "46313932313837";
    public static final int VERSION_CODE = 400900040;
    public static final String VERSION_NAME = "4.9.66";
}
