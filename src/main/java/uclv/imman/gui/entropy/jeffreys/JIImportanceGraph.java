/*
 * Lets the user tick one or two data sets in a checkbox table and shows a graph that ranks their
 * variables by a per-variable value, which the messages call Jeffreys Information. The graph shows
 * either the best N variables or every variable at or above a threshold. The table listener set up
 * in updateWindow keeps listaselected in step with the ticks and admits a second set only when it
 * matches the first. With exactly one set, Atribute Selection splits that set by the classes of a
 * chosen variable, either categorical or discretized into a spinner-given number of classes, and
 * Config picks which classes to keep. View Graph validates every input, locks the form with
 * blockWindow and builds a worker that ranks the variables and draws the graph. setPrincipal must
 * be called before updateWindow or View Graph, since both read p.
 */
package uclv.imman.gui.entropy.jeffreys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.JOrderVar;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.util.Useful;
import uclv.imman.gui.data.util.DataTableModel;
import uclv.imman.gui.io.CombinationWindow;

public class JIImportanceGraph extends javax.swing.JInternalFrame {


    /**
     * Ties the radio buttons into two groups so that Best and Threshold exclude each other, as do
     * Categorical and Continuous. The groups are filled here because initComponents only creates
     * them.
     */
    public JIImportanceGraph() {
        initComponents();

        this.setLocation(508, 0);
        buttonGroup1.add(ImportanceTop);
        buttonGroup1.add(ImportanceTresHold);
        buttonGroup2.add(categorical);
        buttonGroup2.add(continous);
    }

