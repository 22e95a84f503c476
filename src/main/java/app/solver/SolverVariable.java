package app.solver;

import java.util.ArrayList;

/**
 * A variable of a linear system. Its id is its index in the system's variables; rows list the
 * rows whose definitions hold it.
 */
public final class SolverVariable {
    public final int id;
    public int usageInRows = 0;
    public final ArrayList<ArrayRow> rows = new ArrayList<>();

    public SolverVariable(int id) {
        this.id = id;
    }

    public final void addToRow(ArrayRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(ArrayRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
