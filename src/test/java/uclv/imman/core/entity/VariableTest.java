/*
 * Unit tests of the entropy measures reached through SOrderVar, DOrderVar, JOrderVar and
 * MIOrderVar, checked against fixed expected values to within E. JUnit builds a fresh instance for
 * each test, so the fixtures v, p and q are new each time; p and q share the name x.
 */
package uclv.imman.core.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

import uclv.imman.core.util.CreateData;

public class VariableTest {

    /**
     * Absolute tolerance that matches the six decimals of the expected values.
     */
    private static final double E = 1e-6;
    // 1..10, 10, 10: with 4 bins the counts are 3, 2, 2, 5
    private final Variable v = new Variable("v", new double[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 10}, 1);
    private final Variable p = new Variable("x", new double[]{1, 2, 2, 3, 4}, 1);
    private final Variable q = new Variable("x", new double[]{3, 4, 5, 5, 6, 6}, 1);

    private static ArrayList<Variable> list(Variable... vars) {
        return new ArrayList<Variable>(Arrays.asList(vars));
    }

    @Test
    public void rankingTypesGiveTheOneVariableMeasures() {
        // Indexed by measure type; entry 6 is never checked, since type 6 needs a dataset and is
        // tested in the next method.
        double[] expected = {1.887919, 0.943959, 0.112081, 0.056041, 0.708333, 0.291667, 0, 3.188722, 0.166667, 3.345603};
        for (int type = 0; type < 10; type++) {
            if (type != 6) {
                assertEquals("type " + type, expected[type], new SOrderVar(4, v, type).value, E);
            }
        }
    }

    @Test
    public void singularValueEntropyIsCachedFromTheDataset() {
        DataSet data = new CreateData().CrearData("d", new String[]{"a", "b", "c"}, new String[]{"x", "y"},
                new double[][]{{1, 2, 4}, {3, 1, 0}});
        Variable x = data.list_variables.get(0);
        double svde = data.SingularValueDoubleDescompositionEntropy(x.getPos());
        // Before SingularValueDescomposition runs on the dataset, type 6 yields negative infinity;
        // afterwards the same constructor returns the dataset's value. So the three assertions
        // must stay in this order.
        assertEquals(Double.NEGATIVE_INFINITY, new SOrderVar(0, x, new LinkedList<Integer>(), new boolean[11], 6).value, 0);
        assertEquals(svde, x.SingularValueDescomposition(data), 0);
        assertEquals(svde, new SOrderVar(0, x, new LinkedList<Integer>(), new boolean[11], 6).value, 0);
    }

    @Test
    public void resultsFollowTheFlagsAndStatisticsKeepTheOrder() {
        Variable w = new Variable("w", new double[]{3, 1, 2}, 1);
        assertEquals(1, w.minimum(), 0);
        assertEquals(3, w.maximum(), 0);
        // getValue_instances keeps the input order even after minimum and maximum have run.
        assertArrayEquals(new double[]{3, 1, 2}, w.getValue_instances(), 0);
        boolean[] flags = new boolean[11];
        flags[0] = flags[1] = flags[8] = flags[9] = true;
        SOrderVar s = new SOrderVar(0, v, new LinkedList<Integer>(Arrays.asList(4)), flags);
        // The first four values are v's minimum, maximum, mean (75 / 12 = 6.25) and a fourth
        // statistic; the last three repeat the single measures for types 0, 7 and 8 from the first
        // test.
        assertArrayEquals(new double[]{1, 10, 6.25, 3.250874, 1.887919, 3.188722, 0.166667}, s.results, E);
    }

    @Test
    public void severalVariableMeasures() throws Exception {
        // Indexed by DOrderVar type 0 to 4; the value for type 2 matches the MIOrderVar value
        // below.
        double[] expected = {0.628000, 0.396224, 0.630394, 0.491218, 0.634180};
        for (int type = 0; type < 5; type++) {
            assertEquals("type " + type, expected[type], new DOrderVar(3, list(p, q), type).value, E);
        }
        assertEquals(1.572624, Variable.totalShannonEntropy(3, list(p, q)), E);
        assertEquals(1.777497, new JOrderVar(3, list(p, q)).value, E);
        assertEquals(0.630394, new MIOrderVar(3, list(p, q)).value, E);
    }

    @Test
    public void cutOffKeepsTheCentralValues() throws Exception {
        // y is constant, so no cut-off drops any of its values
        Variable y = new Variable("x", new double[]{3, 3, 3, 3}, 1);
        // Both cut-offs below must leave p with its central values 2, 2, 3, so they match the
        // value of this uncut variable.
        double kept = new JOrderVar(3, list(new Variable("x", new double[]{2, 2, 3}, 1), y)).value;
        assertEquals(kept, new JOrderVar(3, 1, 0, list(p, y)).value, 1e-12);
        assertEquals(kept, new JOrderVar(3, 40, 1, list(p, y)).value, 1e-12);
        // Without a cut-off, p keeps its extremes 1 and 4, and the value differs.
        assertNotEquals(kept, new JOrderVar(3, list(p, y)).value, E);
        for (int type = 0; type < 2; type++) {
            try {
                // A bound of -1 for type 0 or 200 for type 1 leaves p with no value, and the
                // constructor must throw.
                new JOrderVar(3, type == 0 ? -1 : 200, type, list(p, y));
                fail("no value left for cut-off type " + type);
            } catch (Exception expectedException) {
            }
        }
    }
}
