/*
 * Keeps a set of ReaderKeys keys derived from one id, and nests the coefficient store for solver
 * rows, attribute id arrays and a Runnable adapter. SolverVariableList is the substantial part. It
 * holds a row's terms as a singly linked list threaded through three parallel arrays, kept in
 * ascending variable id order. Inserts and removals update each variable's usage count, and also
 * its row membership where the caller asks for it.
 */
package app

import androidx.constraintlayout.core.SolverVariable
import java.util.Arrays

class SolverRowSetup(@JvmField val id: Any) {
    /**
     * Every key is built once at construction from the same id; they differ only in key type and
     * the index passed.
     */
    @JvmField val negTwo: ReaderKeys.ReaderKey = ReaderKeys.ReaderKey(id, -2)
    private val zero: ReaderKeys.ReaderKey = ReaderKeys.ReaderKey(id, 0)
    @JvmField val readZero: ReaderKeys.IndexKey = ReaderKeys.IndexKey(id, 0)
    @JvmField val minusOne: ReaderKeys.ReaderKey = ReaderKeys.ReaderKey(id, -1)
    private val one: ReaderKeys.ReaderKey = ReaderKeys.ReaderKey(id, 1)
    @JvmField val readOne: ReaderKeys.IndexKey = ReaderKeys.IndexKey(id, 1)
    private val list: ReaderKeys.IdKey = ReaderKeys.IdKey(id)

    // Coefficients of a row, kept as a sorted linked list inside parallel arrays.
    class SolverVariableList(
        private val state: SolverRow,
        protected val owner: VariableCache
    ) : SolverRow.Variables {

        // Number of linked entries; every walk uses it as a step bound alongside the -1 end
        // marker.
        private var size = 0
        // Current array length, doubled when no slot is free.
        private var capacity = 8
        // Cleared by remove when the removed variable is this same object.
        private var pivot: SolverVariable? = null
        // Maps slot to variable id; a slot set to -1 by remove counts as free for reuse.
        private var variableIds: IntArray = IntArray(capacity)
        // Slot of the following entry, or -1 at the end of the list.
        private var nextIndex: IntArray = IntArray(capacity)
        private var values: FloatArray = FloatArray(capacity)
        // Slot of the first entry, which has the smallest id, or -1 when the list is empty.
        private var head = -1
        // Highest slot handed out so far, so tail + 1 is the next fresh slot until the arrays are
        // full.
        private var tail = -1
        // Set once tail reaches the last slot; after that, new entries go into freed slots or
        // grown arrays.
        private var full = false

        // Adds f to the variable's coefficient, inserting the variable if it is absent. An f
        // within 0.001 of zero is ignored, and a sum that lands in that band unlinks the entry.
        // Example: 0.5 plus -0.4995 leaves 0.0005, which is zeroed and removed.
        override fun add(variable: SolverVariable, f: Float, removeFromDefinition: Boolean) {
            if (f > -0.001f && f < 0.001f) {
                return
            }
            // With an empty list, the entry always goes into slot 0, including after clear.
            if (head == -1) {
                head = 0
                values[head] = f
                variableIds[head] = variable.id
                nextIndex[head] = -1
                variable.usageInRowCount++
                variable.addToRow(state)
                size++
                if (!full) {
                    tail++
                    if (tail >= variableIds.size) {
                        full = true
                        tail = variableIds.size - 1
                    }
                }
                return
            }
            // Walks in id order. previous ends on the last entry with a smaller id, which is where
            // a new entry gets linked in. Example: with ids 2 and 5, adding 4 leaves previous at
            // 2, giving 2, 4, 5.
            var current = head
            var counter = 0
            var previous = -1

            while (true) {
                if (current == -1 || counter >= size) {
                    break
                }
                if (variableIds[current] == variable.id) {
                    values[current] += f
                    if (values[current] > -0.001f && values[current] < 0.001f) {
                        values[current] = 0f
                    }
                    if (values[current] == 0f) {
                        // Unlinks the entry. When the arrays are full, tail is pointed at the
                        // freed slot so the next insert looks there first.
                        if (current == head) head = nextIndex[current] else nextIndex[previous] = nextIndex[current]
                        if (removeFromDefinition) variable.removeFromRow(state)
                        if (full) tail = current
                        variable.usageInRowCount--
                        size--
                    }
                    return
                }
                if (variableIds[current] < variable.id) previous = current
                current = nextIndex[current]
                counter++
            }

            // Picks a slot. If not full, this is the fresh slot after tail. If full, it is the
            // tail slot when that slot is free; otherwise variableIds.size, which forces the
            // search below.
            var currentAvailable = tail
            currentAvailable = if (full) {
                if (variableIds[currentAvailable] != -1) {
                    variableIds.size
                } else {
                    currentAvailable
                }
            } else {
                currentAvailable + 1
            }

            // Scans for a slot freed by remove, but only while there are fewer entries than slots.
            if (currentAvailable >= variableIds.size && size < variableIds.size) {
                for (i in variableIds.indices) {
                    if (variableIds[i] == -1) {
                        currentAvailable = i
                        break
                    }
                }
            }

            // No free slot: doubles the arrays and uses the first new slot. Example: capacity 8
            // with all 8 slots used puts the entry in slot 8 of 16-long arrays, and tail moves
            // from 7 to 8.
            if (currentAvailable >= variableIds.size) {
                currentAvailable = variableIds.size
                capacity = capacity shl 1
                val newCapacity = capacity
                full = false
                tail = currentAvailable - 1
                values = Arrays.copyOf(values, newCapacity)
                variableIds = Arrays.copyOf(variableIds, newCapacity)
                nextIndex = Arrays.copyOf(nextIndex, newCapacity)
            }

            variableIds[currentAvailable] = variable.id
            values[currentAvailable] = f
            // Links the entry after previous, or in front of head when every existing id is
            // larger.
            if (previous != -1) {
                nextIndex[currentAvailable] = nextIndex[previous]
                nextIndex[previous] = currentAvailable
            } else {
                nextIndex[currentAvailable] = head
                head = currentAvailable
            }
            variable.usageInRowCount++
            variable.addToRow(state)
            size++
            if (!full) {
                tail++
            }
            // Keeps tail inside the arrays.
            if (tail >= variableIds.size) {
                full = true
                tail = variableIds.size - 1
            }
        }

        // Detaches each listed variable from this row through the owner's id lookup, then resets
        // the indexes. Array contents stay in place and are overwritten as slots are reused from
        // 0.
        override fun clear() {
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                owner.variablesById[variableIds[current]]?.removeFromRow(state)
                current = nextIndex[current]
                counter++
            }
            head = -1
            tail = -1
            full = false
            size = 0
        }

