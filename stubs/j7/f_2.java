package j7;

import model.ServiceEntry;

/**
 * Stand-in for the renamed ORM's FROM: h is the statement (SELECT or DELETE), f the table. Every
 * caller queries the app's one table, ServiceEntry, so that is the table.
 */
public final class f_2<T> {

    @SuppressWarnings("unchecked")
    public final Class<T> f = (Class<T>) ServiceEntry.class;
    public final Object h;

    public f_2(Object h) {
        this.h = h;
    }

    @Override
    public String toString() {
        return h + " FROM " + e7.f_2.e(f);
    }
}
