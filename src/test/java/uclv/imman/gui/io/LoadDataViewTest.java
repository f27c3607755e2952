/*
 * Checks the dataset loading view in p.databases: which files load, how the missing-value options
 * fill in gaps, how repeated variable names are handled, and what Stop and unreadable files leave
 * behind. Files are listed in the view's table, and the ticked rows are loaded with "Load
 * Dataset". Each test then reads p.datacodeList and the report summary of loaded and unloaded
 * counts. Questions raised while loading, such as repeated names, appear as dialogs that the tests
 * answer, while errors appear as messages that the tests close.
 */
package uclv.imman.gui.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.io.LoadData;
import uclv.imman.gui.SwingSupport;

public class LoadDataViewTest extends SwingSupport {

    /**
     * Column b holds 4, -999, 1 and 16, with -999 as the missing marker. The values left are 4, 1
     * and 16, which give minimum 1, maximum 16, mean 21/3 = 7, geometric mean cube root of 64 = 4
     * and median 4.
     */
    private static final String MISSING = "name,a,b\nm1,1,4\nm2,2,-999\nm3,3,1\nm4,4,16\n";

    @Test
    public void loadsTheTickedCsvAndTxtFiles() throws Exception {
        File csv = file("one.csv", "name,a,b\nm1,1,2\nm2,3,5\nm3,4,4\n\n");
        File txt = file("two.txt", "name\ta\tb\nm1\t0.5\t2\nm2\t3\t-1\n\n");
        file("other.csv", "name,a\nm1,1\n");
        onEdt(() -> {
            // Three files are listed, but only rows 0 and 2 are ticked below, so other.csv in the
            // middle is never loaded.
            p.databases.files = new File[]{csv, new File(folder.getRoot(), "other.csv"), txt};
            p.databases.load();
            return null;
        });
        JTable table = onEdt(() -> find(p.databases, JTable.class, t -> true));
        tick(table, 0);
        tick(table, 2);
        click(p.databases, "Load Dataset");
        waitLoaded();
        onEdt(() -> {
            assertEquals(2, p.datacodeList.size());
            DataSet two = p.datacodeList.stream().filter(d -> d.name.equals("two")).findFirst().get();
            assertEquals(2, two.number_intances);
            // The tab-separated two.txt keeps the negative -1 as an ordinary value.
            assertArrayEquals(new double[]{2, -1}, two.list_variables.get(1).getValue_instances(), 0);
            assertTrue(report().contains("Number of DataSets loaded: 2\nNumber of Datasets unloaded: 0"));
            return null;
        });
    }

    @Test
    public void everyMissingValueOptionGivesItsValue() throws Exception {
        File data = file("miss.csv", MISSING);
        String[] options = {"Minimum", "Maximum", "Mean", "Geometric Mean", "Median", "Replace With"};
        // These values are for row index 1 of column b, the gap, under each option in turn; 9
        // comes from the replacement text typed below.
        double[] expected = {1, 16, 7, 4, 4, 9};
        for (int i = 0; i < options.length; i++) {
            click(p.databases, options[i]);
            onEdt(() -> {
                // Picks an enabled field other than the one showing the -999 marker. When such a
                // field exists, as after choosing Replace With, it gets 9; otherwise the null
                // check skips it.
                JTextField replacement = find(p.databases, JTextField.class, f -> f.isEnabled() && !f.getText().equals("-999"));
                if (replacement != null) {
                    replacement.setText("9");
                }
                return null;
            });
            load(data);
            double value = onEdt(() -> p.datacodeList.getFirst().list_variables.get(1).getValue_instances()[1]);
            assertEquals(options[i], expected[i], value, 1e-9);
        }
        // Deleting variables drops column b, which has the gap, so only a is left.
        click(p.databases, "Delete Variables");
        load(data);
        onEdt(() -> {
            assertEquals(1, p.datacodeList.getFirst().number_variables);
            assertEquals("a", p.datacodeList.getFirst().list_variables.getFirst().nombre);
            return null;
        });

        click(p.databases, "Median");
        // Every value of b is missing here, yet the load still succeeds under Median and this
        // dataset becomes first in the list.
        load(file("none.csv", "name,a,b\nm1,1,-999\nm2,2,-999\n"));
        assertEquals("none", onEdt(() -> p.datacodeList.getFirst().name));

        click(p.databases, "Replace With");
        onEdt(() -> {
            // Text that is not a number as the replacement makes the load stop with a message. The
            // dataset "none" from before stays first, and the load button is enabled again.
            find(p.databases, JTextField.class, f -> f.isEnabled() && !f.getText().equals("-999")).setText("x");
            return null;
        });
        startLoad(data);
        assertEquals("Check the Replace With value", closeMessage());
        onEdt(() -> {
            assertEquals("none", p.datacodeList.getFirst().name);
            assertTrue(button(p.databases, "Load Dataset").isEnabled());
            return null;
        });
    }

