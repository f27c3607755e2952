/*
 * Shows a frame for picking data files, listing them in a table with a check box per row, choosing
 * how missing values are handled, and loading each checked file on its own LoadData thread. The
 * files array and the table model run in parallel: row i of the model is files[i], and each add,
 * remove or refresh builds a new FileTableModel from the array. The Ok button works as a toggle on
 * the start flag. Its first press starts the loaders and a watcher thread that joins them and then
 * posts a report to the event thread. A second press interrupts them all. The frame needs
 * setPrincipal to be called before any handler runs, since nearly all of them use p.
 */
package uclv.imman.gui.io;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import uclv.imman.core.io.LoadData;
import uclv.imman.gui.Principal;
import uclv.imman.gui.io.util.CSVFilter;
import uclv.imman.gui.io.util.FileTableModel;
import uclv.imman.gui.io.util.TXTFilter;

/**
 * The frame is hidden rather than disposed when it closes, so the file list, the check marks and
 * the missing-value choice are still there when it is shown again.
 */
public class LoadDataView extends JInternalFrame {

    /**
     * Runs on both the closing and the closed events, so it can run twice for one close, and the
     * frame is only hidden. clean(true) is used when no dataset code is held and clean(false)
     * otherwise.
     */
    public void close() {
        if (p.datacodeList.isEmpty()) {
            p.clean(true);
        } else {
            p.clean(false);
        }

        setVisible(false);
    }
    FileTableModel model;

    /**
     * Asks whether to rename a variable or drop the dataset, putting the dataset name and the
     * clash count into the message, with "Unload Data" as the default button. It returns 1 only
     * when "Change Variable" (option index 0) is chosen. Choosing "Unload Data" (index 1) or
     * closing the dialog (CLOSED_OPTION, -1) both return 0.
     */
    public static int Change_Variable_Name_Dialog(String dataname, int cant) {
        int n;
        Object[] options = {"Change Variable", "Unload Data"};
        n = JOptionPane.showOptionDialog(null,
                "You data " + dataname + " have " + cant + " variables with equals name\n.Do you want change the variable name or unload the data?", "Exit",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);
        return (n == 0 ? 1 : 0);
    }
    /**
     * File dialog used by the Add button. It stays in one instance so that it keeps its directory
     * and filters between uses.
     */
    public JFileChooser chooser;
    /**
     * The listed files, in table order. The remove and watcher paths use a row index as an index
     * into this array, so the array and the model must always be rebuilt together.
     */
    public File[] files;

    /**
     * Rebuilds the table from the current files without restoring check marks. updateWindow is the
     * variant that re-checks rows from filesToUse.
     */
    public void load() {
        model = new FileTableModel(files);
        descriptionTable.setModel(model);
        // setModel recreates the table's columns, so the 40-pixel cap on the check box column has
        // to be set again after every model change.
        descriptionTable.getColumnModel().getColumn(0).setMaxWidth(40);
    }

    public LoadDataView() {
        initComponents();
        // The relative start directory is resolved against the process working directory.
        chooser = new JFileChooser(new File("docs/datas"));
        chooser.setFileFilter(new CSVFilter());
        // Each call makes its filter the current one, so the text filter, set last, is the one
        // shown first.
        chooser.setFileFilter(new TXTFilter());


        // Starting with an empty array, rather than null, lets the length checks in the Add,
        // Cancel and watcher code and the model constructor run before any file is chosen.
        files = new File[0];
        model = new FileTableModel(files);
        descriptionTable.setModel(model);
        descriptionTable.getColumnModel().getColumn(0).setMaxWidth(40);
    }

