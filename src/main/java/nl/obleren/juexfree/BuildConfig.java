package nl.obleren.juexfree;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
