/*
 * Removes an element by position from the b_2 deque this list is, reading head from field i, the
 * backing array from j and the size from k. The last and first positions take short paths; any
 * other position closes the gap by sliding whichever side holds fewer elements, using c_2.P for
 * the overlapping copies and splitting a copy in two where the run wraps past the array end.
 */
package r4;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class a_2 extends AbstractList implements List {

    @Override
    public final Object remove(int index) {
        b_2 deque = (b_2) this;
        j4.e_2.j(index, deque.k);
        Object removed;
        // Last element: only its slot is cleared and the size cut, so head stays where it is.
        if (index == deque.size() - 1) {
            if (deque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            int head = deque.i;
            int lastIndex = deque.k(deque.size() - 1 + head);
            Object[] elements = deque.j;
            removed = elements[lastIndex];
            elements[lastIndex] = null;
            deque.k--;
        } else if (index == 0) {
            removed = deque.l();
        } else {
            int correctIndex = deque.k(deque.i + index);
            Object[] elements = deque.j;
            removed = elements[correctIndex];
            // Front half: elements before the target move up one slot, then the old head slot is
            // cleared and head advanced. Example: size 6, index 1 gives 1 < 3, so one element
            // moves instead of four.
            if (index < deque.k >> 1) {
                int head = deque.i;
                if (correctIndex >= head) {
                    c_2.P(head + 1, head, correctIndex, elements, elements);
                } else {
                    c_2.P(1, 0, correctIndex, elements, elements);
                    Object[] array = deque.j;
                    array[0] = array[array.length - 1];
                    int currentHead = deque.i;
                    c_2.P(currentHead + 1, currentHead, array.length - 1, array, array);
                }
                Object[] array = deque.j;
                int currentHead = deque.i;
                array[currentHead] = null;
                deque.i = deque.j(currentHead);
            } else {
                int head = deque.i;
                int lastIndex = deque.k(deque.size() - 1 + head);
                Object[] array = deque.j;
                int nextIndex = correctIndex + 1;
                if (correctIndex <= lastIndex) {
                    c_2.P(correctIndex, nextIndex, lastIndex + 1, array, array);
                } else {
                    c_2.P(correctIndex, nextIndex, array.length, array, array);
                    Object[] wrapped = deque.j;
                    wrapped[wrapped.length - 1] = wrapped[0];
                    c_2.P(0, 1, lastIndex + 1, wrapped, wrapped);
                }
                deque.j[lastIndex] = null;
            }
            deque.k--;
        }
        return removed;
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return ((b_2) this).k;
    }
}
