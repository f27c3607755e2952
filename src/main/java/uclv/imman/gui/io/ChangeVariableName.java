/*
 * A dialog that lists, for one repeated variable name, each position carrying it, with an editable
 * new name that starts as the repeated one. The caller builds it with the positions, shows it,
 * then reads cancel and getValues. Only OK clears cancel before disposing, so cancel stays true
 * when the dialog is closed by Cancel or by the window's close box.
 */
package uclv.imman.gui.io;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Asks for a new name for each variable of a dataset that repeats the name of another. Each row
 * holds the variable's 0-based position in the dataset and its new name, which starts as the
 * repeated one.
 */
public class ChangeVariableName extends JDialog {

    /**
     * true unless the dialog was closed with OK
     */
    public boolean cancel = true;
    /**
     * Kept as a field so that getValues can end a cell edit that is still open.
     */
    private JTable namesTable;
    /**
     * Holds the rows that getValues reads.
     */
    private DefaultTableModel model;

    public ChangeVariableName(Frame parent, boolean modal, String name, ArrayList<Integer> positions) {
        super(parent, modal);
        // Column 0 holds the position and column 1 the new name; the model starts with no rows and
        // gets one per position below.
        model = new DefaultTableModel(new Object[]{"Position", "New name"}, 0) {

            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the new name can be edited, so each row keeps the position it was given.
                return column == 1;
            }
        };
        // Rows follow the order of positions, and a repeated position gives a repeated row; with
        // an empty list the table has no rows and getValues returns an empty array.
        for (Integer position : positions) {
            model.addRow(new Object[]{position, name});
        }
        // Runs after model is assigned, since the table is built on it; the pack inside sizes the
        // dialog before setLocationRelativeTo places it over the parent.
        initComponents(name);
        setLocationRelativeTo(parent);
    }

    private void initComponents(String name) {
        JLabel message = new JLabel("Variables named \"" + name + "\":");
        namesTable = new JTable(model);
        JScrollPane scroll = new JScrollPane(namesTable);
        JButton ok = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");
        // Cancel, and closing the window, only dispose, leaving cancel at true.
        ok.addActionListener((ActionEvent evt) -> {
            cancel = false;
            dispose();
        });
        cancelButton.addActionListener((ActionEvent evt) -> dispose());

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Change Variable Name");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(message, GroupLayout.Alignment.LEADING)
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup().addComponent(ok).addComponent(cancelButton)));
        // Both buttons get the same size.
        layout.linkSize(ok, cancelButton);
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(message)
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ok).addComponent(cancelButton)));
        pack();
    }

    /**
     * @return one row per variable: its Integer position and its String new name
     */
    public Object[][] getValues() {
        // Text typed into a cell that is still being edited lives only in the editor;
        // stopCellEditing commits it to the model so that the loop below reads it.
        if (namesTable.isEditing()) {
            namesTable.getCellEditor().stopCellEditing();
        }
        Object[][] values = new Object[model.getRowCount()][];
        for (int i = 0; i < values.length; i++) {
            // For example, with positions [2, 5] and name "a", and the second row renamed to "b",
            // the result is {{2, "a"}, {5, "b"}}.
            values[i] = new Object[]{model.getValueAt(i, 0), model.getValueAt(i, 1)};
        }
        return values;
    }
}
