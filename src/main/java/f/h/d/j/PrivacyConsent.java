/*
 * Stores one consent flag in a private SharedPreferences file. It is read with false as the
 * default, so a fresh install counts as not agreed.
 */
package f.h.d.j;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user agreed to the privacy policy, kept across launches. */
public class PrivacyConsent {

  private static final String PREFS = "privacy_consent";

  private static final String KEY_AGREED = "agreed";

  private final SharedPreferences mPrefs;

  private PrivacyConsent(Context context) {
    // Using the application context keeps the instance from holding on to an Activity.
    mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static PrivacyConsent of(Context context) {
    return new PrivacyConsent(context);
  }

  public boolean isAgreed() {
    return mPrefs.getBoolean(KEY_AGREED, false);
  }

  public void setAgreed(boolean agreed) {
    // apply writes to disk in the background, but isAgreed sees the new value at once.
    mPrefs.edit().putBoolean(KEY_AGREED, agreed).apply();
  }
}
