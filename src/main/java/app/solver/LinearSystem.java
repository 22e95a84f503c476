package app.solver;

import java.util.Arrays;

/** Holds the system's variables, indexed by id, from which rows look them up. */
public final class LinearSystem {
    public SolverVariable[] variables = new SolverVariable[8];
    public int variableCount = 0;

    /** Creates a variable with the next id, growing the table when it is full. */
    public final SolverVariable createVariable() {
        if (variableCount == variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
        }
        SolverVariable variable = new SolverVariable(variableCount);
        variables[variableCount++] = variable;
        return variable;
    }
}
