/*
 * Drives the Shannon entropy ensemble ranking through its windows and checks the ranked report.
 * open() loads a six-row CSV with variables a, b, c and e, empties the report, opens the
 * FuntionRanking options frame from the menu and keeps it in options, so it must run before
 * rank(). Each test ticks the dataset in the ShannonEntropyFrame table, picks measures on the
 * options frame, then calls rank(), which types the bins, presses OK, waits for the worker and
 * turns the report into "name value" lines.
 */
package uclv.imman.gui.entropy.shannons;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.SOrderVar;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.util.Statistic;
import uclv.imman.gui.SwingSupport;

public class ShannonEntropyFrameTest extends SwingSupport {

    /**
     * Set by open() and used by rank(); it is null until open() has run.
     */
    private FuntionRanking options;

    private void open() throws Exception {
        load(file("d.csv", "name,a,b,c,e\nm1,1,0,5,1\nm2,2,0,5,1\nm3,3,0,6,2\nm4,4,1,8,8\nm5,5,9,8,9\nm6,6,3,1,9\n"));
        // Empties the report, so rank() parses only the ranking output and the last test can
        // expect an empty report.
        click(p.report, "Clean report");
        onEdt(() -> {
            menuItem("Shannon's Entropy", "Ensemble Ranking").doClick();
            return null;
        });
        options = frame(FuntionRanking.class);
    }

    /**
     * Presses OK and returns the ranked lines of the report: name, fused value.
     */
    private List<String> rank(String bins) throws Exception {
        onEdt(() -> {
            options.getMultipleBins1().setText(bins);
            return null;
        });
        click(options, "OK");
        waitWorker();
        return onEdt(() -> {
            List<String> lines = new ArrayList<String>();
            for (String line : report().split("\n")) {
                String[] cells = line.split("\t");
                // Keeps only lines with at least three tab-separated cells, so shorter report
                // lines are skipped; cell 1 is the variable name and cell 2 its fused value.
                if (cells.length > 2) {
                    lines.add(cells[1] + " " + cells[2]);
                }
            }
            return lines;
        });
    }

    @Test
    public void scoresFuseTheMeasuresOverTheBinsHighestFirst() throws Exception {
        open();
        // Ticks row 0, the loaded dataset; without this tick OK only shows the error checked in
        // the last test.
        tick(find(frame(ShannonEntropyFrame.class), JTable.class, t -> true), 0);
        click(options.getgSE1());
        List<String> lines = rank("3; 5");
        // The expected scores are rebuilt from the same loaded dataset with the bins 3 and 5 that
        // rank() typed.
        DataSet data = onEdt(() -> p.datacodeList.getFirst());
        boolean[] flags = new boolean[11];
        flags[1] = flags[5] = true;
        List<SOrderVar> expected = new ArrayList<SOrderVar>();
        for (Variable v : data.list_variables) {
            SOrderVar s = new SOrderVar(0, v, new LinkedList<Integer>(Arrays.asList(3, 5)), flags);
            // Each expected score is the mean of the variable's per-bin results.
            s.value = Statistic.mean(s.results);
            expected.add(s);
        }
        // Sorts in descending order because the report lists the highest score first.
        expected.sort((x, y) -> Double.compare(y.value, x.value));
        // Only a, b, c and e are ranked, so the report holds four ranked lines.
        assertEquals(4, lines.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(expected.get(i).variable.nombre + " " + expected.get(i).value, lines.get(i));
        }
    }

    @Test
    public void positionsRankTheLowestRedundancyFirst() throws Exception {
        open();
        tick(find(frame(ShannonEntropyFrame.class), JTable.class, t -> true), 0);
        click(options.getRank());
        click(options.getrSE1());
        click(options.getSum());
        // rSE falls where SE rises, so both measures give each variable the same position; with 3
        // bins SE is 1.58 for a, 1.46 for c, 1.25 for b and 1 for e
        assertEquals(Arrays.asList("a 2.0", "c 4.0", "b 6.0", "e 8.0"), rank("3"));
    }

    @Test
    public void withNoDatasetCheckedAnErrorIsShownAndNothingRuns() throws Exception {
        open();
        click(options, "OK");
        // Nothing is ticked in the dataset table here, so OK stops at the message and the ranking
        // never runs.
        assertEquals("Select at less one dataset", closeMessage());
        assertEquals("", report());
    }
}