    /**
     * Builds and lays out every control. The Threshold field, Config and every Y-response control
     * start disabled; later handlers and updateWindow enable them as the selection and the chosen
     * modes allow.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel22 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        DataSetTable = new javax.swing.JTable();
        combiConfig = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        ImportanceBins = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        AtributeSelection = new javax.swing.JRadioButton();
        Variables_select = new javax.swing.JComboBox();
        categorical = new javax.swing.JRadioButton();
        continous = new javax.swing.JRadioButton();
        classNumber = new javax.swing.JSpinner();
        jPanel1 = new javax.swing.JPanel();
        ImportanceTresHold = new javax.swing.JRadioButton();
        TopImportance = new javax.swing.JTextField();
        ImportanceTop = new javax.swing.JRadioButton();
        TresHoldImportance = new javax.swing.JTextField();

        setClosable(true);
        // Hiding rather than disposing keeps the frame, its table and its selection, so the same
        // instance can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("JI Importance Graph");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png")));

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Configuration"));

        // The table starts with an empty model; updateWindow later swaps in a DataTableModel built
        // over p.datacodeList.
        DataSetTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{}));
        // Fires on any table property change, including a model swap, and re-derives the
        // attribute-selection state from the checkbox column.
        DataSetTable.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                DataSetTablePropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(DataSetTable);

        combiConfig.setText("Config");
        combiConfig.setEnabled(false);
        combiConfig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                combiConfigActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel22Layout = new javax.swing.GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
                jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel22Layout.createSequentialGroup()
                                                .addGap(149, 149, 149)
                                                .addComponent(combiConfig, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(jPanel22Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        jPanel22Layout.setVerticalGroup(
                jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel22Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(combiConfig)
                                .addContainerGap())
        );

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Type"));

        // Default bin count; View Graph validates it and the worker parses the same text again.
        ImportanceBins.setText("100");

        jLabel2.setText("Bin");

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ImportanceBins, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(ImportanceBins, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addContainerGap(14, Short.MAX_VALUE))
        );

        jButton1.setText("View Graph");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Y-response"));

        AtributeSelection.setText("Atribute Selection");
        AtributeSelection.setEnabled(false);
        AtributeSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AtributeSelectionActionPerformed(evt);
            }
        });

        // Filled with the first selected set's variable names by the table listener in
        // updateWindow. Its selected index is used directly as a position in that set's
        // list_variables.
        Variables_select.setEnabled(false);
        Variables_select.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Variables_selectActionPerformed(evt);
            }
        });

        // Categorical is the default split mode; the class-count spinner only matters in
        // continuous mode.
        categorical.setSelected(true);
        categorical.setText("Categorical");
        categorical.setEnabled(false);
        categorical.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                categoricalActionPerformed(evt);
            }
        });

        continous.setText("Continous");
        continous.setEnabled(false);
        continous.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                continousActionPerformed(evt);
            }
        });

        // Starts at two classes with a floor of two, no upper bound and a step of one, so no check
        // or split ever sees fewer than two classes.
        classNumber.setModel(new javax.swing.SpinnerNumberModel(2, 2, null, 1));
        classNumber.setEnabled(false);
        classNumber.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                classNumberStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(AtributeSelection)
                                        .addComponent(categorical))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                .addComponent(continous)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(classNumber))
                                        .addComponent(Variables_select, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(AtributeSelection)
                                        .addComponent(Variables_select, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(categorical)
                                        .addComponent(continous)
                                        .addComponent(classNumber, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        ImportanceTresHold.setText("Threshold");
        ImportanceTresHold.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ImportanceTresHoldActionPerformed(evt);
            }
        });

        // Default Best count. Validation caps it by the first set's variable count, and the worker
        // caps it again by the size of the ranked list.
        TopImportance.setText("10");

        ImportanceTop.setSelected(true);
        ImportanceTop.setText("Best");
        ImportanceTop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ImportanceTopActionPerformed(evt);
            }
        });

        // Disabled because Best is the default mode; the radio handlers switch which of the two
        // fields is editable.
        TresHoldImportance.setEnabled(false);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                .addComponent(ImportanceTresHold)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(TresHoldImportance, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(ImportanceTop)
                                                .addGap(32, 32, 32)
                                                .addComponent(TopImportance, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(ImportanceTop)
                                        .addComponent(TopImportance, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(ImportanceTresHold)
                                        .addComponent(TresHoldImportance, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel22, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addComponent(jButton1))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, Short.MAX_VALUE)))))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel22, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(11, 11, 11)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButton1)))
                                .addGap(19, 19, 19))
        );

        pack();
    }

    /**
     * Only the field of the chosen mode is left editable, so the text that validation and the
     * worker parse is always the one the user can see and edit.
     */
    private void ImportanceTopActionPerformed(java.awt.event.ActionEvent evt) {
        if (this.ImportanceTop.isSelected()) {
            this.ImportanceTresHold.setSelected(false);
            this.TresHoldImportance.setEnabled(false);
            this.TopImportance.setEnabled(true);
        } else {
            this.ImportanceTresHold.setSelected(true);
            this.TopImportance.setEnabled(false);
            this.TresHoldImportance.setEnabled(true);
        }
    }

    /**
     * Mirrors ImportanceTopActionPerformed with the roles of the two modes swapped.
     */
    private void ImportanceTresHoldActionPerformed(java.awt.event.ActionEvent evt) {
        if (this.ImportanceTresHold.isSelected()) {
            this.TresHoldImportance.setEnabled(true);
            this.ImportanceTop.setSelected(false);
            this.TopImportance.setEnabled(false);
        } else {
            this.TresHoldImportance.setEnabled(false);
            this.ImportanceTop.setSelected(true);
            this.TopImportance.setEnabled(true);
        }
    }

    /**
     * Reads column 0 of the model's raw data, cast to boolean, to learn whether any set is ticked.
     * If none is, Y-response selection is turned off and listaselected is emptied. Otherwise
     * Atribute Selection is enabled only when exactly one set is held, because splitting by class
     * works on a single set.
     */
    private void DataSetTablePropertyChange(java.beans.PropertyChangeEvent evt) {
        boolean flag = false;
        for (int i = 0; i < model.getRowCount(); i++) {
            if ((boolean) model.getData()[i][0]) {
                flag = true;
            }
        }

        if (!flag) {
            this.AtributeSelection.setSelected(flag);
            this.Variables_select.setEnabled(flag);
            this.AtributeSelection.setEnabled(flag);
            this.listaselected.clear();
        } else {
            if (listaselected.size() == 1) {
                this.AtributeSelection.setEnabled(flag);

            }
        }
    }

