/*
 * Checks the sparse, id-sorted term list of a solver row: how adding, summing, removing, growing
 * and substituting change the row's terms and each variable's back-links (usageInRows and rows).
 * All tests share one system, one row and twelve variables, so a term's variable id also indexes
 * system.variables.
 */
package app.solver;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArrayLinkedVariablesTest {
    private final LinearSystem system = new LinearSystem();
    private final ArrayRow row = new ArrayRow(system);
    private final ArrayRow.RowVariables terms = row.variables;
    private final SolverVariable[] v = new SolverVariable[12];

    {
        for (int i = 0; i < v.length; i++) {
            // Each variable is registered in system.variables under its own id, so ids 0 to 11
            // match the array index and the row can look variables up by id.
            v[i] = system.variables[i] = new SolverVariable(i);
        }
    }

    @Test
    public void rowKeepsTermsSortedById() {
        terms.add(v[3], 3);
        terms.add(v[1], 1);
        terms.add(v[2], 2);
        // Adding a variable the row already holds replaces its coefficient (2 becomes 5) rather
        // than summing it, and leaves usageInRows at 1.
        terms.add(v[2], 5);
        assertEquals(" -> 1.0 : v1 -> 5.0 : v2 -> 3.0 : v3", terms.toString());
        assertTrue(terms.contains(v[3]));
        assertFalse(terms.contains(v[0]));
        assertEquals(1, v[2].usageInRows);
        assertTrue(v[2].rows.contains(row));
    }

    @Test
    public void addOfZeroRemovesAndRemoveFreesSlot() {
        // Coefficients 1 to 8 fill all eight slots of the starting capacity.
        for (int i = 0; i < 8; i++) {
            terms.add(v[i], i + 1);
        }
        terms.add(v[4], 0);
        assertFalse(terms.contains(v[4]));
        assertEquals(0, v[4].usageInRows);
        assertFalse(v[4].rows.contains(row));
        // With false, remove still returns the coefficient (v5 had 6) but keeps v5's link to the
        // row.
        assertEquals(6f, terms.remove(v[5], false), 0);
        assertTrue(v[5].rows.contains(row));
        assertEquals(0, terms.remove(v[9], true), 0);
        // v9 and v10 reuse the slots freed by v4 and v5, so capacity stays 8. The sorted order
        // v0,v1,v2,v3,v6,v7,v9,v10 puts v9 at index 6 and v10 at 7.
        terms.add(v[9], 9);
        terms.add(v[10], 10);
        assertEquals(8, ((ArrayLinkedVariables) terms).capacity);
        assertEquals(v[9], terms.getVariable(6));
        assertEquals(10f, terms.getValueAt(7), 0);
        assertNull(terms.getVariable(8));
    }

    @Test
    public void rowGrowsPastEight() {
        for (int i = 11; i >= 0; i--) {
            // v0 gets coefficient 0 and is never stored, which leaves 11 terms; that outgrows 8
            // slots and doubles the capacity to 16.
            terms.add(v[i], i);
        }
        assertEquals(11, terms.size());
        assertEquals(16, ((ArrayLinkedVariables) terms).capacity);
        for (int i = 1; i < 12; i++) {
            assertEquals(v[i], terms.getVariable(i - 1));
            assertEquals(i, terms.getCoefficient(v[i]), 0);
        }
    }

    @Test
    public void updateVariableAddsAndDropsSumsNearZero() {
        // 0.0005 counts as zero, so nothing is stored. Later, -1.4995 brings 1.5 down to 0.0005
        // and drops the term again.
        terms.updateVariable(v[1], 0.0005f, true);
        assertEquals(0, terms.size());
        terms.updateVariable(v[1], 0.5f, true);
        terms.updateVariable(v[1], 1f, true);
        assertEquals(1.5f, terms.getCoefficient(v[1]), 0);
        terms.updateVariable(v[1], -1.4995f, true);
        assertFalse(terms.contains(v[1]));
        assertEquals(0, v[1].usageInRows);
        assertFalse(v[1].rows.contains(row));
    }

    @Test
    public void divideInvertAndSubstituteRow() {
        ArrayRow x = new ArrayRow(system);
        x.variable = v[0];
        // x defines v0 as 3·v1 − v2.
        x.variables.add(v[1], 3);
        x.variables.add(v[2], -1);
        terms.add(v[0], 2);
        terms.add(v[2], 1);
        // Substituting x for v0 in 2·v0 + v2 gives 6·v1 − 2·v2 + v2 = 6·v1 − v2. The returned 2
        // equals v0's former coefficient here.
        assertEquals(2f, terms.updateFromRow(x, true), 0);
        assertEquals(" -> 6.0 : v1 -> -1.0 : v2", terms.toString());
        assertFalse(v[0].rows.contains(row));
        terms.invert();
        // invert negates the terms to −6 and 1, and dividing by 2 gives −3 and 0.5.
        terms.divide(2);
        assertEquals(-3f, terms.getValueAt(0), 0);
        assertEquals(0.5f, terms.getValueAt(1), 0);
    }

    @Test
    public void clearDetachesVariables() {
        terms.add(v[1], 1);
        terms.add(v[2], 2);
        terms.clear();
        assertEquals(0, terms.size());
        assertFalse(v[1].rows.contains(row));
        terms.add(v[3], 3);
        assertEquals(" -> 3.0 : v3", terms.toString());
    }
}
