/*
 * Runnable that j_2 submits in mode 0: under the owner's lock it reads the h_2 listener and, if
 * present, calls g on that listener's m_2.
 */
package r3;

public final class i_2 implements Runnable {
    public final j_2 i;

    public i_2(j_2 owner) {
        this.i = owner;
    }

    @Override
    public final void run() {
        synchronized (i.k) {
            h_2 listener = (h_2) i.l;
            if (listener != null) {
                listener.l.g();
            }
        }
    }
}
