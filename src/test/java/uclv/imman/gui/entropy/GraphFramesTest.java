/*
 * End-to-end tests of the graph windows. They load CSV datasets, set each window's controls, found
 * by reflection, press View Graph and compare the chart's data with the same measures computed
 * directly from DataSet, Variable and the OrderVar classes. Each importance test runs three cases
 * on one window: two datasets; the first dataset split by the categorical variable cls, with its
 * classes picked in Config; and the first dataset split into two classes by its first variable,
 * with a threshold. Other tests check which variables a window offers, the message for classes
 * that no longer split the data, and input mistakes.
 */
package uclv.imman.gui.entropy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import uclv.imman.core.entity.DOrderVar;
import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.JOrderVar;
import uclv.imman.core.entity.MIOrderVar;
import uclv.imman.core.entity.SOrderVar;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.util.CreateData;
import uclv.imman.gui.SwingSupport;
import uclv.imman.gui.entropy.differential.DiffImportanceGraph;
import uclv.imman.gui.entropy.differential.mutual.MIImportanceFrame;
import uclv.imman.gui.entropy.jeffreys.JIImportanceGraph;
import uclv.imman.gui.entropy.shannons.CorrelationsGraphViewer;

/**
 * View Graph of the Correlations, Diff., JI and MI importance windows, with two datasets and with
 * one dataset split by a Y-response.
 */
public class GraphFramesTest extends SwingSupport {

    /**
     * Typed into each window and also passed to the direct measures, so both sides use 4 bins.
     */
    private static final int BINS = 4;
    /**
     * 0-based index of cls among a, b, c, cls and e; a categorical split uses it.
     */
    private static final int SPLIT_VARIABLE = 3;

    /**
     * a dataset of 24 instances; cls is a class of three values
     */
    private String data(int seed) {
        // For seed 1 and i = 2, b is 4 % 11 = 4 and cls is 3. cls cycles 1, 2, 3, so each class
        // holds 8 of the 24 instances.
        StringBuilder text = new StringBuilder("name,a,b,c,cls,e\n");
        for (int i = 0; i < 24; i++) {
            // The seed changes a, b, c and e, so A and B differ but share variable names and cls.
            text.append("m").append(i).append(',').append(Math.sin(i * seed) * 3).append(',').append((i * i * seed) % 11)
                    .append(',').append(Math.cos(i + seed) + i / 8.0).append(',').append(1 + i % 3)
                    .append(',').append(Math.exp((i % 7) / (double) seed)).append('\n');
        }
        return text.toString();
    }

    /**
     * A and B name their variables alike, so importance groups each name across both.
     */
    private void loadTwo() throws Exception {
        load(file("A.csv", data(1)), file("B.csv", data(2)));
    }

    /**
     * doClick shows the frame on the event thread; frame then finds the first internal frame of
     * that class.
     */
    private <T extends JInternalFrame> T open(Class<T> type, String menu, String item) throws Exception {
        onEdt(() -> {
            menuItem(menu, item).doClick();
            return null;
        });
        return frame(type);
    }

    private static void text(Object frame, String name, String value) throws Exception {
        // Fields are found by their declared names, so renaming them in a window breaks these
        // tests.
        JTextComponent field = field(frame, name);
        onEdt(() -> {
            field.setText(value);
            return null;
        });
    }

    /**
     * Checks the first dataset and splits it by SPLIT_VARIABLE, categorical or continuous in two
     * classes, choosing the classes in Config where the window has it.
     */
    private void split(JInternalFrame frame, boolean categorical) throws Exception {
        // Ticks the first dataset, turns attribute selection on and picks the split kind.
        tick(field(frame, "DataSetTable"), 0);
        select(field(frame, "AtributeSelection"));
        select(field(frame, categorical ? "categorical" : "continous"));
        onEdt(() -> {
            ((JComboBox<?>) field(frame, "Variables_select")).setSelectedIndex(categorical ? SPLIT_VARIABLE : 0);
            return null;
        });
        // Config is present only in some windows; its dialog is closed with OK, leaving the picks
        // unchanged, and the expectations below take classes 1 and 2.
        if (button(frame, "Config") != null) {
            click(frame, "Config");
            click(waitDialog(), "OK");
        }
    }

    private static void select(AbstractButton button) throws Exception {
        // Clicks only when not yet selected, so repeated calls never toggle the button off.
        if (!onEdt(button::isSelected)) {
            click(button);
        }
    }

