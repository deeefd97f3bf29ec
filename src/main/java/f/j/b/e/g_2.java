package f.j.b.e;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task dispatcher. Tasks are queued with a(task); p() runs the queued ones once, on the calling
 * thread, and is only called after privacy consent; b() waits for a p() that is running.
 */
public class g_2 {

  private static Context sContext;

  private static g_2 sInstance;

  private final List<d_2> mTasks = new ArrayList<>();

  public static void j(Context context) {
    sContext = context;
  }

  public static synchronized g_2 e() {
    if (sInstance == null) {
      sInstance = new g_2();
    }
    return sInstance;
  }

  public synchronized g_2 a(d_2 task) {
    task.mContext = sContext;
    mTasks.add(task);
    return this;
  }

  public synchronized void p() {
    for (d_2 task : mTasks) {
      task.run();
    }
    mTasks.clear();
  }

  /** p() holds this lock while its tasks run, so taking it waits for them to finish. */
  public synchronized void b() {
  }
}
