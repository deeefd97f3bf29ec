package f.h.d.j;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user agreed to the privacy policy, kept across launches. */
public class a {

  private static final String PREFS = "privacy_consent";

  private static final String KEY_AGREED = "agreed";

  private final SharedPreferences mPrefs;

  private a(Context context) {
    mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static a a(Context context) {
    return new a(context);
  }

  public boolean b() {
    return mPrefs.getBoolean(KEY_AGREED, false);
  }

  public void c(boolean agreed) {
    mPrefs.edit().putBoolean(KEY_AGREED, agreed).apply();
  }
}
