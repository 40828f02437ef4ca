/*
 * Holds an Executor, an a_2 callback and an m_2 so events can be passed on: a(task) submits a
 * j.j_2 runnable to the executor, tagged by mode, and h hands an exception to the m_2's e.
 */
package r3;

import java.util.concurrent.Executor;

public final class h_2 implements k_2, d_2, c_2 {
    public final int i;
    public final Executor j;
    public final a_2 k;
    public final m_2 l;

    public h_2(Executor executor, a_2 callback, m_2 task, int mode) {
        this.i = mode;
        this.j = executor;
        this.k = callback;
        this.l = task;
    }

    @Override
    public final void a(m_2 task) {
        int mode = this.i;
        Executor executor = this.j;
        // Only mode 0 is told apart; every other mode value takes the default tag.
        switch (mode) {
            case 0:
                executor.execute(new j.j_2(this, 24, task));
                return;
            default:
                executor.execute(new j.j_2(this, 25, task));
                return;
        }
    }

    @Override
    public final void h(Exception exception) {
        l.e(exception);
    }
}
