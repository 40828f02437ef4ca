/*
 * O returns a Collection's size, or 10 for any other Iterable; P copies the range startIndex to
 * endIndex-1 into destination at destinationIndex.
 */
package r4;

import e4.m_2;

import java.util.Collection;

public abstract class c_2 extends m_2 {
    public static int O(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static final void P(int destinationIndex, int startIndex, int endIndex, Object[] source, Object[] destination) {
        m_2.i(source, "<this>");
        m_2.i(destination, "destination");
        // Example: P(1, 0, 3, a, a) moves a[0..2] to a[1..3]; arraycopy handles this same-array
        // overlap as if through a temporary copy.
        System.arraycopy(source, startIndex, destination, destinationIndex, endIndex - startIndex);
    }
}
