package br.com.brarirex.comanda;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.brarirex.spicemobile";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.8.0.137";
  public static final int VERSION_CODE = 280137;
  // Fields from default config.
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
