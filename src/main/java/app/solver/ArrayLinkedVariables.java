/*
 * Holds one row's variables and coefficients as a singly linked list threaded through three
 * parallel arrays: variables holds ids, constants holds coefficients and nextIndices holds links,
 * with head as the first slot. New entries are linked right after the last entry with a smaller
 * id, which keeps the list sorted by id. add and updateVariable pick a free slot, remove unlinks
 * an entry and marks its slot with -1 for reuse, and the arrays double when no slot is left. Every
 * traversal starts at head and stops after size steps. Each link or unlink also updates the
 * SolverVariable's usageInRows and its row registration.
 */
package app.solver;

import java.util.Arrays;

/**
 * Row variables stored as a linked list ordered by variable id, backed by parallel arrays.
 */
public final class ArrayLinkedVariables implements ArrayRow.RowVariables {
    /**
     * Number of linked entries; every traversal is capped at this many steps.
     */
    public int size = 0;
    public final ArrayRow row;
    public final LinearSystem system;
    /**
     * Slot index of the first entry, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * While full is false, the next fresh slot is tail + 1; once full, tail may point at a slot
     * freed by a removal so the next insert can reuse it.
     */
    public int tail = -1;
    public int capacity = 8;
    /**
     * Set once fresh slots run out, after which free slots are found through tail or by scanning
     * for -1 ids.
     */
    public boolean full = false;
    /**
     * A -1 id marks a slot that remove has freed.
     */
    public int[] variables = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] constants = new float[capacity];

    public ArrayLinkedVariables(ArrayRow row, LinearSystem system) {
        this.row = row;
        this.system = system;
    }

    @Override
    public final void add(SolverVariable variable, float value) {
        // A zero coefficient means the term is dropped, so it is removed instead of stored.
        if (value == 0) {
            remove(variable, true);
            return;
        }

        // An empty list always restarts at slot 0, whatever slots were used before.
        if (head == -1) {
            head = 0;
            constants[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRows++;
            variable.addToRow(row);
            size++;
            if (!full) {
                ++tail;
                if (tail >=variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }

        int current = head;
        int previous = -1;
        boolean alreadyDefined = false;
        int count = 0;

        // previous ends as the last visited entry with a smaller id, which in a sorted list is the
        // node the new entry must follow.
        while (current != -1 && count < size) {
            if (variables[current] == variable.id) {
                alreadyDefined = true;
                break;
            }
            if (variables[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            count+=1;
        }

        // An existing entry has its coefficient replaced, not added to, and its usage count is
        // left unchanged.
        if (alreadyDefined) {
            constants[current] = value;
            return;
        }

        // Chooses the slot: the fresh slot after tail, or, once full, tail itself if it was freed,
        // otherwise the array length, which forces a scan or growth.
        int currentSize = tail + 1;
        if (full) {
            if (variables[tail] == -1) {
                currentSize = tail;
            } else {
                currentSize = variables.length;
            }
        }

        int availableIndex = -1;
        if (currentSize >= variables.length) {
            // The scan runs only when fewer than length entries are in use, so at least one slot
            // should carry the -1 mark.
            if (size < variables.length) {

                for (int i = 0; i < variables.length; i++) {
                    if (variables[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }

        if (availableIndex != -1) {
            currentSize = availableIndex;
        }

        // Growth example: with 8 slots all taken, the new entry goes into slot 8, capacity becomes
        // 16 and tail becomes 7 and then 8 below. copyOf fills the new ids with 0, not -1, so
        // later inserts reach those slots through tail rather than through the scan.
        if (currentSize >= variables.length) {
            currentSize = variables.length;

            capacity *= 2;
            full = false;
            tail = currentSize - 1;

            constants = Arrays.copyOf(constants, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variables[currentSize] = variable.id;
        constants[currentSize] = value;
        // With no smaller id in the list, the entry becomes the new head.
        if (previous != -1) {
            nextIndices[currentSize] = nextIndices[previous];
            nextIndices[previous] = currentSize;
        } else {
            nextIndices[currentSize] = head;
            head = currentSize;
        }
        variable.usageInRows++;
        variable.addToRow(row);
        size++;
        if (!full) {
            tail++;
        }
        // Marks full once entries occupy every slot, so the next insert searches instead of using
        // tail + 1.
        if (size >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final void updateVariable(SolverVariable variable, float value, boolean removeFromDefinition) {
        // Increments smaller than 0.001 in magnitude are ignored, so near-zero noise never creates
        // an entry.
        if (value > -0.001f && value < 0.001f) {
            return;
        }

        if (head == -1) {
            head = 0;
            constants[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRows++;
            variable.addToRow(row);
            size++;
            if (!full) {
                ++tail;
                if (tail >=variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }

        int current = head;
        int previous = -1;
        boolean alreadyDefined = false;
        int count = 0;
        while (current != -1 && count < size) {
            if (variables[current] == variable.id) {
                alreadyDefined = true;
                break;
            }
            if (variables[current] < variable.id) {
                previous = current;

            }
            current = nextIndices[current];
            count+=1;
        }


        // Adds to the stored coefficient. For example, 0.5 plus -0.4995 gives 0.0005, which snaps
        // to 0, and the entry is then unlinked.
        if (alreadyDefined) {
            float newValue = constants[current] + value;
            if (newValue > -0.001f && newValue < 0.001f) {
                newValue = 0;
            }
            constants[current] = newValue;

            if (constants[current] == 0) {
                // previous is the node just before current because the list is sorted, so it is
                // the node that must be relinked.
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] =  nextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }

                // When full, the freed slot becomes tail so the next insert reuses it.
                if (full) {
                    tail = current;
                }
                variable.usageInRows--;
                size -= 1;
            }
            return;
        }

        // Inserting a new term follows the same slot choice, growth and linking as add.
        int currentSize = tail + 1;
        if (full) {
            if (variables[tail] == -1) {
                currentSize = tail;
            } else {
                currentSize = variables.length;
            }
        }

        int availableIndex = -1;
        if (currentSize >= variables.length) {
            if (size < variables.length) {

                for (int i = 0; i < variables.length; i++) {
                    if (variables[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }

        if (availableIndex != -1) {
            currentSize = availableIndex;
        }

        if (currentSize >= variables.length) {
            currentSize = variables.length;

            capacity *= 2;
            full = false;
            tail = currentSize - 1;

            constants = Arrays.copyOf(constants, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variables[currentSize] = variable.id;
        constants[currentSize] = value;
        if (previous != -1) {
            nextIndices[currentSize] = nextIndices[previous];
            nextIndices[previous] = currentSize;
        } else {
            nextIndices[currentSize] = head;
            head = currentSize;
        }
        variable.usageInRows++;
        variable.addToRow(row);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void clear() {

        // Unregisters this row from each listed variable, then resets the list. The arrays keep
        // their old contents and are overwritten as slots are handed out again.
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            SolverVariable variable = system.variables[variables[current]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
            current = nextIndices[current];
            count+=1;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public final SolverVariable getVariable(int index) {

        // Positional access walks the list from head, so the index counts in id order and costs
        // O(index). An index past the end returns null.
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (count == index) {
                return system.variables[variables[current]];
            }
            current = nextIndices[current];
            count+=1;
        }
        return null;
    }

    @Override
    public final void invert() {

        // Negates every coefficient in place.
        int current = head;
        int count = 0;

        while (current != -1 && count < size) {
            constants[current] *= -1;
            current = nextIndices[current];
            count+=1;
        }
    }

    @Override
    public final float getValueAt(int index) {
        // Returns 0 when index is beyond the last entry.
        int current = head;
        int count = 0;

        while (current != -1 && count < size) {
            if (count == index) {
                return constants[current];
            }
            current = nextIndices[current];
            count+=1;
        }
        return 0;
    }


    @Override
    public final float updateFromRow(ArrayRow arrayRow, boolean doNotChangeSolverVariable) {
        float value = getCoefficient(arrayRow.variable);
        remove(arrayRow.variable, doNotChangeSolverVariable);
        ArrayRow.RowVariables array = arrayRow.variables;
        int currentSize = array.size();

        for (int i = 0; i < currentSize; i++) {
            SolverVariable arrayVariable = array.getVariable(i);
            float arrayValue = array.getCoefficient(arrayVariable);
            updateVariable(arrayVariable, arrayValue * value, doNotChangeSolverVariable);
        }
        return value;
    }

    @Override
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        if (head == -1) {
            return 0;
        }

        int current = head;
        int previous = -1;
        int count = 0;

        while (current != -1 && count < size) {
            if (variables[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }

                variable.usageInRows--;
                size -= 1;
                // Marks the slot free so the scan in add or updateVariable can find it.
                variables[current] = -1;
                if (full) {
                    tail = current;
                }
                return constants[current];
            }
            previous = current;
            current = nextIndices[current];
            count+=1;
        }
        return 0;
    }

    @Override
    public final boolean contains(SolverVariable variable) {
        if (head == -1) {
            return false;
        }

        int current = head;
        int count = 0;

        while (current != -1 && count < size) {
            if (variables[current] == variable.id) {
                return true;
            }
            current = nextIndices[current];
            count+=1;
        }
        return false;
    }

    @Override
    public final float getCoefficient(SolverVariable variable) {
        int current = head;
        int count = 0;

        while (current != -1  && count < size) {
            if (variables[current] == variable.id) {
                return constants[current];
            }
            current = nextIndices[current];
            count+=1;
        }
        return 0;
    }

    @Override
    public final void divide(float value) {
        int current = head;
        int count = 0;

        while (current != -1  && count < size) {
            constants[current] /= value;
            current = nextIndices[current];
            count+=1;
        }
    }

    @Override
    public final String toString() {
        // Builds " -> coefficient : variable" pieces in list order.
        String str = "";
        int current = head;
        int count = 0;

        while (current != -1 && count < size) {
            str += " -> ";
            str += constants[current];
            str += " : ";
            str += system.variables[variables[current]];
            current = nextIndices[current];
            count+=1;
        }
        return str;
    }
}
