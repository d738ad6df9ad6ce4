/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, served only by
 * Google's own repository). It keeps the log lines and exceptions it is given; sendUnsentReports
 * moves them to the sent reports.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
  public final List<String> unsent = new ArrayList<>();
  public final List<String> sent = new ArrayList<>();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    unsent.add(message);
  }

  public void recordException(Throwable throwable) {
    unsent.add(throwable.toString());
  }

  /**
   * This only moves lines between lists, while the library uploads the reports it holds.
   */
  public void sendUnsentReports() {
    sent.addAll(unsent);
    unsent.clear();
  }
}
