package cn.galritra.agv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.galritra.agv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "agv_common";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "0.6.5-alpha.3+f3a96fa8";
  public static final Boolean adminAndOperator = true;
  public static final Boolean handleCommonException = BuildConfig.adminAndOperator;
  public static final Boolean is_agv_common = false;
}
