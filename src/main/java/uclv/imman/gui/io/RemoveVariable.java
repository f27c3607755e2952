/*
 * Provides an internal window that writes a copy of a loaded dataset with chosen variables removed
 * and can swap that copy in for the original. The combo box lists the datasets held by the
 * Principal given to setPrincipal, and both refill loops add them in list order, so a combo index
 * is also a position in p.datacodeList. Saving checks the typed indices, asks for a target file,
 * then builds and writes the new dataset on a worker thread. The shared lists, the report and the
 * widgets are changed afterwards on the event thread. setPrincipal must run before Save is pressed
 * or updateWindows is called.
 */
package uclv.imman.gui.io;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.util.CreateData;
import uclv.imman.gui.Principal;
import uclv.imman.gui.io.util.TXTFilter;

public class RemoveVariable extends javax.swing.JInternalFrame {

    /**
     * Holds the 1-based variable indices typed by the user, parsed by CreateData.listNum; it is
     * emptied once the worker has finished a save attempt.
     */
    private JTextArea areaVarToRemove;
    private ButtonGroup buttonGroup1;
    private JButton close;
    /**
     * Lists dataset names in the same order as p.datacodeList, so its selected index is used
     * directly as a list position.
     */
    private JComboBox datas;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * When checked, a dataset that was written successfully replaces the original in the
     * Principal's lists.
     */
    private JCheckBox keep;
    /**
     * remD and remS are joined in buttonGroup1 by the constructor; remS starts selected, so one of
     * them is selected when the worker chooses which CreateData method to call.
     */
    private JRadioButton remD;
    private JRadioButton remS;
    private JButton save;

//constructor
    public RemoveVariable() {

        initComponents();
        // Grouping happens after initComponents has created the buttons; without the group both
        // could be selected, both CreateData calls would run and the second result would win.
        buttonGroup1.add(remS);
        buttonGroup1.add(remD);

    }

    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        remS = new JRadioButton();
        remD = new JRadioButton();
        jPanel1 = new JPanel();
        keep = new JCheckBox();
        datas = new JComboBox<Object>();
        jScrollPane1 = new JScrollPane();
        areaVarToRemove = new JTextArea();
        close = new JButton();
        save = new JButton();

