/*
 * Checks that DataSet.combinations, given size 3 and four empty datasets named A to D, returns
 * every 3-element subset in input order, comparing the names of each subset joined together.
 */
package uclv.imman.core.entity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class DataSetTest {

    @Test
    public void combinationsGiveEverySubsetOfTheSize() {
        LinkedList<DataSet> sets = new LinkedList<DataSet>();
        for (String name : new String[]{"A", "B", "C", "D"}) {
            sets.add(new DataSet(name, new String[0], new LinkedList<Variable>()));
        }
        List<String> names = DataSet.combinations(3, sets).stream()
                .map(c -> c.stream().map(d -> d.name).collect(Collectors.joining())).collect(Collectors.toList());
        assertEquals(Arrays.asList("ABC", "ABD", "ACD", "BCD"), names);
    }
}
