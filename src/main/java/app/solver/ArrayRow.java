package app.solver;

/** A row of the system: variable = sum of the terms in variables. */
public final class ArrayRow {
    /** The variable this row defines, or null. */
    public SolverVariable variable;
    public final RowVariables variables;

    public ArrayRow(LinearSystem system) {
        variables = new ArrayLinkedVariables(this, system);
    }

    /** The terms of a row: coefficients by variable. */
    public interface RowVariables {
        void add(SolverVariable variable, float value);

        void updateVariable(SolverVariable variable, float value, boolean removeFromDefinition);

        int size();

        void clear();

        SolverVariable getVariable(int index);

        void invert();

        float getValueAt(int index);

        float updateFromRow(ArrayRow arrayRow, boolean doNotChangeSolverVariable);

        float remove(SolverVariable variable, boolean removeFromDefinition);

        boolean contains(SolverVariable variable);

        float getCoefficient(SolverVariable variable);

        void divide(float value);
    }
}
