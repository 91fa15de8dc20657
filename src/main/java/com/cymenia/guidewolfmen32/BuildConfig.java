package com.cymenia.guidewolfmen32;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
