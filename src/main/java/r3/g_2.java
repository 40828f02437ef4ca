/*
 * Holds two shared static instances: a, an l_2 executor, and b, a q0_2 built with 1.
 */
package r3;

import e.q0_2;

public abstract class g_2 {

    public static final l_2 a = new l_2();
    public static final q0_2 b = new q0_2(1);

}