        // Linear walk in list order, bounded by size as well as by the -1 end marker.
        override fun contains(v: SolverVariable): Boolean {
            if (head == -1) {
                return false
            }
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                if (variableIds[current] == v.id) {
                    return true
                }
                current = nextIndex[current]
                counter++
            }
            return false
        }

        // Scales every coefficient in place; the results are not checked against the near-zero
        // band.
        override fun divideBy(f: Float) {
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                values[current] = values[current] / f
                current = nextIndex[current]
                counter++
            }
        }

        // Returns 0f for a variable that is not in the row, the same value as a zero term.
        override fun get(v: SolverVariable): Float {
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                if (variableIds[current] == v.id) {
                    return values[current]
                }
                current = nextIndex[current]
                counter++
            }
            return 0f
        }

        override fun count(): Int {
            return size
        }

        // i counts positions in ascending id order, not array slots. An out-of-range i gives null,
        // and the variable is looked up in owner by its id.
        override fun variableAt(i: Int): SolverVariable? {
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                if (counter == i) {
                    return owner.variablesById[variableIds[current]]
                }
                current = nextIndex[current]
                counter++
            }
            return null
        }

        // Same positional walk as variableAt; returns 0f when index is out of range.
        override fun valueAt(index: Int): Float {
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                if (counter == index) {
                    return values[current]
                }
                current = nextIndex[current]
                counter++
            }
            return 0f
        }

        // Negates every coefficient in place, so 3 becomes -3.
        override fun invert() {
            var current = head
            var counter = 0
            while (current != -1 && counter < size) {
                values[current] = values[current] * -1
                current = nextIndex[current]
                counter++
            }
        }

        // Sets the value rather than adding to it. Only an exact 0 removes the entry, with row
        // detachment; any other value, however small, is stored. An existing entry is overwritten
        // without touching counts.
        override fun put(variable: SolverVariable, value: Float) {
            if (value == 0f) {
                remove(variable, true)
                return
            }
            if (head == -1) {
                head = 0
                values[head] = value
                variableIds[head] = variable.id
                nextIndex[head] = -1
                variable.usageInRowCount++
                variable.addToRow(state)
                size++
                if (!full) {
                    tail++
                    if (tail >= variableIds.size) {
                        full = true
                        tail = variableIds.size - 1
                    }
                }
                return
            }
            var current = head
            var counter = 0
            var previous = -1
            while (true) {
                if (current == -1 || counter >= size) {
                    break
                }
                if (variableIds[current] == variable.id) {
                    values[current] = value
                    return
                }
                if (variableIds[current] < variable.id) {
                    previous = current
                }
                current = nextIndex[current]
                counter++
            }
            var currentAvailable = tail
            currentAvailable = if (full) {
                if (variableIds[currentAvailable] != -1) {
                    variableIds.size
                } else {
                    currentAvailable
                }
            } else {
                currentAvailable + 1
            }

            if (currentAvailable >= variableIds.size && size < variableIds.size) {
                for (i in variableIds.indices) {
                    if (variableIds[i] == -1) {
                        currentAvailable = i
                        break
                    }
                }
            }

            if (currentAvailable >= variableIds.size) {
                currentAvailable = variableIds.size
                capacity = capacity shl 1
                val newCapacity = capacity
                full = false
                tail = currentAvailable - 1
                values = Arrays.copyOf(values, newCapacity)
                variableIds = Arrays.copyOf(variableIds, newCapacity)
                nextIndex = Arrays.copyOf(nextIndex, newCapacity)
            }

            variableIds[currentAvailable] = variable.id
            values[currentAvailable] = value
            if (previous != -1) {
                nextIndex[currentAvailable] = nextIndex[previous]
                nextIndex[previous] = currentAvailable
            } else {
                nextIndex[currentAvailable] = head
                head = currentAvailable
            }
            variable.usageInRowCount++
            variable.addToRow(state)
            size++
            if (!full) {
                tail++
            }
            // Also marks the arrays full when every slot is in use, so the next insert checks the
            // tail slot or grows.
            if (size >= variableIds.size) {
                full = true
            }
            if (tail >= variableIds.size) {
                full = true
                tail = variableIds.size - 1
            }
        }

        // Unlinks the variable, marks its slot -1 for reuse and returns its coefficient, or 0f if
        // it is absent. pivot is cleared first, even when the variable is not in the list.
        override fun remove(variable: SolverVariable, removeFromDefinition: Boolean): Float {
            if (pivot === variable) {
                pivot = null
            }
            if (head == -1) {
                return 0f
            }
            var current = head
            var counter = 0
            var previous = -1
            while (current != -1 && counter < size) {
                if (variableIds[current] == variable.id) {
                    if (current == head) {
                        head = nextIndex[current]
                    } else {
                        nextIndex[previous] = nextIndex[current]
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(state)
                    }
                    variable.usageInRowCount--
                    size--
                    variableIds[current] = -1
                    // When the arrays are full, tail points at the freed slot so the next insert
                    // reuses it without scanning.
                    if (full) {
                        tail = current
                    }
                    return values[current]
                }
                previous = current
                current = nextIndex[current]
                counter++
            }
            return 0f
        }

        // Lists the entries in id order, each as " -> value : variable".
        override fun toString(): String {
            var result = ""
            var current = head
            var counter = 0

            while (current != -1 && counter < size) {
                result = result + " -> "
                result = result + values[current] + " : "
                result = result + owner.variablesById[variableIds[current]]
                current = nextIndex[current]
                counter++
            }

            return result
        }

        // Replaces the row's variable with its defining row: the coefficient c of state.variable
        // is removed, then c times each term of state is added. Example: 2x, with x defined as 3y
        // - z, becomes 6y - 2z. The parameter state shadows the field here, but add and remove
        // still attach variables to the field's row. If x is absent, c is 0 and add drops every
        // term.
        override fun substitute(state: SolverRow, removeFromDefinition: Boolean): Float {
            val value = get(state.variable)
            remove(state.variable, removeFromDefinition)

            val variableList = state.variables
            val count = variableList.count()
            for (i in 0 until count) {
                val variable = variableList.variableAt(i)
                add(variable, value * variableList.get(variable), removeFromDefinition)
            }
            return value
        }
    }

    /**
     * Shared integer constants and platform attribute id arrays. writeValue and readValue hold the
     * same numbers as zeroValue and oneValue.
     */
    object Attrs {
        const val zeroValue = 0
        const val oneValue = 1
        const val twoValue = 2
        const val writeValue = 0
        const val readValue = 1

        @JvmField
        val idTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val nameTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.tag)
    }

    /**
     * Adapts a function to Runnable; run passes the function to FunctionRunner.run instead of
     * invoking it directly.
     */
    class FunctionRunnable(@JvmField val function: () -> Unit) : Runnable {
        override fun run() {
            FunctionRunner.run(function)
        }
    }
}
