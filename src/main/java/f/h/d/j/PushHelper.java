/*
 * Wraps the Umeng SDK. preInit and init configure UMConfigure with this app's key and channel, and
 * init then registers the device with PushAgent. bind attaches a user id as an alias under
 * ALIAS_TYPE, which PushUtil also uses to delete it.
 */
package f.h.d.j;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Push set-up: preInit() pre-initialises the SDK at every start, init() initialises and registers
 * once privacy consent is stored, bind() binds the signed-in user as the push alias (PushUtil.unbind
 * removes it).
 */
public class PushHelper {

  private static final String TAG = "PushHelper";

  static final String APP_KEY = "representative";

  static final String MESSAGE_SECRET = "representative";

  static final String CHANNEL = "official";

  /**
   * Shared with PushUtil.unbind, so the alias is deleted under the same type it was set with.
   */
  static final String ALIAS_TYPE = "representative_user";

  public static void preInit(Context context) {
    UMConfigure.preInit(context, APP_KEY, CHANNEL);
  }

  public static void init(Context context) {
    UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
    // The registration outcome is only logged; a failure is not retried here.
    PushAgent.getInstance(context).register(new UPushRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        Log.i(TAG, "register success, device token: " + deviceToken);
      }

      @Override
      public void onFailure(String errCode, String errDesc) {
        Log.e(TAG, "register failure: " + errCode + " " + errDesc);
      }
    });
  }

  public static void bind(Activity activity, String userId) {
    // A null or empty id skips the alias call entirely.
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    PushAgent.getInstance(activity).setAlias(userId, ALIAS_TYPE,
        (isSuccess, message) ->
            Log.i(TAG, "set alias " + userId + ": " + isSuccess + " " + message));
  }
}