    /**
     * The same-named variables of the groups, by name.
     */
    private static Map<String, ArrayList<Variable>> byName(List<DataSet> groups) {
        // A TreeMap keeps names sorted; each list holds that name's variables in group order.
        Map<String, ArrayList<Variable>> vars = new TreeMap<String, ArrayList<Variable>>();
        for (DataSet group : groups) {
            for (Variable v : group.list_variables) {
                vars.computeIfAbsent(v.nombre, k -> new ArrayList<Variable>()).add(v);
            }
        }
        return vars;
    }

    /**
     * Clicks View Graph once it is enabled, and waits for the chart, for the worker's end and for
     * View Graph to be enabled again.
     */
    private JFreeChart viewGraph(JInternalFrame frame) throws Exception {
        AbstractButton view = onEdt(() -> button(frame, "View Graph"));
        // View Graph may still be disabled while an earlier run ends.
        waitFor("View Graph enabled", view::isEnabled);
        click(view);
        JFreeChart chart = waitChart();
        // The chart can appear before the worker ends, so this waits for both before the next
        // case.
        waitWorker();
        waitFor("View Graph enabled after the run", view::isEnabled);
        return chart;
    }

    /**
     * Clicks View Graph and compares the bars with the measure of each variable, highest first:
     * the best ones, or those at or above the threshold.
     */
    private void assertBars(JInternalFrame frame, List<DataSet> groups, Function<ArrayList<Variable>, Double> measure,
            int best, double threshold) throws Exception {
        // The chart's single row holds one bar per variable name.
        CategoryDataset bars = viewGraph(frame).getCategoryPlot().getDataset();
        Map<String, Double> byName = new TreeMap<String, Double>();
        byName(groups).forEach((name, vars) -> byName.put(name, measure.apply(vars)));
        // Sort first, then filter, then limit. For example, with a 0.3, b 0.7, c 0.5 and best 2,
        // expected is [0.7, 0.5]; with threshold 0.6 it is [0.7].
        List<Double> expected = byName.values().stream().sorted(Comparator.reverseOrder())
                .filter(v -> v >= threshold).limit(best).collect(Collectors.toList());
        assertEquals(expected.size(), bars.getColumnCount());
        for (int i = 0; i < expected.size(); i++) {
            // The first check covers order and value; the second, that each bar's label names the
            // variable whose measure it shows.
            assertEquals(expected.get(i), bars.getValue(0, i).doubleValue(), 1e-12);
            assertEquals(byName.get(bars.getColumnKey(i)), bars.getValue(0, i).doubleValue(), 1e-12);
        }
    }

    private void importanceGraph(Class<? extends JInternalFrame> type, String menu, String item,
            Function<ArrayList<Variable>, Double> measure) throws Exception {
        loadTwo();
        JInternalFrame frame = open(type, menu, item);
        JTable table = field(frame, "DataSetTable");
        // Both datasets are ticked, and TopImportance 3 matches best 3 below.
        tick(table, 0);
        tick(table, 1);
        text(frame, "ImportanceBins", "" + BINS);
        text(frame, "TopImportance", "3");
        // Copied on the event thread, where Principal's list is changed.
        List<DataSet> two = onEdt(() -> new ArrayList<DataSet>(p.datacodeList));
        assertBars(frame, two, measure, 3, Double.NEGATIVE_INFINITY);

        // Unticks both, so that split leaves only the first dataset ticked.
        tick(table, 1);
        tick(table, 0);
        split(frame, true);
        DataSet first = two.get(0);
        // crearConjunto splits the first dataset by cls into groups named after the class values;
        // only classes 1 and 2, as picked in Config, are compared.
        LinkedList<DataSet> classes = CreateData.crearConjunto(first, SPLIT_VARIABLE);
        List<DataSet> chosen = Arrays.asList(named(classes, "1"), named(classes, "2"));
        assertBars(frame, chosen, measure, 3, Double.NEGATIVE_INFINITY);

        // Unticks the first dataset, which split ticks again.
        tick(table, 0);
        split(frame, false);
        // Threshold mode keeps measures at or above 0.05; best 99 exceeds the five variables, so
        // it sets no limit.
        select(field(frame, "ImportanceTresHold"));
        text(frame, "TresHoldImportance", "0.05");
        // The first dataset split by variable 0 into 2 classes, as the continuous split asks.
        assertBars(frame, CreateData.createDataSetsFromContinuosClass(first, 0, 2), measure, 99, 0.05);
    }

