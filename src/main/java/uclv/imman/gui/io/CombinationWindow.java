/*
 * A dialog with com combo boxes, each listing all the given classes, from which the caller reads
 * the picked classes with getValues after it closes. OK only disposes the dialog and no flag
 * records how it was closed, so getValues returns the current picks either way.
 */
package uclv.imman.gui.io;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Lets the user pick com classes, one per combo box, among the classes of a Y-response. The i-th
 * box starts on the i-th class.
 */
public class CombinationWindow extends JDialog {

    /**
     * One box per class to pick; the length is com.
     */
    private final JComboBox<String>[] boxes;

    /**
     * Java cannot create a generic array, so the raw JComboBox array is cast unchecked.
     */
    @SuppressWarnings("unchecked")
    public CombinationWindow(Frame parent, boolean modal, int com, ArrayList<String> classes) {
        super(parent, modal);
        boxes = new JComboBox[com];
        for (int i = 0; i < com; i++) {
            // Each box gets its own array of the classes, so every box offers the same list.
            boxes[i] = new JComboBox<String>(classes.toArray(new String[0]));
            // When com exceeds the number of classes, the boxes past the last class keep their
            // default selection. For example, com 3 and classes [a, b] put the first box on a, the
            // second on b, and leave the third at its default.
            if (i < classes.size()) {
                boxes[i].setSelectedIndex(i);
            }
        }
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        JLabel message = new JLabel("Classes to compare:");
        JButton ok = new JButton("OK");
        ok.addActionListener((ActionEvent evt) -> dispose());

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Classes");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The boxes stack below the label, each starting 200 wide and growing sideways but keeping
        // its preferred height.
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(message);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup().addComponent(message);
        for (JComboBox<String> box : boxes) {
            horizontal.addComponent(box, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE);
            vertical.addComponent(box, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        }
        // OK sits right-aligned below the last box.
        layout.setHorizontalGroup(horizontal.addComponent(ok, GroupLayout.Alignment.TRAILING));
        layout.setVerticalGroup(vertical.addComponent(ok));
        pack();
    }

    /**
     * @return a new list of the selected classes, in the order of the boxes
     */
    public ArrayList<String> getValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (JComboBox<String> box : boxes) {
            // getSelectedItem returns Object, so a cast is needed; a box built from an empty list
            // has no selection and adds null.
            values.add((String) box.getSelectedItem());
        }
        return values;
    }
}
