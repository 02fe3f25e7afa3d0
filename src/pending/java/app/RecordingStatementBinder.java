/*
 * Wraps another statement binder, forwarding every bind, execute and close call to it while
 * keeping a copy of each bound value. Before each insert or update/delete it submits a
 * QueryCallbackTask built from this binder to the executor, then runs the statement on the
 * delegate.
 */
package app;

import android.animation.Animator;

import androidx.room.RoomDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RecordingStatementBinder
  implements SqlStatementBinder
{
  private final RoomDatabase.read queryCallback;
  private final String sql;
  private final SqlStatementBinder delegate;
  private final Executor executor;
  /**
   * Values in bind-index order at position index-1; unbound gaps hold null, the same as an
   * explicit bindNull.
   */
  private final List<Object> bindArgs = new ArrayList();
  
  public RecordingStatementBinder(SqlStatementBinder delegate, RoomDatabase.read queryCallback, String sql, Executor executor)
  {
    this.delegate = delegate;
    this.queryCallback = queryCallback;
    this.sql = sql;
    this.executor = executor;
  }
  
  // Stores the value at the 1-based bind index, padding the list with nulls as needed
  private void saveBindArg(int index, Object value)
  {
    // Example: binding index 3 on an empty list pads positions 0 to 2 with null, then sets
    // position 2. Rebinding an index overwrites it, and index 0 fails in set with
    // IndexOutOfBoundsException.
    index -= 1;
    if (index >= bindArgs.size()) {
      for (int i = bindArgs.size(); i <= index; i++) {
        bindArgs.add(null);
      }
    }
    bindArgs.set(index, value);
  }
  
  @Override
  public final void bindDouble(int index, double value)
  {
    saveBindArg(index, Double.valueOf(value));
    delegate.bindDouble(index, value);
  }
  
  @Override
  public final void bindLong(int index, long value)
  {
    saveBindArg(index, Long.valueOf(value));
    delegate.bindLong(index, value);
  }
  
  @Override
  public final void bindNull(int index)
  {
    saveBindArg(index, null);
    delegate.bindNull(index);
  }
  
  @Override
  public final void close()
    throws IOException
  {
    // Only the delegate is closed; the recorded arguments stay in the list.
    delegate.close();
  }
  
  @Override
  public final void bindString(int index, String value)
  {
    saveBindArg(index, value);
    delegate.bindString(index, value);
  }
  
  @Override
  public final void bindBlob(int index, byte[] value)
  {
    saveBindArg(index, value);
    delegate.bindBlob(index, value);
  }
  
  @Override
  public final long executeInsert()
  {
    // The task is handed to the executor before the delegate runs the insert, so it is queued
    // whether or not the insert then succeeds.
    executor.execute(new QueryCallbackTask(this));
    return delegate.executeInsert();
  }
  
  @Override
  public final int executeUpdateDelete()
  {
    executor.execute(new QueryCallbackTask.UpdateDeleteTask(this));
    return delegate.executeUpdateDelete();
  }
  
  /**
   * Pause and resume callbacks for an Animator.
   */
  interface PauseListener
  {
    void onAnimationPause(Animator animator);
    
    void onAnimationResume(Animator animator);
  }
}