    private static DataSet named(List<DataSet> groups, String name) {
        // get throws when no group has the name, which fails the test.
        return groups.stream().filter(d -> d.name.equals(name)).findFirst().get();
    }

    /**
     * Turns the checked exceptions of the OrderVar constructors into AssertionError, so they can
     * run inside a Function.
     */
    private static double value(Exceptional<Double> computation) {
        try {
            return computation.get();
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Like a Supplier, but allowed to throw.
     */
    private interface Exceptional<T> {
        T get() throws Exception;
    }

    @Test
    public void diffImportanceGraph() throws Exception {
        importanceGraph(DiffImportanceGraph.class, "Differential Shannon's Entropy", "Importance Graph",
                vars -> value(() -> new DOrderVar(BINS, Double.NEGATIVE_INFINITY, -1, vars, 0).value));
    }

    @Test
    public void jeffreysImportanceGraph() throws Exception {
        importanceGraph(JIImportanceGraph.class, "Jeffreys Information", "Importance Graph",
                vars -> value(() -> new JOrderVar(BINS, vars).value));
    }

    @Test
    public void mutualInformationImportanceGraph() throws Exception {
        importanceGraph(MIImportanceFrame.class, "Differential Shannon's Entropy", "Mutual Information Importance Graph",
                vars -> value(() -> new MIOrderVar(BINS, vars).value));
    }

    /**
     * the points of each series, as "x y" sorted
     */
    private static Map<String, List<String>> points(XYSeriesCollection data) {
        // Series keyed by name, with sorted point strings, so the comparison ignores the order of
        // series and points.
        Map<String, List<String>> points = new TreeMap<String, List<String>>();
        for (int s = 0; s < data.getSeriesCount(); s++) {
            XYSeries series = data.getSeries(s);
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < series.getItemCount(); i++) {
                items.add(series.getX(i) + " " + series.getY(i));
            }
            items.sort(null);
            points.put("" + series.getKey(), items);
        }
        return points;
    }

    /**
     * a series for each pair of groups: x the SE of each variable in the later group, y in the
     * earlier one
     */
    private static Map<String, List<String>> expectedPoints(List<DataSet> groups) {
        XYSeriesCollection data = new XYSeriesCollection();
        // Groups A, B and C give the series A-B, A-C and B-C; variables are paired by index k, so
        // every group must list its variables in the same order.
        for (int j = 0; j < groups.size(); j++) {
            for (int i = j + 1; i < groups.size(); i++) {
                XYSeries series = new XYSeries(groups.get(j).name + "-" + groups.get(i).name);
                for (int k = 0; k < groups.get(i).list_variables.size(); k++) {
                    // x comes from the later group i and y from the earlier group j.
                    series.add(new SOrderVar(BINS, groups.get(i).list_variables.get(k), 0).value,
                            new SOrderVar(BINS, groups.get(j).list_variables.get(k), 0).value);
                }
                data.addSeries(series);
            }
        }
        return points(data);
    }

    @Test
    public void correlationsGraph() throws Exception {
        loadTwo();
        CorrelationsGraphViewer frame = open(CorrelationsGraphViewer.class, "Shannon's Entropy", "Correlations Graph");
        JTable table = field(frame, "DataSetTable");
        tick(table, 0);
        select(field(frame, "AtributeSelection"));
        tick(table, 1);
        text(frame, "CorrelationsBins1", "" + BINS);
        List<DataSet> two = onEdt(() -> new ArrayList<DataSet>(p.datacodeList));
        JFreeChart chart = viewGraph(frame);
        // Two datasets give a single series, A-B.
        assertEquals(expectedPoints(two), points((XYSeriesCollection) chart.getXYPlot().getDataset()));

        tick(table, 1);
        tick(table, 0);
        split(frame, true);
        chart = viewGraph(frame);
        // The split side expects a series for every pair of cls groups, not only classes 1 and 2.
        assertEquals(expectedPoints(CreateData.crearConjunto(two.get(0), SPLIT_VARIABLE)),
                points((XYSeriesCollection) chart.getXYPlot().getDataset()));
    }

    @Test
    public void diffOffersTheVariablesOfTheDatasetLeftTicked() throws Exception {
        // P and Q list the same names in opposite order, so the offered order shows which dataset
        // is used.
        load(file("P.csv", "name,p,q\nm1,1,2\nm2,3,4\n"), file("Q.csv", "name,q,p\nm1,5,6\nm2,7,8\n"));
        DiffImportanceGraph frame = open(DiffImportanceGraph.class, "Differential Shannon's Entropy", "Importance Graph");
        JTable table = field(frame, "DataSetTable");
        tick(table, 0);
        tick(table, 1);
        // Ticking 0, then 1, then 0 again leaves only Q ticked, so the box must list q then p.
        tick(table, 0);
        JComboBox<?> variables = field(frame, "Variables_select");
        onEdt(() -> {
            LinkedList<Variable> left = p.datacodeList.get(1).list_variables;
            assertEquals(left.size(), variables.getItemCount());
            for (int i = 0; i < left.size(); i++) {
                assertEquals(left.get(i).nombre, variables.getItemAt(i));
            }
            return null;
        });
    }

    @Test
    public void classesThatNoLongerSplitTheDatasetAreReported() throws Exception {
        // x is 5 or 6 (5 + i % 2), and y is 1 for i up to 3 and 2 from 4 on. split picks classes
        // of x, then the split variable becomes y, whose values match none of them.
        StringBuilder text = new StringBuilder("name,u,v,w,x,y\n");
        for (int i = 0; i < 8; i++) {
            text.append("m").append(i).append(',').append(i * 1.5).append(',').append(i * i * 0.25).append(',')
                    .append(Math.sin(i)).append(',').append(5 + i % 2).append(',').append(1 + i / 4).append('\n');
        }
        load(file("S.csv", text.toString()));
        Object[][] frames = {
            {DiffImportanceGraph.class, "Differential Shannon's Entropy", "Importance Graph"},
            {JIImportanceGraph.class, "Jeffreys Information", "Importance Graph"},
            {MIImportanceFrame.class, "Differential Shannon's Entropy", "Mutual Information Importance Graph"}};
        for (Object[] f : frames) {
            @SuppressWarnings("unchecked")
            JInternalFrame frame = open((Class<JInternalFrame>) f[0], (String) f[1], (String) f[2]);
            split(frame, true);
            onEdt(() -> {
                ((JComboBox<?>) field(frame, "Variables_select")).setSelectedIndex(4);
                return null;
            });
            text(frame, "TopImportance", "3");
            // The click is queued, so closeMessage can close the modal message.
            click(frame, "View Graph");
            assertEquals("None of the chosen classes was found.\nPlease select the classes in the atribute selection config button",
                    closeMessage());
            // The worker must end before the next window opens.
            waitWorker();
        }
    }

    @Test
    public void mistakesAreShownAndStartNothing() throws Exception {
        loadTwo();
        // Each row holds the frame class, menu, item, bin field and expected message, spelled as
        // the window shows it.
        Object[][] frames = {
            {CorrelationsGraphViewer.class, "Shannon's Entropy", "Correlations Graph", "CorrelationsBins1", "Check the bin value"},
            {DiffImportanceGraph.class, "Differential Shannon's Entropy", "Importance Graph", "ImportanceBins", "chek the bin value"},
            {JIImportanceGraph.class, "Jeffreys Information", "Importance Graph", "ImportanceBins", "error writing the bin value"},
            {MIImportanceFrame.class, "Differential Shannon's Entropy", "Mutual Information Importance Graph", "ImportanceBins",
                "error writing the bin value"}};
        for (Object[] f : frames) {
            @SuppressWarnings("unchecked")
            JInternalFrame frame = open((Class<JInternalFrame>) f[0], (String) f[1], (String) f[2]);
            AbstractButton view = button(frame, "View Graph");
            // With no dataset ticked, View Graph may be disabled; only when it is enabled does
            // pressing it show the no-dataset message.
            if (onEdt(view::isEnabled)) {
                click(view);
                assertEquals("Select at less one dataset", closeMessage());
            }
            JTable table = field(frame, "DataSetTable");
            tick(table, 0);
            tick(table, 1);
            // "x" is not a number, so the bin check fails.
            text(frame, (String) f[3], "x");
            click(frame, "View Graph");
            assertEquals(f[4], closeMessage());
            onEdt(() -> {
                // After the mistake, no worker may be running and no chart window may be showing.
                assertFalse(button(p.getContentPane(), "Stop").isVisible());
                assertTrue(Arrays.stream(Frame.getFrames()).noneMatch(c -> c instanceof ChartFrame && c.isShowing()));
                return null;
            });
        }
    }
}
