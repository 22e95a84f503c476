/*
 * A c_2 subtype holding one public, mutable parent reference, also a c_2.
 */
package app.data.wrapper;

import t7.c_2;

public final class NestedContext extends c_2 {
    public c_2 parent;
}
