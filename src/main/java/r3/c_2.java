/*
 * Listener with one method, h, which is handed an Exception; h_2 implements it.
 */
package r3;

public interface c_2 {

    void h(Exception exception);
}