    /**
     * Checks run in a fixed order, and each one is guarded by flag, so the first failure wins and
     * its text in error is shown. A set must be ticked, and a lone set needs Atribute Selection.
     * The class variable must yield classes in the chosen mode. Bins and Best or Threshold must
     * parse and lie in range, and with one set the chosen classes must be distinct. Only then is
     * the worker built.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        boolean flag = true;
        String error = "";
        int bin = 0, best = 0;
        double treshold = 0;
        // With nothing ticked this check fails first, whatever the other fields hold.
        if (flag && listaselected.isEmpty()) {

            error = "Select at less one dataset";
            flag = false;
        } else if (flag && listaselected.size() == 1 && !this.AtributeSelection.isSelected()) {
            error = "Select the class value";
            flag = false;
        }
        // valuesOfClass and discretizarVar are called purely as probes: their results are
        // discarded, and only a thrown exception matters, which becomes the message for the active
        // mode.
        if (flag && this.AtributeSelection.isSelected()) {
            int position = this.Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (this.categorical.isSelected()) {
                try {
                    u.valuesOfClass(listaselected.getFirst(), position);
                } catch (Exception ex) {
                    error = "the variable selected is not a class variable";
                    flag = false;
                }
            } else if (this.continous.isSelected()) {
                try {
                    // The spinner's model holds integers, so its value is cast to int for the
                    // discretization probe.
                    int numberOfClass = (int) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    listOfDistributions.clear();
                } catch (Exception exz) {
                    error = "Exist differents class without variables with this number of class.\nPlease reduce the number of class in continuos options";
                    flag = false;
                }
            }
        }
        if (flag) {
            try {

                // error is set before each parse. The NumberFormatException handler below sets no
                // message, so it leaves the one naming the field that failed: with bins "100" and
                // Best "ten", the message is "error writing the best value".
                error = "error writing the bin value";
                bin = Integer.parseInt(ImportanceBins.getText());
                if (flag && ImportanceTop.isSelected()) {
                    error = "error writing the best value";
                    best = Integer.parseInt(TopImportance.getText());
                    // Best is checked against the first set's variable count. With 8 variables,
                    // Best 10 fails here and Best 8 passes; zero or a negative count fails on the
                    // next check.
                    if (flag && (best > listaselected.getFirst().number_variables)) {

                        error = "check the best values";
                        flag = false;

                    }
                    if (flag && (best <= 0)) {
                        error = "the best can not be less than 0";
                        flag = false;
                    }
                }
                if (flag && ImportanceTresHold.isSelected()) {
                    error = "error writing the treshold value";
                    treshold = Double.parseDouble(TresHoldImportance.getText());

                    // Only negative thresholds are refused; a threshold of exactly 0 passes.
                    if (treshold < 0) {
                        flag = false;
                        error = "the treshold of Jeffreys Information value can not be less than 0";
                    }

                }
            } catch (NumberFormatException ex) {

                flag = false;
            }
        }
        if (flag) {
            // With one set, the chosen class names must be distinct. A TreeSet collects them and
            // the first repeat throws, so ["A","B","A"] fails on the third name. The comparison is
            // exact, so "a" and "A" pass as distinct here, although the worker matches subset
            // names ignoring case.
            if (listaselected.size() == 1) {
                try {
                    TreeSet<String> tree = new TreeSet<String>();
                    for (int i = 0; i < this.list_of_combinations.size(); i++) {
                        if (tree.contains(list_of_combinations.get(i))) {
                            throw new Exception();
                        } else {
                            tree.add(list_of_combinations.get(i));
                        }
                    }
                } catch (Exception ex) {
                    error = "Please select differents classes in the atribute selection config button";
                    flag = false;

                }
            }
        }
        if (flag) {

            // Puts the progress bar into an indeterminate "preparing" state and locks the inputs
            // before the worker is built, so the widgets it reads keep the values just validated.
            this.p.getMyProgressBar().setValue(0);
            this.p.getMyProgressBar().setIndeterminate(true);
            this.p.getMyProgressBar().setStringPainted(false);
            this.p.getProgressTitle().setText("preparing...");
            this.blockWindow(true);
            // The worker reads the widgets again rather than the validated locals; the locked
            // controls keep those values as they were checked.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    // Shadows the outer bin and parses the same, already validated text again.
                    int bin = Integer.parseInt(ImportanceBins.getText());
                    // Starts as a copy of the selected sets, so two sets are compared as they are
                    // and need no split.
                    LinkedList<DataSet> listemp = new LinkedList<DataSet>();
                    listemp.addAll(listaselected);
                    if (AtributeSelection.isSelected()) {
                        if (listaselected.size() == 1) {
                            // split the single data set by the values of the selected class variable
                            listemp.clear();
                            LinkedList<DataSet> c = new LinkedList<DataSet>();
                            // In continuous mode a failure while splitting is swallowed and leaves
                            // the list empty. In that case nothing matches below, and the
                            // empty-list check reports the problem.
                            if (categorical.isSelected()) {
                                c = uclv.imman.core.util.CreateData.crearConjunto(listaselected.getFirst(), Variables_select.getSelectedIndex());
                            } else {
                                try {
                                    c = uclv.imman.core.util.CreateData.createDataSetsFromContinuosClass(listaselected.getFirst(), Variables_select.getSelectedIndex(), (int) classNumber.getValue());
                                } catch (Exception ex) {
                                }
                            }
                            // Re-reads the dialog's values. For each chosen class, in order, the
                            // first subset whose name equals it ignoring case is added and the
                            // inner loop stops. A class with no matching subset is skipped, so
                            // only the subsets found are compared.
                            list_of_combinations.clear();
                            list_of_combinations = combinationsWindow.getValues();
                            for (int i = 0; i < list_of_combinations.size(); i++) {
                                for (int j = 0; j < c.size(); j++) {
                                    if (c.get(j).name.equalsIgnoreCase("" + list_of_combinations.get(i))) {
                                        listemp.add(c.get(j));
                                        break;
                                    }
                                }

                            }
                        }
                    }

                    // The split failed, or no subset has a chosen class name.
                    if (listemp.isEmpty()) {
                        // Clears the progress display and shows the error.
                        p.getMyProgressBar().setIndeterminate(false);
                        p.getProgressTitle().setText("");
                        String error = "None of the chosen classes was found.\nPlease select the classes in the atribute selection config button";
                        JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    p.getMyProgressBar().setValue(0);
                    p.getMyProgressBar().setIndeterminate(false);
                    p.getMyProgressBar().setStringPainted(true);
                    p.getMyProgressBar().setMinimum(0);
                    // The bar runs from 0 to the first set's variable count plus two. It advances
                    // once after the first grouping loop, once per variable name, once after
                    // sorting and once more before drawing.
                    p.getMyProgressBar().setMaximum(listemp.getFirst().number_variables + 2);
                    p.getProgressTitle().setText("calculating Jeffreys Information ofr Importance Graph");

                    uclv.imman.core.io.graph.Graphic grap = new uclv.imman.core.io.graph.Graphic();
                    // Groups columns by variable name. Each name in the first set gets a list
                    // holding its column, and the last set's columns are appended by name, so with
                    // two sets each list holds the pair to compare. Every name in the last set
                    // must already be a key, because Hashtable.get returns null for a missing key.
                    Hashtable<String, ArrayList<Variable>> myHash = new Hashtable<String, ArrayList<Variable>>();
                    LinkedList<JOrderVar> list = new LinkedList<JOrderVar>();
                    for (int i = 0; i < listemp.getFirst().number_variables; i++) {
                        String nameVar = listemp.getFirst().list_variables.get(i).nombre;
                        myHash.put(nameVar, new ArrayList<Variable>());
                        myHash.get(nameVar).add(listemp.getFirst().list_variables.get(i));

                    }
                    p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    for (int j = 0; j < listemp.getLast().number_variables; j++) {
                        myHash.get(listemp.getLast().list_variables.get(j).nombre).add(listemp.getLast().list_variables.get(j));
                    }
                    // Hashtable keys come in no fixed order; the sort below gives the ranking. A
                    // variable whose JOrderVar constructor throws is left out without a message,
                    // but the bar still advances for it.
                    Enumeration<String> keys = myHash.keys();
                    while (keys.hasMoreElements()) {
                        try {
                            list.add(new JOrderVar(bin, myHash.get(keys.nextElement())));
                        } catch (Exception ex) {
                        }
                        p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    }
                    if (!list.isEmpty()) {
                        // Sorts by the reverse of JOrderVar's natural order. The Best slice and
                        // the threshold scan both take their entries from the front of this list.
                        Collections.sort(list, Collections.reverseOrder());
                        p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                        if (ImportanceTop.isSelected()) {
                            // A variable left out of the list can leave fewer entries than Best, and
                            // the arrays take one slot per entry shown.
                            int best = Math.min(Integer.parseInt(TopImportance.getText()), list.size());
                            String[] name = new String[best];
                            double[] value = new double[best];
                            for (int i = 0; i < best; i++) {
                                name[i] = list.get(i).varP.nombre;
                                value[i] = list.get(i).value;
                            }
                            // The graph title is every name in listemp with a space before each;
                            // sets named X and Y give " X Y".
                            String nameData = "";
                            for (int i = 0; i < listemp.size(); i++) {
                                nameData = nameData + " " + listemp.get(i).name;
                            }
                            p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                            // Unlocks the form before the arrays are handed to Importance.
                            blockWindow(false);
                            grap.Importance(nameData, name, value);

                        } else {
                            // Parses the threshold text that was validated as non-negative before
                            // the run.
                            double treshold = Double.parseDouble(TresHoldImportance.getText());
                            int top = 0;
                            // Counts the leading entries whose value is at least the threshold and
                            // stops at the first one below it. With values 0.9, 0.6 and 0.3 and a
                            // threshold of 0.5, top ends at 2. The bound on list.size() ends the
                            // scan when every entry qualifies.
                            while (top < list.size() && list.get(top).value >= treshold) {
                                top++;
                            }
                            // A top of 0 means even the first entry is below the threshold.
                            // Nothing is drawn; the form is unlocked, the bar is reset and an
                            // error is shown.
                            if (top == 0) {
                                blockWindow(false);
                                p.getMyProgressBar().setValue(0);
                                p.getMyProgressBar().setIndeterminate(false);
                                p.getProgressTitle().setText("");
                                p.getMyProgressBar().setStringPainted(false);
                                String error = "No variables to show in this graph";
                                JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);

                            } else {

                                // top is lowered to the last qualifying index, and the arrays get
                                // top + 1 slots. In the example above, top becomes 1 and the two
                                // entries at indices 0 and 1 are copied.
                                top--;
                                String[] name = new String[top + 1];
                                double[] value = new double[top + 1];
                                for (int i = 0; i <= top; i++) {
                                    name[i] = list.get(i).varP.nombre;
                                    value[i] = list.get(i).value;
                                }
                                String nameData = "";
                                for (int i = 0; i < listemp.size(); i++) {
                                    nameData = nameData + " " + listemp.get(i).name;
                                }
                                p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                                blockWindow(false);
                                grap.Importance(nameData, name, value);
                            }
                        }
                        // Resets the bar after either threshold outcome, and after the Best
                        // branch.
                        p.getMyProgressBar().setValue(0);
                        p.getMyProgressBar().setIndeterminate(false);
                        p.getProgressTitle().setText("");
                        p.getMyProgressBar().setStringPainted(false);
                    } else {
                        // This branch is reached when every JOrderVar construction threw or the
                        // first set has no variables.
                        p.blockWindow(false);
                        p.getMyProgressBar().setValue(0);
                        p.getMyProgressBar().setIndeterminate(false);
                        p.getProgressTitle().setText("");
                        p.getMyProgressBar().setStringPainted(false);
                        p.hideStopButton();
                        String error = "No variables to show in this graph";
                        JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
            // The worker is handed to p.setThread; this method builds it but does not start it.
            this.p.setThread(thread);

        } else {
            // Validation failed: shows the first error found, with this frame as the dialog's
            // parent.
            JOptionPane.showMessageDialog(
                    this, error,
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds the candidate class names for the chosen Y-response variable. In categorical mode
     * they come from valuesOfClass; in continuous mode they come from allclassNames with the
     * spinner's class count. They are shown in a CombinationWindow, and the user's choice is kept
     * in list_of_combinations. The worker calls combinationsWindow.getValues again, so Config has
     * to run before View Graph whenever a single set is split.
     */
    private void combiConfigActionPerformed(java.awt.event.ActionEvent evt) {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty()) {
            int position = this.Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (this.categorical.isSelected()) {
                try {
                    list_of_combinations = u.valuesOfClass(listaselected.getFirst(), position);
                    combinationsWindow = new CombinationWindow(null, true, 2, list_of_combinations);
                    combinationsWindow.setVisible(true);
                    // getValues is read as soon as setVisible returns, replacing the full
                    // candidate list with the user's choice.
                    list_of_combinations.clear();
                    list_of_combinations = combinationsWindow.getValues();
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(
                            this,
                            "Selected Variable is not categorical.\n If you wish to proceed with the selected variable"
                                    + " use the \"Continuous variable\" option");
                }
            } else if (this.continous.isSelected()) {
                try {
                    int numberOfClass = (int) classNumber.getValue();
                    list_of_combinations = Useful.allclassNames(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    combinationsWindow = new CombinationWindow(null, true, 2, list_of_combinations);
                    combinationsWindow.setVisible(true);
                    list_of_combinations.clear();
                    list_of_combinations = combinationsWindow.getValues();
                } catch (Exception exz) {
                    // Prints the stack trace before showing the message about classes without
                    // instances.
                    exz.printStackTrace();
                    JOptionPane.showMessageDialog(
                            this,
                            "There classes without assigned instances.\nPlease reduce the number of classes in the continuos"
                                    + " variable option");
                }
            }
        }
    }

