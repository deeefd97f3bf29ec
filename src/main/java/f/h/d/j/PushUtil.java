package f.h.d.j;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.PushAgent;

/**
 * Removes the signed-in user's push alias (the counterpart of PushHelper.bind) when the user signs
 * out.
 */
public class PushUtil {

  public static void unbind(Context context, String userId) {
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    PushAgent.getInstance(context).deleteAlias(userId, PushHelper.ALIAS_TYPE,
        (isSuccess, message) ->
            Log.i("PushHelper", "delete alias " + userId + ": " + isSuccess + " " + message));
  }
}