    @Test
    public void repeatedNamesAreRenamedOrUnloaded() throws Exception {
        // Column a appears twice, so loading stops at a question dialog about the repeated name.
        File repeated = file("rep.csv", "name,a,a,b\nm1,1,2,3\nm2,4,5,6\n");
        startLoad(repeated);
        click(waitDialog(), "Change Variable");
        JDialog rename = waitDialog();
        onEdt(() -> {
            assertEquals("Change Variable Name", rename.getTitle());
            // Row 1 of the rename table is the second "a"; renaming it to a2 leaves the first as
            // "a".
            find(rename.getContentPane(), JTable.class, t -> true).setValueAt("a2", 1, 1);
            return null;
        });
        click(rename, "OK");
        waitLoaded();
        onEdt(() -> {
            assertEquals("a2", p.datacodeList.getFirst().list_variables.get(1).nombre);
            assertEquals("a", p.datacodeList.getFirst().list_variables.get(0).nombre);
            return null;
        });

        startLoad(repeated, file("ok.csv", "name,a\nm1,1\nm2,2\n"));
        // Unloading drops only the file with repeated names, so ok.csv still loads and the summary
        // counts one of each.
        click(waitDialog(), "Unload Data");
        waitLoaded();
        onEdt(() -> {
            assertEquals(1, p.datacodeList.size());
            assertEquals("ok", p.datacodeList.getFirst().name);
            assertTrue(report().contains("Number of DataSets loaded: 1\nNumber of Datasets unloaded: 1"));
            return null;
        });
    }

    @Test
    public void stopEndsTheLoadWithNothingLoaded() throws Exception {
        // The repeated names in the first file keep the load waiting at the dialog while Stop is
        // pressed.
        startLoad(file("rep.csv", "name,a,a\nm1,1,2\n"), file("ok.csv", "name,a\nm1,1\nm2,2\n"));
        waitDialog();
        click(p.databases, "Stop");
        waitFor("the question to close", () -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing()));
        // Joins every LoadData thread, so the checks below run only after the stopped load has
        // ended.
        for (Thread loader : Thread.getAllStackTraces().keySet()) {
            if (loader instanceof LoadData) {
                loader.join();
            }
        }
        onEdt(() -> {
            assertTrue(p.datacodeList.isEmpty());
            assertTrue(button(p.databases, "Load Dataset").isEnabled());
            assertFalse(report().contains("Number of DataSets loaded"));
            return null;
        });
    }

    @Test
    public void aFileThatIsNotNumbersIsReportedAndNotLoaded() throws Exception {
        onEdt(() -> {
            p.databases.files = new File[]{file("bad.csv", "name,a\nm1,x\n")};
            p.databases.load();
            return null;
        });
        click(p.databases, "Select All");
        click(p.databases, "Load Dataset");
        // The letter x in a numeric column is reported for that file, and the summary then counts
        // it as unloaded.
        assertEquals("Error in file loading bad.csv", closeMessage());
        waitLoaded();
        onEdt(() -> {
            assertTrue(p.datacodeList.isEmpty());
            assertTrue(report().contains("Number of DataSets loaded: 0\nNumber of Datasets unloaded: 1"));
            return null;
        });
    }
}