    /**
     * Enables the Y-response controls when ticked. The spinner is left for
     * continousActionPerformed to enable, while unticking disables it along with the rest.
     */
    private void AtributeSelectionActionPerformed(java.awt.event.ActionEvent evt) {
        if (AtributeSelection.isSelected()) {
            this.Variables_select.setEnabled(true);
            this.categorical.setEnabled(true);
            this.continous.setEnabled(true);
            this.combiConfig.setEnabled(true);
        } else {
            this.Variables_select.setEnabled(false);
            this.categorical.setEnabled(false);
            this.continous.setEnabled(false);
            this.classNumber.setEnabled(false);
            this.combiConfig.setEnabled(false);
        }
    }

    /**
     * Runs the same probes as View Graph as soon as a variable is picked, so a mismatch is
     * reported early; the results are thrown away. In continuous mode, a variable that also parses
     * as categorical only gets an informational note, and the discretization probe uses the
     * spinner's current count.
     */
    private void Variables_selectActionPerformed(java.awt.event.ActionEvent evt) {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty()) {
            int position = this.Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (this.categorical.isSelected()) {
                try {
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                    list.clear();

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(
                            this,
                            "Selected Variable is not categorical.\n If you wish to proceed with the selected variable"
                                    + " use the \"Continuous variable\" option");
                }
            } else if (this.continous.isSelected()) {
                try {
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                    list.clear();
                    JOptionPane.showMessageDialog(this, "Selected Y-response possesses"
                            + " categorical variable structure as well.");
                } catch (Exception ex) {
                }
                try {
                    int numberOfClass = (int) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    listOfDistributions.clear();
                } catch (Exception exz) {
                    JOptionPane.showMessageDialog(
                            this,
                            "There classes without assigned instances.\nPlease reduce the number of classes in the continuos"
                                    + " variable option");
                }
            }
        }
    }

    /**
     * Switching to categorical turns the spinner off and probes the chosen variable, warning when
     * it yields no class values. The mode stays categorical either way.
     */
    private void categoricalActionPerformed(java.awt.event.ActionEvent evt) {
        this.classNumber.setEnabled(false);
        try {
            int position = this.Variables_select.getSelectedIndex();
            Useful u = new Useful();
            ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
            list.clear();
        } catch (Exception ex) {

            JOptionPane.showMessageDialog(
                    this,
                    "Selected Variable is not categorical.\n If you wish to proceed with the selected variable use the \"Continuous variable\" option");
        }
    }

    private void continousActionPerformed(java.awt.event.ActionEvent evt) {
        // Only continuous mode uses the class count, so the spinner is enabled just here.
        this.classNumber.setEnabled(true);
    }

    /**
     * Nothing reacts to a count change. The count is read when Config, a variable pick or View
     * Graph runs.
     */
    private void classNumberStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    /**
     * Stores the reference that updateWindow and the View Graph worker read; it must be set before
     * either runs.
     */
    public void setPrincipal(uclv.imman.gui.Principal pr) {
        p = pr;
    }

    /**
     * Empties listaselected and turns off the Y-response controls. It then replaces the table
     * model with a DataTableModel over p.datacodeList and attaches the listener that keeps
     * listaselected in step with the checkbox column.
     */
    public void updateWindow() {
        this.listaselected.clear();
        this.AtributeSelection.setSelected(false);
        this.AtributeSelection.setEnabled(false);
        this.continous.setEnabled(false);
        this.categorical.setEnabled(false);
        this.classNumber.setEnabled(false);
        model = new DataTableModel(p.datacodeList);
        model.addTableModelListener(new javax.swing.event.TableModelListener() {

            // On each edit, first checks whether any row is still ticked; if none is, the
            // selection, Atribute Selection and the variable combo are cleared. Then it inspects
            // the edited row, e.getLastRow(), which indexes both the model and p.datacodeList.
            public void tableChanged(javax.swing.event.TableModelEvent e) {
                boolean empty = true;
                for (int i = 0; i < model.getRowCount(); i++) {
                    if ((boolean) model.getValueAt(i, 0)) {
                        empty = false;
                    }
                }
                if (empty) {
                    listaselected.clear();
                    AtributeSelection.setEnabled(false);
                    AtributeSelection.setSelected(false);
                    Variables_select.setEnabled(false);
                    Variables_select.removeAllItems();

                }
                // A ticked row while one set is held: the new set is added only if DataCompare
                // accepts it against that set; otherwise the tick is undone and an error is shown.
                // Adding the second set turns Atribute Selection off, since the class split
                // applies only to a lone set.
                if ((boolean) model.getData()[e.getLastRow()][0]) {
                    if (!listaselected.isEmpty() && listaselected.size() < 2) {

                        boolean verificador = true;
                        for (DataSet da : listaselected) {
                            verificador = Useful.DataCompare(da, p.datacodeList.get(e.getLastRow()));
                            if (!verificador) {
                                break;
                            }
                        }
                        if (verificador) {

                            listaselected.add(p.datacodeList.get(e.getLastRow()));

                            AtributeSelection.setEnabled(false);
                            AtributeSelection.setSelected(false);
                            Variables_select.setEnabled(false);

                        } else {
                            DataSetTable.setValueAt(false, e.getLastRow(), 0);
                            JOptionPane.showMessageDialog(null, "The selected datasets have different variables",
                                    "ERROR", JOptionPane.ERROR_MESSAGE);

                        }
                    } else {
                        // The first tick stores the set and fills the combo with its variable
                        // names, giving the positions Variables_select uses. A tick while two sets
                        // are already held is undone, which caps the selection at two.
                        if (listaselected.size() == 0) {
                            AtributeSelection.setEnabled(false);
                            listaselected.add(p.datacodeList.get(e.getLastRow()));
                            Variables_select.removeAllItems();
                            for (Variable des : p.datacodeList.get(e.getLastRow()).list_variables) {
                                Variables_select.addItem(des.nombre);
                            }

                        } else {
                            DataSetTable.setValueAt(false, e.getLastRow(), 0);
                            JOptionPane.showMessageDialog(null, "To view the importance graph"
                                    + " only two datasets may be selected", "ERROR", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    // Unticking removes the row's set; with one set left, Atribute Selection
                    // becomes available again.
                    listaselected.remove(p.datacodeList.get(e.getLastRow()));
                    if (listaselected.size() == 0) {
                        AtributeSelection.setEnabled(false);

                    } else if (listaselected.size() == 1) {
                        AtributeSelection.setEnabled(true);
                    }
                }
            }
        });
        DataSetTable.setModel(model);
        // Column 0 holds the checkbox, so it is kept narrow.
        DataSetTable.getColumnModel().getColumn(0).setMaxWidth(40);
        DataSetTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Locks (true) or unlocks (false) the inputs. The mode fields are touched only when their mode
     * is active. The Y-response controls are touched only with a single selected set and, except
     * for Atribute Selection itself, only while it is selected. This way unlocking restores just
     * the controls that were usable before the run.
     */
    public void blockWindow(boolean block) {
        this.jButton1.setEnabled(!block);
        combiConfig.setEnabled(!block);
        ImportanceTresHold.setEnabled(!block);
        if (ImportanceTresHold.isSelected()) {

            this.TresHoldImportance.setEnabled(!block);
        }
        if (ImportanceTop.isSelected()) {
            this.TopImportance.setEnabled(!block);
        }
        ImportanceTop.setEnabled(!block);
        ImportanceBins.setEnabled(!block);
        if (listaselected.size() == 1) {
            this.AtributeSelection.setEnabled(!block);
            if (AtributeSelection.isSelected()) {
                Variables_select.setEnabled(!block);
                if (continous.isSelected()) {
                    classNumber.setEnabled(!block);
                }
                continous.setEnabled(!block);
                categorical.setEnabled(!block);
            }
        }
        DataSetTable.setEnabled(!block);
    }

    // Variables declaration 
    private javax.swing.JRadioButton AtributeSelection;
    private javax.swing.JTable DataSetTable;
    private javax.swing.JTextField ImportanceBins;
    private javax.swing.JRadioButton ImportanceTop;
    private javax.swing.JRadioButton ImportanceTresHold;
    private javax.swing.JTextField TopImportance;
    private javax.swing.JTextField TresHoldImportance;
    private javax.swing.JComboBox Variables_select;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JRadioButton categorical;
    private javax.swing.JSpinner classNumber;
    private javax.swing.JButton combiConfig;
    private javax.swing.JRadioButton continous;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration 
    LinkedList<DataSet> listaselected = new LinkedList<DataSet>();
    uclv.imman.gui.Principal p;
    /**
     * The first model wraps the still-empty selection list; updateWindow replaces it with one
     * built over p.datacodeList.
     */
    DataTableModel model = new DataTableModel(listaselected);
    /**
     * Set by Config; the worker reads its values again to choose the subsets to compare.
     */
    CombinationWindow combinationsWindow;
    /**
     * Class names chosen in Config; View Graph refuses the run when a name repeats.
     */
    ArrayList<String> list_of_combinations;
}
