/*
 * Records a failure on its own m_2 once: the first exception is stored under the task's lock, then
 * passed on to task.b.e.
 */
package r3;

public final class f_2 {

    public final m_2 a = new m_2();

    public final void a(Exception exception) {
        m_2 task = this.a;
        // A null exception throws before the task is touched, so nothing is recorded.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.a) {
            // A later call finds c already set and returns, so only the first exception is kept
            // and e runs once.
            if (task.c) {
                return;
            }
            task.c = true;
            task.f = exception;
        }
        // Called after the lock is released, so e never runs while task.a is held.
        task.b.e(task);
    }
}
