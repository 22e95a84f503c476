package app.solver;

/** Holds the system's variables, indexed by id, from which rows look them up. */
public final class LinearSystem {
    public SolverVariable[] variables = new SolverVariable[16];
}
