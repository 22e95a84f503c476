package b7;

import java.util.AbstractList;

/** Stand-in for a renamed immutable list class: its elements and their count i. */
public final class k0_2 extends AbstractList<Object> {
    public final int i;
    private final Object[] elements;

    k0_2(Object... elements) {
        this.elements = elements.clone();
        i = elements.length;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return i;
    }
}
