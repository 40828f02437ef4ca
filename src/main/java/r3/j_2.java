/*
 * Forwards an m_2 to a listener on an executor, with the listener kind fixed by which constructor
 * ran: mode 0 takes an h_2 and runs an i_2, modes 1 and 2 take a b_2 or c_2, and mode 3 takes an
 * h_2 read as a d_2. a(task) picks the branch from i; each branch checks, inside lock k, that the
 * listener is present and then submits its runnable after leaving the lock, so the lock is never
 * held while the executor is called.
 */
package r3;

import e.q0_2;

import java.util.concurrent.Executor;

public final class j_2 implements k_2 {
    /**
     * Mode 0 to 3, set by the constructor and read by a to pick a branch.
     */
    public final int i;
    public final Object k;
    public final Executor j;
    public final Object l;

    public j_2(q0_2 executor, h_2 listener) {
        this.i = 0;
        this.k = new Object();
        this.j = executor;
        this.l = listener;
    }

    /**
     * Mode 0 acts only when the task's d field is true; the i_2 it submits reads l again under the
     * same lock before using it.
     */
    private final void b(m_2 task) {
        if (task.d) {
            synchronized (this.k) {
                if ((h_2) this.l == null) {
                    return;
                }
            }
            this.j.execute(new i_2(this));
        }
    }

    private final void c(m_2 task) {
        synchronized (this.k) {
            if ((b_2) this.l == null) {
                return;
            }
        }
        this.j.execute(new j.j_2(this, 26, task));
    }

    /**
     * Mode 2 skips the task when either d() or the d field is true, so it runs only when both are
     * false.
     */
    private final void d(m_2 task) {
        if (task.d() || task.d) {
            return;
        }
        synchronized (this.k) {
            if ((c_2) this.l == null) {
                return;
            }
        }
        this.j.execute(new j.j_2(this, 27, task));
    }

    @Override
    public final void a(m_2 task) {
        switch (this.i) {
            case 0: {
                b(task);
                return;
            }
            case 1: {
                c(task);
                return;
            }
            case 2: {
                d(task);
                return;
            }
            // Reached only by mode 3, since the constructors set i to 0 through 3; it acts only
            // when d() is true.
            default: {
                if (task.d()) {
                    synchronized (this.k) {
                        if ((d_2) this.l == null) {
                            return;
                        }
                    }
                    this.j.execute(new j.j_2(this, 28, task));
                }
                return;
            }
        }
    }

    public j_2(q0_2 executor, h_2 listener, int type) {
        this.i = 3;
        this.k = new Object();
        this.j = executor;
        this.l = listener;
    }

    public j_2(Executor executor, b_2 listener) {
        this.i = 1;
        this.k = new Object();
        this.j = executor;
        this.l = listener;
    }

    public j_2(Executor executor, c_2 listener) {
        this.i = 2;
        this.k = new Object();
        this.j = executor;
        this.l = listener;
    }
}
