package com.syvevex.toucheffect;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
