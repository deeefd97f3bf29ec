package f.d.b.a;

import android.os.Build;

public class NotificationChannels {

  /** Notification channels exist from Android 8.0 (API 26) on. */
  public static boolean isSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }
}
