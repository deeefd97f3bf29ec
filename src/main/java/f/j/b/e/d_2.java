package f.j.b.e;

import android.content.Context;

/**
 * A startup task. The dispatcher (g_2) sets mContext when the task is added and calls run() once
 * privacy consent is stored.
 */
public abstract class d_2 {

  protected Context mContext;

  public abstract void run();
}