    /**
     * Creates every widget, sends each event to its handler method below, and lays out the list
     * column on the left and the missing-value options on the right. It must run before the
     * constructor touches descriptionTable.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        buttongroup = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        descriptionTable = new javax.swing.JTable();
        loadGroupButton = new javax.swing.JButton();
        removeAllButton = new javax.swing.JButton();
        selectAllButton = new javax.swing.JButton();
        selectNoneButton = new javax.swing.JButton();
        OkButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        missingValueText = new javax.swing.JTextField();
        RemoveVar = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        Max = new javax.swing.JRadioButton();
        Mean = new javax.swing.JRadioButton();
        GeoMean = new javax.swing.JRadioButton();
        Median = new javax.swing.JRadioButton();
        Min = new javax.swing.JRadioButton();
        changemissing = new javax.swing.JTextField();
        replaceWith = new javax.swing.JRadioButton();

        setClosable(true);
        // The close button does nothing by itself. The closing listener calls close(), which only
        // hides the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Load DataSets");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png"))); // NOI18N
        setMaximumSize(new java.awt.Dimension(561, 364));
        setMinimumSize(new java.awt.Dimension(561, 364));
        setPreferredSize(new java.awt.Dimension(525, 299));
        // Only the closing and closed events lead anywhere, and both go to close().
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {

            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosed(evt);
            }

            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }

            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        // Placeholder model with no columns. The constructor replaces it with a FileTableModel at
        // once.
        descriptionTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{

                }));
        // Any property change on the table, including a model swap, recomputes whether Ok may be
        // pressed.
        descriptionTable.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                descriptionTablePropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(descriptionTable);

        loadGroupButton.setText("Add...");
        loadGroupButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadGroupButtonActionPerformed(evt);
            }
        });

        removeAllButton.setText("Remove...");
        removeAllButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAllButtonActionPerformed(evt);
            }
        });

        selectAllButton.setText("Select All");
        selectAllButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });

        selectNoneButton.setText("Unselect All");
        selectNoneButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectNoneButtonActionPerformed(evt);
            }
        });

        OkButton.setText("Load Dataset");
        // Ok stays disabled until some row is checked, through the property listener or Select
        // All.
        OkButton.setEnabled(false);
        OkButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OkButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        jLabel2.setText("Missing Values:");

        // Default missing-value token. Several tokens can be given, separated by ';'.
        missingValueText.setText("-999");

        // This preselection matches the field default changeMissingValue = -1.
        RemoveVar.setSelected(true);
        RemoveVar.setText("Delete Variables");
        RemoveVar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RemoveVarActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Filtering Criteria"));

        Max.setText("Maximum");
        Max.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MaxActionPerformed(evt);
            }
        });

        Mean.setText("Mean");
        Mean.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MeanActionPerformed(evt);
            }
        });

        GeoMean.setText("Geometric Mean");
        GeoMean.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GeoMeanActionPerformed(evt);
            }
        });

        Median.setText("Median");
        Median.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MedianActionPerformed(evt);
            }
        });

        Min.setText("Minimum");
        Min.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MinActionPerformed(evt);
            }
        });

        // The replacement field is only editable while "Replace With" is chosen.
        changemissing.setEnabled(false);

        replaceWith.setText("Replace With");
        replaceWith.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replaceWithActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(Median).addComponent(replaceWith).addComponent(GeoMean).addComponent(Mean).addComponent(Max).addComponent(Min)).addGap(11, 11, 11).addComponent(changemissing, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE)));
        // The six radio buttons are given one shared width so that they line up in a column.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{GeoMean, Max, Mean, Median, Min, replaceWith});
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(Min).addGap(0, 0, 0).addComponent(Max)
                .addGap(0, 0, 0).addComponent(Mean).addGap(0, 0, 0).addComponent(GeoMean).addGap(0, 0, 0).addComponent(Median).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(replaceWith).addComponent(changemissing, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE)));
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{GeoMean, Max, Mean, Median, Min, changemissing, replaceWith});

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(selectAllButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(selectNoneButton)).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 270, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(loadGroupButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(removeAllButton))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(OkButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(CancelButton)).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(missingValueText)).addComponent(RemoveVar).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{loadGroupButton, removeAllButton});
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{CancelButton, OkButton, selectAllButton, selectNoneButton});
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(removeAllButton).addComponent(loadGroupButton)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel2).addComponent(missingValueText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(RemoveVar).addGroup(layout.createSequentialGroup().addGap(20, 20, 20).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(selectAllButton).addComponent(selectNoneButton).addComponent(OkButton).addComponent(CancelButton)).addContainerGap(15, Short.MAX_VALUE)));
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{loadGroupButton, removeAllButton});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{CancelButton, OkButton, selectAllButton, selectNoneButton});
        pack();
    }//GEN-END:initComponents

    private void loadGroupButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadGroupButtonActionPerformed
        chooser.setMultiSelectionEnabled(true);
        // The open dialog is modal, so the code below runs only after the user approves a
        // selection.
        if (chooser.showOpenDialog(LoadDataView.this) == JFileChooser.APPROVE_OPTION) {
            // Records the chosen directory in the main window's preferences under LAST_INPUT_DIR.
            p.preferences.put("LAST_INPUT_DIR", chooser.getCurrentDirectory().getPath());
            File[] temp = chooser.getSelectedFiles();
            // The new picks are appended after the existing files in chooser order, and duplicates
            // are kept. For example, files [a, b] plus picks [c, d] gives [a, b, c, d].
            if (files.length == 0) {
                files = temp;
            } else {
                File[] temp2 = new File[temp.length + files.length];
                for (int i = 0; i < files.length; i++) {
                    temp2[i] = files[i];
                }
                for (int i = files.length; i < temp2.length; i++) {
                    temp2[i] = temp[i - files.length];
                }
                files = temp2;
            }
            // A new model drops any check marks made before the add.
            model = new FileTableModel(files);
            descriptionTable.setModel(model);
            descriptionTable.getColumnModel().getColumn(0).setMaxWidth(40);

        }

    }//GEN-LAST:event_loadGroupButtonActionPerformed

    private void removeAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeAllButtonActionPerformed
        // Selected row indices are used straight as indices into files. This relies on the table
        // having no sorter, so that view row i is files[i].
        int[] selectedRows = descriptionTable.getSelectedRows();
        // The size of the kept array, given one selected index per row. For example, 5 files with
        // 2 rows selected gives 3.
        int filessize = files.length - selectedRows.length;

        File[] tmp = new File[filessize];

        Arrays.sort(selectedRows);

        // Marks the removed slots as null in place, then copies the survivors in order. For
        // example, [a, b, c, d] with rows {1, 3} becomes [a, c].
        for (int i = 0; i < selectedRows.length; i++) {
            files[selectedRows[i]] = null;
        }
        int pos = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null) {
                tmp[pos] = files[i];
                pos++;
            }
        }
        // The old array held nulls by now, so it is replaced and never reused.
        files = tmp;
        model = new FileTableModel(files);
        descriptionTable.setModel(model);
        descriptionTable.getColumnModel().getColumn(0).setMaxWidth(40);
    }//GEN-LAST:event_removeAllButtonActionPerformed

    private void selectAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllButtonActionPerformed
        // filesToUse is built again, so pressing Select All twice does not list a file twice.
        filesToUse = new LinkedList<File>();
        // Goes over every model row, reading files[i] in parallel, and checks each box through the
        // table.
        for (int i = 0; i < model.getData().length; i++) {
            filesToUse.add(files[i]);
            descriptionTable.setValueAt(true, i, 0);
        }
        // Ok is enabled only when at least one file is listed.
        if (filesToUse.size() > 0) {
            OkButton.setEnabled(true);
        }
    }//GEN-LAST:event_selectAllButtonActionPerformed

    private void selectNoneButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectNoneButtonActionPerformed
        for (int i = 0; i < model.getData().length; i++) {
            descriptionTable.setValueAt(false, i, 0);
        }
        // Clearing filesToUse keeps updateWindow from re-checking rows after they have been
        // unchecked.
        filesToUse = new LinkedList<File>();
        OkButton.setEnabled(false);
    }//GEN-LAST:event_selectNoneButtonActionPerformed

    /**
     * The radio buttons are kept exclusive by hand in each handler. Each handler sets its own
     * button, clears the others and stores a code in changeMissingValue: -1 for delete variables,
     * 0 minimum, 1 maximum, 2 mean, 3 geometric mean, 4 median and 5 replace with.
     */
    private void RemoveVarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_RemoveVarActionPerformed
        RemoveVar.setSelected(true);
        Min.setSelected(false);
        Max.setSelected(false);
        Mean.setSelected(false);
        Median.setSelected(false);
        GeoMean.setSelected(false);
        replaceWith.setSelected(false);
        // The typed replacement is only needed for code 5, so the field is locked for every other
        // choice.
        changemissing.setEnabled(false);
        changeMissingValue = -1;
    }//GEN-LAST:event_RemoveVarActionPerformed

    private void MaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MaxActionPerformed
        RemoveVar.setSelected(false);
        Min.setSelected(false);
        Max.setSelected(true);
        Mean.setSelected(false);
        Median.setSelected(false);
        GeoMean.setSelected(false);
        replaceWith.setSelected(false);
        changemissing.setEnabled(false);
        changeMissingValue = 1;
    }//GEN-LAST:event_MaxActionPerformed

    private void MeanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MeanActionPerformed
        RemoveVar.setSelected(false);
        Min.setSelected(false);
        Max.setSelected(false);
        Mean.setSelected(true);
        Median.setSelected(false);
        GeoMean.setSelected(false);
        replaceWith.setSelected(false);
        changemissing.setEnabled(false);
        changeMissingValue = 2;
    }//GEN-LAST:event_MeanActionPerformed

    private void GeoMeanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GeoMeanActionPerformed
        RemoveVar.setSelected(false);
        Min.setSelected(false);
        Max.setSelected(false);
        Mean.setSelected(false);
        Median.setSelected(false);
        GeoMean.setSelected(true);
        replaceWith.setSelected(false);
        changemissing.setEnabled(false);
        changeMissingValue = 3;
    }//GEN-LAST:event_GeoMeanActionPerformed

    private void MedianActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MedianActionPerformed
        RemoveVar.setSelected(false);
        Min.setSelected(false);
        Max.setSelected(false);
        Mean.setSelected(false);
        Median.setSelected(true);
        GeoMean.setSelected(false);
        replaceWith.setSelected(false);
        changemissing.setEnabled(false);
        changeMissingValue = 4;
    }//GEN-LAST:event_MedianActionPerformed

    private void MinActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MinActionPerformed
        RemoveVar.setSelected(false);
        Min.setSelected(true);
        Max.setSelected(false);
        Mean.setSelected(false);
        Median.setSelected(false);
        GeoMean.setSelected(false);
        replaceWith.setSelected(false);
        changemissing.setEnabled(false);
        changeMissingValue = 0;
    }//GEN-LAST:event_MinActionPerformed

    private void replaceWithActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replaceWithActionPerformed
        RemoveVar.setSelected(false);
        Min.setSelected(false);
        Max.setSelected(false);
        Mean.setSelected(false);
        Median.setSelected(false);
        GeoMean.setSelected(false);
        // The only choice that unlocks the replacement field. OkButtonActionPerformed parses that
        // field only when the code is 5.
        changemissing.setEnabled(true);
        replaceWith.setSelected(true);
        changeMissingValue = 5;
    }//GEN-LAST:event_replaceWithActionPerformed

    private void OkButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OkButtonActionPerformed
        // The start flag decides whether this press starts a load or stops the one running.
        if (!start) {
            // The replacement field is parsed only for code 5, and every other code gets
            // NEGATIVE_INFINITY. Text that is not a number is reported before anything changes.
            final double value;
            try {
                // For example, code 5 with the text "0.5" gives 0.5, while "abc" shows the error
                // dialog and leaves start false, so nothing has begun.
                value = (changeMissingValue == 5) ? Double.parseDouble(changemissing.getText()) : Double.NEGATIVE_INFINITY;
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, "Check the Replace With value", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            start = true;
            OkButton.setText("Stop");
            // The progress bar turns indeterminate because the number of rows in each file is not
            // known ahead.
            p.getMyProgressBar().setValue(0);
            p.getMyProgressBar().setStringPainted(false);
            p.getMyProgressBar().setIndeterminate(true);
            p.getProgressTitle().setText("loading datasets ...");

            // filesToUse is rebuilt from the checked rows. This relies on row i of the model being
            // files[i]. It is rebuilt before renew, whose updateWindow re-checks only these rows.
            filesToUse.clear();
            for (int i = 0; i < files.length; i++) {
                if ((Boolean) model.getData()[i][0]) {
                    filesToUse.add(files[i]);
                }
            }
            p.renew();

            Vector<String> missingValues = new Vector<String>();
            // The token field is split on ';' and lowercased. For example, "-999;NA" gives
            // ["-999", "na"]. The same vector is passed to p and to every loader.
            for (String values : missingValueText.getText().split(";")) {
                missingValues.add(values.toLowerCase());
            }
            p.missingValues = missingValues;

            // The main window gets the same replacement value that each loader receives.
            p.changemissing = value;

            // Each checked row gets its own LoadData thread for files[i], with the missing tokens,
            // the replacement value and the handling code. setPrincipal runs before start, so the
            // thread has p when it begins. Each loader is queued in hilos and started right away,
            // so the loaders run at the same time.
            for (int i = 0; i < model.getData().length; i++) {
                if ((Boolean) model.getData()[i][0]) {
                    LoadData load = new LoadData(files[i], missingValues, value, changeMissingValue);
                    load.setPrincipal(p);
                    hilos.add(load);
                    hilos.getLast().start();
                }
            }

            // The watcher waits on every loader in turn and reports only after all have ended. It
            // runs off the event thread, so the Ok handler returns at once, and hands the report
            // to the event thread. Stop interrupts it, and then it reports nothing.
            thread = new Thread(new Runnable() {

                public void run() {
                    // Joins over a snapshot of hilos, so the Stop handler clearing the list does
                    // not change the loop. A loader that has already ended is skipped, and an
                    // interrupt ends the watcher with no report.
                    for (Thread load : hilos.toArray(new Thread[0])) {
                        try {
                            if (load.isAlive()) {
                                load.join();
                            }
                        } catch (InterruptedException ex) {
                            return;
                        }
                    }
                    // The watcher saves itself so the posted task can tell whether it is still the
                    // current run.
                    final Thread watcher = Thread.currentThread();
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            // Stop, or Stop and a new load, came first.
                            if (!start || thread != watcher) {
                                return;
                            }
                            // clean(false) runs only when at least one dataset was loaded.
                            if (p.datacodeList.size() > 0) {
                                p.clean(false);
                            }

                            // Loaded is the size of datacodeList, and unloaded is the checked
                            // count minus that. For example, 4 checked files with 3 loaded gives
                            // 3, 1 and 75.0 %.
                            String reporte = "Number of DataSets loaded: " + p.datacodeList.size() + "\n"
                                    + "Number of Datasets unloaded: " + (filesToUse.size() - p.datacodeList.size()) + "\n"
                                    + "Percent loaded: " + ((double) p.datacodeList.size() / filesToUse.size()) * 100 + " %\n";

                            // The text is appended to the report that p has been collecting, so
                            // earlier runs stay in it.
                            p.reporte += reporte;
                            p.report.getReportText().setText(p.reporte);

                            p.viewReport();
                            p.getMyProgressBar().setValue(0);
                            p.getMyProgressBar().setIndeterminate(false);
                            p.getProgressTitle().setText("");
                            enableInterface(true);

                            p.updateWindows();
                            // Hides the frame, drops the finished threads, and resets start and
                            // the label so that the next press starts a new load.
                            setVisible(false);
                            hilos.clear();
                            start = false;
                            OkButton.setText("Load Dataset");
                        }
                    });
                }
            });
            // Blocked before the watcher starts, whose end unblocks the form again.
            enableInterface(false);
            // The watcher is started last, after every loader is already in hilos.
            thread.start();
        } else {
            // The watcher is interrupted before the loaders, so it writes no report and hides no
            // frame for a run that was cancelled.
            thread.interrupt();
            // Clearing start also cancels a report task the watcher has already posted, because
            // that task runs on this event thread after this handler and returns once it sees
            // start false.
            start = false;

            // Under the loaders' lock: a loader that takes it later sees its interrupt and adds
            // nothing, and a question it still has to ask closes at once.
            synchronized (LoadData.class) {
                for (Thread h : hilos) {
                    h.interrupt();
                }
                hilos.clear();
                // The dataset codes collected by this run are dropped under the same lock, so a
                // loader cannot add one after the clear.
                p.datacodeList.clear();
            }
            OkButton.setText("Load Dataset");
            p.getMyProgressBar().setValue(0);
            p.getMyProgressBar().setIndeterminate(false);
            p.getProgressTitle().setText("");
            enableInterface(true);
            p.updateWindows();
            // Ok is left enabled so that a new load can be started at once.
            OkButton.setEnabled(true);
        }


    }//GEN-LAST:event_OkButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        // Runs clean(false) first whenever some dataset code is held.
        if (p.datacodeList.size() != 0) {
            p.clean(false);
        } //caso en el que se deseaba cargar mas datos a la memoria y se cancelo
        // With no files listed, everything is cleared and renewed.
        if (files.length == 0) {
            p.clean(true);
            p.renew();
        } else {
            // Otherwise, codes past the number of listed files are removed, walking down from the
            // end so that the indices still to be removed stay valid. For example, 5 codes and 3
            // files removes indices 4 and then 3.
            for (int i = p.datacodeList.size() - 1; i >= files.length; i--) {
                p.datacodeList.remove(i);
            }
        }
        // Cancel hides the frame and does not close it, so the list is kept.
        setVisible(false);

    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Ok is enabled exactly when at least one row is checked in the model.
     */
    private void descriptionTablePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_descriptionTablePropertyChange
        boolean flag = false;
        for (int i = 0; i < model.getRowCount(); i++) {
            if ((Boolean) model.getData()[i][0]) {
                flag = true;
            }
        }
        OkButton.setEnabled(flag);
    }//GEN-LAST:event_descriptionTablePropertyChange

    private void formInternalFrameClosed(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosed
        close();
    }//GEN-LAST:event_formInternalFrameClosed

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        close();
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Must be called before the frame is used: close, Add, Ok, Cancel and the watcher all read p.
     */
    public void setPrincipal(Principal p) {
        this.p = p;
    }
	//bloquea la interface de usuario al cargar los archivos
    // recibe como parametro false para bloquearlos, true al desbloquearlos
    private void enableInterface(boolean enable) {
        // Locks or unlocks the list buttons, Cancel and Ok together. Every control that could
        // change files, filesToUse or the options during a load is covered.
        loadGroupButton.setEnabled(enable);
        removeAllButton.setEnabled(enable);
        selectAllButton.setEnabled(enable);
        selectNoneButton.setEnabled(enable);
        CancelButton.setEnabled(enable);
        OkButton.setEnabled(enable);

        // The model is told whether its check boxes may change, matching the table's enabled
        // state.
        model.setModify(enable);

        missingValueText.setEnabled(enable);
        descriptionTable.setEnabled(enable);
        RemoveVar.setEnabled(enable);
        Min.setEnabled(enable);
        Max.setEnabled(enable);
        Mean.setEnabled(enable);
        GeoMean.setEnabled(enable);
        Median.setEnabled(enable);
        replaceWith.setEnabled(enable);
        // The replacement field is touched only when "Replace With" is chosen, so unlocking never
        // enables it for the other choices.
        if (replaceWith.isSelected()) {
            changemissing.setEnabled(enable);
        }
    }//end enableInterface

    /**
     * Rebuilds the table and then re-checks each row whose file is in filesToUse. contains uses
     * File.equals, so a file listed twice is checked in both rows.
     */
    public void updateWindow() {
        model = new FileTableModel(files);
        descriptionTable.setModel(model);
        descriptionTable.getColumnModel().getColumn(0).setMaxWidth(40);

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (filesToUse.contains(file)) {
                descriptionTable.setValueAt(true, i, 0);
            }
        }
    }//end updateWindow
    /**
     * The missing-value handling code passed to every loader. It defaults to -1, matching the
     * preselected "Delete Variables".
     */
    int changeMissingValue = -1;
    /**
     * The files checked when Ok was pressed, or by Select All. updateWindow reads it to restore
     * check marks, and the report divides by its size.
     */
    LinkedList<File> filesToUse = new LinkedList<File>();
    /**
     * The loader threads of the current run. The watcher and the Stop handler both read it, and it
     * is cleared after a finished run or a stop.
     */
    final LinkedList<Thread> hilos = new LinkedList<Thread>();
    /**
     * This is true from the start press until the watcher finishes or Stop is pressed. Only the
     * event thread reads and writes it.
     */
    private boolean start = false;
    /**
     * The watcher of the latest run. Its posted report task compares itself against this field so
     * that a report from an older run is dropped.
     */
    Thread thread;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton CancelButton;
    private javax.swing.JRadioButton GeoMean;
    private javax.swing.JRadioButton Max;
    private javax.swing.JRadioButton Mean;
    private javax.swing.JRadioButton Median;
    private javax.swing.JRadioButton Min;
    private javax.swing.JButton OkButton;
    private javax.swing.JRadioButton RemoveVar;
    private javax.swing.ButtonGroup buttongroup;
    private javax.swing.JTextField changemissing;
    private javax.swing.JTable descriptionTable;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton loadGroupButton;
    private javax.swing.JTextField missingValueText;
    private javax.swing.JButton removeAllButton;
    private javax.swing.JRadioButton replaceWith;
    private javax.swing.JButton selectAllButton;
    private javax.swing.JButton selectNoneButton;
    // End of variables declaration//GEN-END:variables
    Principal p;
}
