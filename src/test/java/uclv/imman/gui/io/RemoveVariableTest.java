/*
 * Checks the Remove Variable window, which writes a copy of the chosen dataset without some
 * variables. save() opens the window from the File menu and picks a deletion type. It then types
 * 1-based variable indices, sets "Proceed with reduced dataset", presses Save and approves a
 * prefix in the file chooser. The written file is named by the prefix followed by the dataset
 * name, so prefix "out" and dataset "d" give outd.txt. remove() waits for that file and for the
 * text area to clear before returning the file's text.
 */
package uclv.imman.gui.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

import uclv.imman.gui.SwingSupport;
import uclv.imman.gui.entropy.shannons.CorrelationsGraphViewer;

public class RemoveVariableTest extends SwingSupport {

    /**
     * Removes the variables typed in the text area with the chosen type, saving under the prefix
     * "out", and returns the saved file's text.
     */
    private String remove(String type, String indices, boolean proceed) throws Exception {
        // The prefix "out" with dataset "d" gives out + d + ".txt", the file read below.
        RemoveVariable frame = save(type, indices, proceed, new File(folder.getRoot(), "out"));
        File out = new File(folder.getRoot(), "outd.txt");
        // The file must be non-empty and the text area cleared, so the text is read only once the
        // run has finished writing.
        waitFor("the reduced dataset", () -> out.length() > 0 && find(frame, JTextArea.class, a -> true).getText().isEmpty());
        return new String(Files.readAllBytes(out.toPath()));
    }

    /**
     * Presses Save with the chosen type and indices, and saves under the prefix.
     */
    private RemoveVariable save(String type, String indices, boolean proceed, File prefix) throws Exception {
        onEdt(() -> {
            menuItem("File", "Remove Variable").doClick();
            return null;
        });
        RemoveVariable frame = frame(RemoveVariable.class);
        click(frame, type);
        onEdt(() -> {
            find(frame, JTextArea.class, a -> true).setText(indices);
            button(frame, "Proceed with reduced dataset").setSelected(proceed);
            return null;
        });
        click(frame, "Save");
        JDialog dialog = waitDialog();
        onEdt(() -> {
            JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class, c -> true);
            chooser.setSelectedFile(prefix);
            chooser.approveSelection();
            return null;
        });
        return frame;
    }

    @Test
    public void writesTheReducedDatasetAndProceedsWithIt() throws Exception {
        load(file("d.csv", "name,a,b,c\nm1,1,2,3\nm2,4,5,6\n"));
        // Index 2 is b, so "Delete all Selected" keeps a and c. Values are written as doubles and
        // each cell ends with a tab.
        assertEquals("name\ta\tc\t\nm1\t1.0\t3.0\t\nm2\t4.0\t6.0\t\n", remove("Delete all Selected", "2", false));
        // With proceed off, the loaded dataset is not replaced.
        assertEquals("d", onEdt(() -> p.datacodeList.getFirst().name));
        // The folder "missing" does not exist, so writing fails with a message and the dataset
        // stays "d" even with proceed on.
        RemoveVariable frame = save("Delete all Different", "2", true, new File(folder.getRoot(), "missing/out"));
        assertEquals("Writing Error", closeMessage());
        waitFor("the end of the run", () -> find(frame, JTextArea.class, a -> true).getText().isEmpty());
        assertEquals("d", onEdt(() -> p.datacodeList.getFirst().name));
        // "Delete all Different" keeps only index 2, column b.
        assertEquals("name\tb\t\nm1\t2.0\t\nm2\t5.0\t\n", remove("Delete all Different", "2", true));
        onEdt(() -> {
            // With proceed on, the written dataset replaces the loaded one under the name "outd"
            // and also shows in the correlations viewer.
            assertEquals("outd", p.datacodeList.getFirst().name);
            assertEquals(1, p.datacodeList.getFirst().number_variables);
            JTable correlations = find(frame(CorrelationsGraphViewer.class), JTable.class, t -> true);
            assertEquals("outd", correlations.getValueAt(0, 1));
            return null;
        });
    }

    @Test
    public void anIndexPastTheLastVariableIsRefused() throws Exception {
        load(file("d.csv", "name,a,b,c\nm1,1,2,3\nm2,4,5,6\n"));
        onEdt(() -> {
            menuItem("File", "Remove Variable").doClick();
            return null;
        });
        RemoveVariable frame = frame(RemoveVariable.class);
        click(frame, "Delete all Different");
        onEdt(() -> {
            // Index 4 is beyond the three variables, so Save refuses with the message below.
            find(frame, JTextArea.class, a -> true).setText("1,4");
            return null;
        });
        click(frame, "Save");
        assertEquals("The  defined index greater than the number of variables for the selected dataset", closeMessage());
    }
}
