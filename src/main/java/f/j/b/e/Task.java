package f.j.b.e;

import android.content.Context;

/**
 * A startup task. The dispatcher (TaskDispatcher) sets mContext when the task is added and calls
 * run() once privacy consent is stored.
 */
public abstract class Task {

  protected Context mContext;

  public abstract void run();
}
