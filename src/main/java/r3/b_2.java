/*
 * Listener with one method, g, which is handed an m_2 task.
 */
package r3;

public interface b_2 {

    void g(m_2 task);
}
