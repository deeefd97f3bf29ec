package f.j.b.e;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task dispatcher. Tasks are queued with addTask(task); start() runs the queued ones once,
 * on the calling thread, and is only called after privacy consent; await() waits for a start() that
 * is running.
 */
public class TaskDispatcher {

  private static Context sContext;

  private static TaskDispatcher sInstance;

  private final List<Task> mTasks = new ArrayList<>();

  public static void init(Context context) {
    sContext = context;
  }

  public static synchronized TaskDispatcher getInstance() {
    if (sInstance == null) {
      sInstance = new TaskDispatcher();
    }
    return sInstance;
  }

  public synchronized TaskDispatcher addTask(Task task) {
    task.mContext = sContext;
    mTasks.add(task);
    return this;
  }

  public synchronized void start() {
    for (Task task : mTasks) {
      task.run();
    }
    mTasks.clear();
  }

  /** start() holds this lock while its tasks run, so taking it waits for them to finish. */
  public synchronized void await() {
  }
}