        setClosable(true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("Remove Variable");
        setFrameIcon(new ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png"))); // NOI18N
        // Equal minimum, maximum and preferred sizes fix the frame at 380 by 271 pixels.
        setMaximumSize(new java.awt.Dimension(380, 271));
        setMinimumSize(new java.awt.Dimension(380, 271));
        setPreferredSize(new java.awt.Dimension(380, 271));

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Type"));

        remS.setSelected(true);
        remS.setText("Delete all Selected");

        remD.setText("Delete all Different");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(remD)
                    .addComponent(remS))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(remS)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(remD)
                .addContainerGap())
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "DataSet"));

        keep.setText("Proceed with reduced dataset");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(keep, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(datas, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(keep)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(datas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        areaVarToRemove.setColumns(20);
        areaVarToRemove.setRows(5);
        jScrollPane1.setViewportView(areaVarToRemove);

        close.setText("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        save.setText("Save");
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(save)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(close))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(close)
                    .addComponent(save))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the DataSet and Type panels the same height so their borders line up.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel1, jPanel2});

        pack();
    }

    /**
     * Main window supplying the dataset list, file lists, preferences, progress bar and report; it
     * is set only through setPrincipal and is not null-checked in saveActionPerformed.
     */
    Principal p;

    private void saveActionPerformed(ActionEvent evt) {

        final int index = datas.getSelectedIndex();
        String indices = areaVarToRemove.getText();
        final CreateData create = new CreateData();
        try {
            // A NumberFormatException raised while parsing the text is caught at the end of the
            // method and reported as a bad index.
            final LinkedList<Integer> indexs = create.listNum(indices);
            // Fewer indices than the dataset has variables are required; with 4 variables, up to 3
            // indices pass, and 4 or more fall to the error in the final else branch.
            if (indexs.size() < p.datacodeList.get(index).number_variables) {
                // Indices are 1-based, so an entry of 0 is rejected before any file is chosen.
                if (indexs.contains(new Integer(0))) {
                    JOptionPane.showMessageDialog(null, "The  index 0 does not exist", "Error", JOptionPane.ERROR_MESSAGE);
                } else if (indexs.getLast() > p.datacodeList.get(index).number_variables) {
                    JOptionPane.showMessageDialog(null, "The  defined index greater than the number of variables for the selected dataset", "Error", JOptionPane.ERROR_MESSAGE);
                } else {

                    JFileChooser f = new JFileChooser();
                    TXTFilter fi = new TXTFilter();
                    f.setFileFilter(fi);

                    // The empty default means no directory was stored, and the chooser then opens
                    // at its own default.
                    String lastInputDirectory = p.preferences.get("LAST_INPUT_DIR", "");
                    if (!lastInputDirectory.equals("")) {
                        f.setCurrentDirectory(new File(lastInputDirectory));
                    }

                    if (f.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                        // Remembers the chosen directory for the next chooser opened by this or
                        // another window using the same key.
                        p.preferences.put("LAST_INPUT_DIR", f.getCurrentDirectory().getPath());
                        // The progress bar is set on the event thread before the worker starts and
                        // is reset in the invokeLater block below.
                        p.getMyProgressBar().setIndeterminate(true);
                        p.getMyProgressBar().setStringPainted(false);
                        p.getProgressTitle().setText("removing variable ...");
                        Thread t = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                String reporte = "Reduced dataset\n";
                                // The dataset name is appended to the chosen path; choosing
                                // /tmp/out for dataset iris gives /tmp/outiris.txt.
                                File file = new File(f.getSelectedFile().getPath() + p.datacodeList.get(index).name + ".txt");

                                DataSet newData = null;
                                // Removes the extension; for outiris.txt the new dataset is named
                                // outiris.
                                String name = file.getName().substring(0, file.getName().lastIndexOf("."));
                                // The "Delete all Selected" button (remS) leads to
                                // createNewDataAllDiferent and the "Delete all Different" button
                                // (remD) to createNewDataAllSelected.
                                if (remS.isSelected()) {
                                    newData = create.createNewDataAllDiferent(p.datacodeList.get(index), indexs, name);
                                }
                                if (remD.isSelected()) {
                                    newData = create.createNewDataAllSelected(p.datacodeList.get(index), indexs, name);
                                }
                                reporte = reporte + "New data saved in: " + newData.getName() + "\n";
                                boolean saved = false;
                                // A failed write leaves saved false, so the dataset is not adopted
                                // below, though the index text and the progress bar are still
                                // reset.
                                try {
                                    create.saveData(newData, file);
                                    saved = true;
                                } catch (IOException ex) {
                                    JOptionPane.showMessageDialog(null, "Writing Error", "Information", JOptionPane.INFORMATION_MESSAGE);
                                }
                                // The dataset list, the report and the widgets are changed on the
                                // event thread. A dataset whose file was not written is not kept.
                                final boolean written = saved;
                                final DataSet reduced = newData;
                                // Report text appended to p.reporte when the reduced dataset is
                                // kept.
                                final String text = reporte + "Proceed with reduced dataset\n";
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Nothing in the Principal changes unless the file was
                                        // written and the keep box is checked.
                                        if (written && keep.isSelected()) {
                                            // The original leaves datacodeList and the reduced
                                            // dataset is appended at its end; files[index] is
                                            // overwritten in place and filesToUse gets the new
                                            // file at its end.
                                            p.datacodeList.remove(index);
                                            p.datacodeList.add(reduced);
                                            p.databases.files[index] = file;
                                            p.databases.filesToUse.remove(index);
                                            p.databases.filesToUse.add(file);
                                            // Rebuilding the combo from the changed list keeps
                                            // combo indices aligned with list positions.
                                            datas.removeAllItems();
                                            for (int i = 0; i < p.datacodeList.size(); i++) {
                                                datas.addItem(p.datacodeList.get(i).name);
                                            }

                                            // The assignment inside setText updates p.reporte and
                                            // the report pane to the same text, so the Report
                                            // caret listener finds them equal.
                                            p.report.getReportText().setText(p.reporte = p.reporte + text);
                                            p.viewReport();
                                            p.updateWindows();
                                        }


                                        // Runs whether or not the dataset was kept, ready for the
                                        // next selection.
                                        areaVarToRemove.setText("");

                                        p.getMyProgressBar().setIndeterminate(false);
                                        p.getMyProgressBar().setStringPainted(false);
                                        p.getProgressTitle().setText("");
                                    }
                                });
                            }
                        });
                        t.start();
                    }
                }
            } else {
                // Reached when the number of indices is not below the dataset's variable count.
                JOptionPane.showMessageDialog(null, "The  defined index greater than the number of variables for the selected dataset", "Error", JOptionPane.ERROR_MESSAGE);
            }

        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Please, check index values   ", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void closeActionPerformed(ActionEvent evt) {
        // Only hides the frame, matching HIDE_ON_CLOSE, so the same instance and its widget state
        // are reused when shown again.
        setVisible(false);
    }

    /**
     * Rebuilds the combo from p.datacodeList, skipping null entries; a null list leaves the combo
     * empty.
     */
    public void updateWindows() {
        datas.removeAllItems();
        if (p.datacodeList != null) {
            for (int i = 0; i < p.datacodeList.size(); i++) {
                if (p.datacodeList.get(i) != null) {
                    datas.addItem(p.datacodeList.get(i).name);
                }
            }
        }
    }

    /**
     * Must be called before any save or refresh, since both dereference p.
     */
    public void setPrincipal(Principal pr) {
        p = pr;
    }
}
