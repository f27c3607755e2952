/*
 * Drives the main window through SwingSupport. It checks which menu items need a loaded dataset,
 * the Report window's export and clean buttons, and how a worker thread handed to setThread locks
 * the menus and shows Stop until the thread ends or is stopped. Each test gets a fresh Principal
 * from startProgram and has all windows disposed afterwards, and checks on Swing state run inside
 * onEdt.
 */
package uclv.imman.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;

import org.junit.Test;

public class PrincipalTest extends SwingSupport {

    /**
     * menu, item, and the title of the frame it shows, for the items that need a dataset
     */
    private static final String[][] DATA_ITEMS = {
        {"File", "Remove Variable", "Remove Variable"},
        {"Shannon's Entropy", "Ensemble Ranking", "Ensemble  Ranking"},
        {"Shannon's Entropy", "Correlations Graph", "Correlations Graph"},
        {"Differential Shannon's Entropy", "Importance Graph", "Diff. Importance Graph"},
        {"Differential Shannon's Entropy", "Mutual Information Importance Graph", "MI-DSE Importance Graph"},
        {"Jeffreys Information", "Importance Graph", "JI Importance Graph"}};

    /**
     * Searches the main window's content pane, at any depth, for a visible internal frame with
     * exactly this title; the Ensemble Ranking title in DATA_ITEMS has two spaces and is matched
     * as written.
     */
    private boolean shown(String title) {
        return find(p.getContentPane(), JInternalFrame.class, f -> f.isVisible() && title.equals(f.getTitle())) != null;
    }

    @Test
    public void menusShowTheirFramesOnceADatasetIsLoaded() throws Exception {
        // main opens a second main window besides the one from startProgram, so two frames with
        // that title must be showing.
        Principal.main(new String[0]);
        waitFor("the main window", () -> Arrays.stream(Frame.getFrames())
                .filter(f -> f.isShowing() && f.getTitle().equals("Entropy analysis of datasets")).count() == 2);
        // Before any load, every item in DATA_ITEMS must be disabled on p's menu bar.
        onEdt(() -> {
            for (String[] item : DATA_ITEMS) {
                assertFalse(item[1], menuItem(item[0], item[1]).isEnabled());
            }
            return null;
        });
        // One dataset, d, with variables a and b and two instances.
        load(file("d.csv", "name,a,b\nm1,1,2\nm2,3,5\n"));
        onEdt(() -> {
            for (String[] item : DATA_ITEMS) {
                // doClick runs at once on the event thread, so the frame can be checked straight
                // after it.
                menuItem(item[0], item[1]).doClick();
                assertTrue(item[2], shown(item[2]));
            }
            // After these clicks, a frame titled Ensemble Ranking DataSets must also be showing.
            assertTrue(shown("Ensemble Ranking DataSets"));
            menuItem("File", "Report").doClick();
            assertTrue(shown("Report"));
            // clean(true) must hide the open frames; Correlations Graph is checked as one of them.
            p.clean(true);
            assertFalse(shown("Correlations Graph"));
            return null;
        });
    }

    @Test
    public void reportShowsCleansAndExports() throws Exception {
        load(file("d.csv", "name,a,b\nm1,1,2\nm2,3,5\n"));
        String text = onEdt(() -> p.report.getReportText().getText());
        assertTrue(text, text.contains("d added") && text.contains("Number of DataSets loaded: 1"));
        File out = new File(folder.getRoot(), "report.txt");
        // Export opens a modal dialog, so click queues the press and returns, letting this thread
        // find the dialog with waitDialog.
        click(p.report, "Export report");
        JDialog dialog = waitDialog();
        onEdt(() -> {
            JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class, c -> true);
            chooser.setSelectedFile(out);
            chooser.approveSelection();
            return null;
        });
        // Waits until the file has content, then its bytes must equal the text shown.
        waitFor("the report file", () -> out.length() > 0);
        assertEquals(text, new String(Files.readAllBytes(out.toPath())));
        // Clean must empty both the reporte string and the text area.
        click(p.report, "Clean report");
        onEdt(() -> {
            assertEquals("", p.reporte);
            assertEquals("", p.report.getReportText().getText());
            return null;
        });
    }

    @Test
    public void workerBlocksTheMenusUntilItEndsOrIsStopped() throws Exception {
        // The latch keeps the first worker alive until the checks on the locked state are done.
        CountDownLatch end = new CountDownLatch(1);
        onEdt(() -> {
            // blockWindow(true) disables the Correlations window as a run does; after setThread,
            // Stop must show and the first menu must be disabled.
            p.correlations.blockWindow(true);
            p.setThread(new Thread(() -> {
                try {
                    end.await();
                } catch (InterruptedException ex) {
                }
            }));
            assertTrue(button(p.getContentPane(), "Stop").isVisible());
            assertFalse(p.getJMenuBar().getMenu(0).isEnabled());
            return null;
        });
        // Releasing the latch lets the worker end, after which Stop hides and the window and menu
        // are enabled again.
        end.countDown();
        waitWorker();
        onEdt(() -> {
            assertTrue(button(p.correlations, "View Graph").isEnabled());
            assertTrue(p.getJMenuBar().getMenu(0).isEnabled());
            return null;
        });

        // This loop never ends on its own and checks no interrupt flag, so it ends only when Stop
        // stops it; join then waits up to 10 seconds before isAlive is checked.
        Thread endless = new Thread(() -> {
            while (true) {
                Thread.onSpinWait();
            }
        });
        onEdt(() -> {
            p.correlations.blockWindow(true);
            p.setThread(endless);
            return null;
        });
        click(p.getContentPane(), "Stop");
        waitWorker();
        endless.join(10000);
        assertFalse(endless.isAlive());
        onEdt(() -> {
            assertTrue(button(p.correlations, "View Graph").isEnabled());
            assertTrue(p.getJMenuBar().getMenu(0).isEnabled());
            return null;
        });
    }
}
