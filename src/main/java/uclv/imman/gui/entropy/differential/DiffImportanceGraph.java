/*
 * Lets the user compare loaded datasets, or class subsets split out of one dataset, by how
 * important each shared variable is, and plots the best-ranked variables or those above a
 * threshold through Graphic.Importance. The table model listener keeps listaselected in step with
 * the ticks and decides which controls apply: one dataset allows a Y-response split, and several
 * must pass Useful.DataCompare against each other. Config opens a CombinationWindow whose chosen
 * class names are kept in list_of_combinations and later used to pick subsets. View Graph
 * validates the inputs on the event thread, locks the controls with blockWindow and builds a
 * worker that ranks same-named variables with DOrderVar while reporting through p's progress bar.
 * setPrincipal has to run before updateWindow.
 */
package uclv.imman.gui.entropy.differential;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import uclv.imman.core.entity.DOrderVar;
import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.io.graph.Graphic;
import uclv.imman.core.util.CreateData;
import uclv.imman.core.util.Useful;
import uclv.imman.gui.Principal;
import uclv.imman.gui.data.util.DataTableModel;
import uclv.imman.gui.io.CombinationWindow;

/**
 * Apart from its Swing controls, its state is the five package-private fields at the end.
 * listaselected is the shared selection: the table listener writes it, and the checks, the worker
 * and blockWindow read it.
 */
public class DiffImportanceGraph extends JInternalFrame {

    /** Creates new form DiffImportanceGraph */
    public DiffImportanceGraph() {
        initComponents();
        setLocation(570, 0);
        // The radio buttons exist only once initComponents has run, so they join their groups
        // here. buttonGroup1 makes Best and Threshold exclusive, and buttonGroup2 does the same
        // for Categorical and Continous.
        buttonGroup1.add(this.ImportanceTop);
        buttonGroup1.add(this.ImportanceTresHold);
        buttonGroup2.add(this.categorical);
        buttonGroup2.add(this.continous);
    }

    /**
     * Builds every control and wires its listener, then lays out three titled panels above the
     * Best and Threshold rows: the dataset table with the combination controls, attribute
     * selection, and measure type. pack then sizes the frame from the preferred sizes given here.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jPanel22 = new JPanel();
        jScrollPane1 = new JScrollPane();
        DataSetTable = new JTable();
        jLabel22 = new JLabel();
        Combinations = new JSpinner();
        combiConfig = new JButton();
        jPanel5 = new JPanel();
        ImportanceBins = new JTextField();
        ImportanceType = new JComboBox<>();
        jLabel1 = new JLabel();
        ImportanceTop = new JRadioButton();
        TopImportance = new JTextField();
        ImportanceTresHold = new JRadioButton();
        TresHoldImportance = new JTextField();
        Graph = new JButton();
        jPanel6 = new JPanel();
        AtributeSelection = new JRadioButton();
        Variables_select = new JComboBox<>();
        categorical = new JRadioButton();
        continous = new JRadioButton();
        classNumber = new JSpinner();
        jLabel2 = new JLabel();

        setClosable(true);
        // HIDE_ON_CLOSE only hides the frame, so the same instance, with its selection and fields,
        // survives a close and can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Diff. Importance Graph");
        setFrameIcon(new ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png"))); // NOI18N

        jPanel22.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Configuration"));

        // Starts with an empty model; updateWindow replaces it with a DataTableModel over
        // p.datacodeList.
        DataSetTable.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{

                }));

        // JTable fires this for any bound property change, including the setModel call in
        // updateWindow, and the handler is what enables or disables View Graph.
        DataSetTable.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                DataSetTablePropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(DataSetTable);

        jLabel22.setText("Combinations");

        // Minimum 2 and no upper bound; the listeners later swap in bounded models whose maximum
        // is the number of selected datasets or classes.
        Combinations.setModel(new SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));

        combiConfig.setText("Config");
        // Stays disabled until Y-response is ticked, because Config needs a chosen response
        // variable.
        combiConfig.setEnabled(false);
        combiConfig.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                combiConfigActionPerformed(evt);
            }
        });

        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
                jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel22)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Combinations, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(combiConfig)
                                .addContainerGap())
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel22Layout.setVerticalGroup(
                jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel22Layout.createSequentialGroup()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(Combinations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel22)
                                        .addComponent(combiConfig))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Type"));

        // Default bin count; GraphActionPerformed rejects text that is not an integer and values
        // of 0 or below.
        ImportanceBins.setText("100");

        // The item index, not the text, reaches DOrderVar as rankingType: dSE is 0, sdSE 1, IG 2,
        // SU 3 and GR 4. Inserting or reordering items therefore changes which measure each index
        // selects.
        ImportanceType.setModel(new DefaultComboBoxModel<>(new String[]{"dSE", "sdSE", "IG", "SU", "GR"}));
        ImportanceType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ImportanceTypeActionPerformed(evt);
            }
        });

        jLabel1.setText("bins");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ImportanceBins, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addGap(32, 32, 32)
                                .addComponent(ImportanceType, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(ImportanceType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel1)
                                .addComponent(ImportanceBins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Best is the default mode, so TopImportance starts enabled and TresHoldImportance
        // disabled.
        ImportanceTop.setSelected(true);
        ImportanceTop.setText("Best");
        ImportanceTop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ImportanceTopActionPerformed(evt);
            }
        });

        // Default number of top-ranked variables to plot.
        TopImportance.setText("10");

        ImportanceTresHold.setText("Threshold");
        ImportanceTresHold.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ImportanceTresHoldActionPerformed(evt);
            }
        });

        // Disabled at start because Threshold is not the default mode.
        TresHoldImportance.setEnabled(false);

        Graph.setText("View Graph");
        Graph.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GraphActionPerformed(evt);
            }
        });

        jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Attribute Selection"));

        AtributeSelection.setText("Y-response");
        // Y-response splits one dataset by a chosen variable; the table listener enables it only
        // while exactly one dataset is ticked.
        AtributeSelection.setEnabled(false);
        AtributeSelection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AtributeSelectionActionPerformed(evt);
            }
        });

        // Filled in list order with the variable names of the first ticked dataset, so its
        // selected index is used directly as the variable position in that dataset.
        Variables_select.setEnabled(false);
        Variables_select.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Variables_selectActionPerformed(evt);
            }
        });

        // Categorical is the default split, so classNumber only matters once Continous is picked.
        categorical.setSelected(true);
        categorical.setText("Categorical");
        categorical.setEnabled(false);
        categorical.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                categoricalActionPerformed(evt);
            }
        });

        continous.setText("Continous");
        continous.setEnabled(false);
        continous.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                continousActionPerformed(evt);
            }
        });

        // Number of classes a continuous response is cut into; minimum 2 and no upper bound. Each
        // change resets the Combinations range through classNumberStateChanged.
        classNumber.setModel(new SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));
        classNumber.setEnabled(false);
        classNumber.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                classNumberStateChanged(evt);
            }
        });

        jLabel2.setText("classes");
        jLabel2.setEnabled(false);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(AtributeSelection)
                                        .addComponent(categorical))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                .addComponent(continous)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(classNumber, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel2))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(Variables_select, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(AtributeSelection)
                                        .addComponent(Variables_select, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(categorical)
                                        .addComponent(continous)
                                        .addComponent(classNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(ImportanceTop)
                                                .addGap(27, 27, 27)
                                                .addComponent(TopImportance, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(ImportanceTresHold)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(TresHoldImportance, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(Graph))
                                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel22, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ImportanceTop)
                                        .addComponent(TopImportance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ImportanceTresHold)
                                        .addComponent(TresHoldImportance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(Graph))
                                .addContainerGap())
        );

        pack();
    }

    /**
     * Left empty because the measure is read only when the worker starts, through
     * getSelectedIndex.
     */
    private void ImportanceTypeActionPerformed(ActionEvent evt) {
    }

    /**
     * Keeps only the text field of the chosen mode enabled. blockWindow relies on the same pairing
     * when it re-enables controls after a graph.
     */
    private void ImportanceTopActionPerformed(ActionEvent evt) {
        if (ImportanceTop.isSelected()) {
            ImportanceTresHold.setSelected(false);
            TresHoldImportance.setEnabled(false);
            TopImportance.setEnabled(true);
        } else {
            ImportanceTresHold.setSelected(true);
            TopImportance.setEnabled(false);
            TresHoldImportance.setEnabled(true);
        }
    }

    /**
     * Counterpart of ImportanceTopActionPerformed for the Threshold radio: it enables
     * TresHoldImportance and disables TopImportance, or does the reverse when Threshold is
     * cleared.
     */
    private void ImportanceTresHoldActionPerformed(ActionEvent evt) {
        if (ImportanceTresHold.isSelected()) {
            TresHoldImportance.setEnabled(true);
            ImportanceTop.setSelected(false);
            TopImportance.setEnabled(false);

        } else {
            TresHoldImportance.setEnabled(false);
            ImportanceTop.setSelected(true);
            TopImportance.setEnabled(true);
        }
    }

    /**
     * Runs the input checks on the event thread. The first failure sets flag to false, and most
     * later checks test flag first and are skipped. If every check passes, it locks the window and
     * hands a worker thread to p; otherwise it shows the message held in error.
     */
    private void GraphActionPerformed(ActionEvent evt) {
        String error = "";
        boolean flag = true;
        int top = 0;
        double treshold = 0;
        int bin = 0;
        //check the bins
        try {
            // For example, "100" passes, "0" and "-5" fail the range test, and "10.5" or an empty
            // field throw NumberFormatException.
            bin = Integer.parseInt(ImportanceBins.getText());
            if (bin <= 0) {
                error = "the bin value can not be less than 0";
                flag = false;
            }
        } catch (NumberFormatException ex) {
            error = "chek the bin value";
            flag = false;
        }
        //at less one dataset is selected
        if (flag && listaselected.isEmpty()) {
            error = "Select at less one dataset";
            flag = false;
        }
        //check the attribute selection if it is selected
        if (flag && AtributeSelection.isSelected()) {
            // The combo index doubles as the variable position in the first selected dataset,
            // because the combo was filled from that dataset's variable list in order.
            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (this.categorical.isSelected()) {
                try {
                    // Only the throw matters here: an exception from valuesOfClass is reported as
                    // the variable not being a class variable, and the returned list is discarded.
                    u.valuesOfClass(listaselected.getFirst(), position);
                } catch (Exception ex) {
                    error = "the variable selected is not a class variable";
                    flag = false;
                }
            } else if (this.continous.isSelected()) {
                try {
                    // Trial discretization of the chosen variable into the spinner's class count.
                    // Any exception becomes the reduce-classes message, and the result is cleared
                    // because only success matters.
                    int numberOfClass = (Integer) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    listOfDistributions.clear();
                } catch (Exception exz) {
                    error = "Exist differents class without variables with this number of class.\nPlease reduce the number of class in continuos options";
                    flag = false;
                }
            }
        }
        //check if you have selected a dataset and you want to create more from it
        if (flag && listaselected.size() == 1 && !AtributeSelection.isSelected()) {
            // A single dataset leaves nothing to compare unless Y-response is on to split it into
            // class subsets.
            error = "Select another dataset or select a variable class ";
            flag = false;
        }

        //check the best value
        if (flag && ImportanceTop.isSelected()) {
            try {
                top = Integer.parseInt(TopImportance.getText());
            } catch (NumberFormatException ex) {
                error = "incorrect best value";
                flag = false;
            }
            // Best may not exceed the first dataset's variable count: with 5 variables, 6 is
            // rejected and 5 passes.
            if (flag && (top > listaselected.getFirst().number_variables)) {
                error = "the best value selected is incorrect";
                flag = false;
            }
            // A Best of 0 or below is rejected even when it parsed.
            if (flag && (top <= 0)) {
                error = "the best value can not be less than 0";
                flag = false;
            }
        }
        //check the treshold
        if (ImportanceTresHold.isSelected()) {
            try {
                // Any text Double.parseDouble accepts passes, negatives included. Whether any
                // variable reaches the threshold is known only after ranking.
                treshold = Double.parseDouble(this.TresHoldImportance.getText());
            } catch (NumberFormatException ex) {
                error = "error in treshold value";
                flag = false;
            }
        }
        // Only the single-dataset split uses class combinations, so only that case checks them for
        // repeats.
        if (flag && listaselected.size() == 1) {
            try {
                //check that the combinations are validates without rpetition
                TreeSet<String> tree = new TreeSet<>();
                // A class name chosen twice throws here. list_of_combinations stays null until
                // Config has been used, so it also throws here and reaches the same catch and
                // message.
                for (int i = 0; i < list_of_combinations.size(); i++) {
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

        if (flag) {

            // The bar spins until the worker knows how many steps it will report.
            p.getMyProgressBar().setValue(0);
            p.getMyProgressBar().setIndeterminate(true);
            p.getProgressTitle().setText("preparing...");
            // Locks the inputs, so the worker's later reads of the bins, measure, Best, Threshold,
            // variable and class-count controls see the values just checked.
            this.blockWindow(true);
            Thread thread = new Thread(new Runnable() {

                // Body of the worker passed to p.setThread. It builds the list of datasets to
                // compare, groups same-named variables across them, ranks each group with
                // DOrderVar and sends the chosen names and values to Graphic.Importance.
                public void run() {
                    // Parsed again from the field; it matches the checked value because
                    // blockWindow disabled the field in between.
                    int bin = Integer.parseInt(ImportanceBins.getText());
                    // Index into the ImportanceType items, passed to DOrderVar unchanged.
                    int rankingType = ImportanceType.getSelectedIndex();
                    LinkedList<DataSet> temp = new LinkedList<>();
                    // By default the ticked datasets themselves are compared, in tick order.
                    temp.addAll(listaselected);
                    // In Y-response mode with one dataset, the plain list is replaced by class
                    // subsets of that dataset.
                    if ((AtributeSelection.isSelected() && listaselected.size() == 1)) {
                        // The ticked dataset itself is left out; only its subsets are compared.
                        temp.clear();
                        LinkedList<DataSet> c = new LinkedList<>();
                        if (categorical.isSelected()) {
                            // Splits the dataset by the chosen categorical variable. The loop
                            // below keeps a subset only when its name matches a chosen class name.
                            c = CreateData.crearConjunto(listaselected.getFirst(), Variables_select.getSelectedIndex());
                        } else {
                            try {
                                // If the continuous split throws, c stays empty, no subset is
                                // added, and the empty check below reports that no class was
                                // found.
                                c = CreateData.createDataSetsFromContinuosClass(listaselected.getFirst(), Variables_select.getSelectedIndex(), (Integer) classNumber.getValue());
                            } catch (Exception ex) {
                            }
                        }

                        // Takes the combination chosen in the last Config dialog;
                        // combinationsWindow is assigned only by combiConfigActionPerformed.
                        list_of_combinations.clear();
                        list_of_combinations = combinationsWindow.getValues();
                        // Subsets are added in combination order, taking the first
                        // case-insensitive name match for each class; a chosen name with no subset
                        // adds nothing. For choices "low","high" and subsets "HIGH","low","mid",
                        // temp becomes low, then HIGH.
                        for (int i = 0; i < list_of_combinations.size(); i++) {
                            for (int j = 0; j < c.size(); j++) {
                                if (c.get(j).name.equalsIgnoreCase("" + list_of_combinations.get(i))) {
                                    temp.add(c.get(j));
                                    break;
                                }
                            }
                        }
                    }
                    // The split failed, or no subset has a chosen class name.
                    if (temp.isEmpty()) {
                        p.getMyProgressBar().setIndeterminate(false);
                        p.getProgressTitle().setText("");
                        String error = "None of the chosen classes was found.\nPlease select the classes in the atribute selection config button";
                        JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    p.getMyProgressBar().setIndeterminate(false);
                    // From here the bar counts real steps instead of spinning.
                    p.getMyProgressBar().setStringPainted(true);
                    p.getMyProgressBar().setMinimum(0);
                    p.getProgressTitle().setText("calculating for show the Importance Differential Graph");
                    // The range is one step per variable of the first dataset plus a few fixed
                    // setup and finishing steps.
                    p.getMyProgressBar().setMaximum(temp.get(0).number_variables + 3);
                    p.getMyProgressBar().setValue(0);
                    Graphic grap = new Graphic();
                    LinkedList<DOrderVar> list = new LinkedList<>();
                    // Maps each variable name to that variable taken from every dataset in temp,
                    // in temp order. Datasets A and B with variables x and y give x -> [A.x, B.x]
                    // and y -> [A.y, B.y].
                    Hashtable<String, ArrayList<Variable>> myHash = new Hashtable<>();
                    String allname = "";
                    // Keys come only from the first dataset, so each later dataset must use the
                    // same variable names; a name missing from the table makes get return null.
                    for (int i = 0; i < temp.getFirst().number_variables; i++) {
                        String nameVar = temp.getFirst().list_variables.get(i).nombre;
                        myHash.put(nameVar, new ArrayList<Variable>());
                        myHash.get(nameVar).add(temp.getFirst().list_variables.get(i));
                    }
                    p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    // allname joins the dataset names with a trailing dash, e.g. "A-B-", and is
                    // passed to the graph.
                    allname += temp.getFirst().name + "-";
                    for (int i = 1; i < temp.size(); i++) {
                        allname += temp.get(i).name + "-";
                        for (int j = 0; j < temp.get(i).number_variables; j++) {
                            // Each later dataset appends its variable to the list under the same
                            // name, so positions within each group follow temp.
                            myHash.get(temp.get(i).list_variables.get(j).nombre).add(temp.get(i).list_variables.get(j));
                        }
                    }
                    p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    // Hashtable gives no fixed key order; the sort below makes the final ranking
                    // independent of it.
                    Enumeration<String> keys = myHash.keys();
                    while (keys.hasMoreElements()) {
                        try {
                            boolean[] parameters = new boolean[7];
                            // nextElement is evaluated before DOrderVar is built, so a failing
                            // variable still uses up its key and the loop ends; that variable is
                            // simply dropped from the ranking.
                            list.add(new DOrderVar(bin, Double.NEGATIVE_INFINITY, -1, myHash.get(keys.nextElement()), rankingType));
                        } catch (Exception ex) {
                        }
                        // One progress step per variable name, whether or not its DOrderVar was
                        // built.
                        p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    }
                    // Reverse of DOrderVar's natural order; both the Best and the Threshold paths
                    // take entries from the head of this list.
                    Collections.sort(list, Collections.reverseOrder());

                    p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    // list is empty when no DOrderVar could be built.
                    if (!list.isEmpty()) {
                        //check if you have select the top opition
                        if (ImportanceTop.isSelected()) {

                            // A variable left out of the ranking can leave fewer entries than Best.
                            int best = Math.min(Integer.parseInt(TopImportance.getText()), list.size());
                            // Takes the first best entries. Each label is the name of the first
                            // variable in its group, and every variable in a group shares that
                            // name.
                            String[] name = new String[best];
                            double[] value = new double[best];
                            for (int i = 0; i < best; i++) {
                                name[i] = list.get(i).variables.get(0).nombre;
                                value[i] = list.get(i).value;
                            }
                            p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                            blockWindow(false);
                            // Receives allname plus name and value arrays of equal length, in
                            // ranking order.
                            grap.Importance(allname, name, value);
                        }

                        //check if you have select the treshold option
                        if (ImportanceTresHold.isSelected()) {

                            // Counts the leading run of entries whose value is at least the
                            // threshold, stopping at the first lower one. With values 0.9, 0.5,
                            // 0.2 and a threshold of 0.5, pos ends at 2; a threshold of 1.0 leaves
                            // it at 0.
                            double treshold = Double.parseDouble(TresHoldImportance.getText());
                            int pos = 0;
                            while (pos < list.size() && list.get(pos).value >= treshold) {
                                pos++;
                            }
                            // Nothing reaches the threshold, so the progress display and locks are
                            // reset before the dialog and no graph is drawn.
                            if (pos == 0) {
                                blockWindow(false);
                                p.getMyProgressBar().setValue(0);
                                p.getMyProgressBar().setIndeterminate(false);
                                p.getProgressTitle().setText("");
                                p.getMyProgressBar().setStringPainted(false);
                                p.hideStopButton();
                                p.blockWindow(false);
                                String error = "No variables to show in this graph";
                                JOptionPane.showMessageDialog(null, error,
                                        "Error", JOptionPane.ERROR_MESSAGE);
                            } else {
                                // pos becomes the last qualifying index, so the arrays need pos +
                                // 1 slots; in the 0.5 example that is indices 0 and 1, holding 0.9
                                // and 0.5.
                                pos--;
                                String[] name = new String[pos + 1];
                                double[] value = new double[pos + 1];
                                for (int i = 0; i <= pos; i++) {
                                    name[i] = list.get(i).variables.get(0).nombre;
                                    value[i] = list.get(i).value;
                                }
                                p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                                blockWindow(false);
                                grap.Importance(allname, name, value);
                            }
                        }
                        // Resets the progress display after either mode has drawn.
                        p.getProgressTitle().setText("");
                        p.getMyProgressBar().setStringPainted(false);
                        p.getMyProgressBar().setValue(0);
                        p.getMyProgressBar().setIndeterminate(false);

                    } else {
                        // Empty ranking: reset the progress display and locks, then report.
                        blockWindow(false);
                        p.getProgressTitle().setText("");
                        p.getMyProgressBar().setStringPainted(false);
                        p.getMyProgressBar().setValue(0);
                        p.getMyProgressBar().setIndeterminate(false);
                        p.hideStopButton();
                        p.blockWindow(false);
                        String error = "No variables to show in this graph";
                        JOptionPane.showMessageDialog(null, error,
                                "Error", JOptionPane.ERROR_MESSAGE);
                    }

                }
            });
            // The thread is not started in this method; it is passed to p through setThread.
            p.setThread(thread);

        } else {
            // Shows the last message recorded by the checks above.
            JOptionPane.showMessageDialog(this, error,
                    "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Opens CombinationWindow with the classes of the chosen response and the Combinations count.
     * It then stores the window's result in list_of_combinations and keeps the window in
     * combinationsWindow, where the worker calls getValues on it again.
     */
    private void combiConfigActionPerformed(ActionEvent evt) {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty()) {
            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (categorical.isSelected()) {
                try {
                    // Class values of the chosen variable in the first dataset. An exception here
                    // shows the hint to use the Continuos option instead.
                    list_of_combinations = (u.valuesOfClass(listaselected.getFirst(), position));
                    int com = (Integer) Combinations.getValue();
                    combinationsWindow = new CombinationWindow(null, true, com, list_of_combinations);
                    combinationsWindow.setVisible(true);
                    // The list handed to the window is cleared, and the field then refers to the
                    // values the window returns.
                    list_of_combinations.clear();
                    list_of_combinations = combinationsWindow.getValues();

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(this, "the variable selected is not a categorical variable.\n If you want use select the \"Continuos\" button");
                }
            } else if (continous.isSelected()) {
                try {
                    int numberOfClass = (Integer) classNumber.getValue();
                    int com = (Integer) Combinations.getValue();
                    // Static helper giving the names of numberOfClass classes of the chosen
                    // variable; these names are offered to the window.
                    list_of_combinations = Useful.allclassNames(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    combinationsWindow = new CombinationWindow(null, true, com, list_of_combinations);
                    combinationsWindow.setVisible(true);
                    list_of_combinations.clear();
                    list_of_combinations = combinationsWindow.getValues();
                } catch (Exception exz) {
                    exz.printStackTrace();
                    JOptionPane.showMessageDialog(this, "Exist differents class without variables with this number of class.\nPlease reduce the number of class in continuos options");
                }
            }
        }
    }

    /**
     * Scans the tick column of model. Any tick enables View Graph, and with exactly one selected
     * dataset also Y-response. No tick disables View Graph, clears listaselected and turns off
     * Y-response, Config and the variable combo.
     */
    private void DataSetTablePropertyChange(PropertyChangeEvent evt) {
        boolean flag = false;
        for (int i = 0; i < model.getRowCount(); i++) {
            // Column 0 holds each row's Boolean tick state; the loop checks every row.
            if ((Boolean) model.getData()[i][0] == true) {
                flag = true;
            }
        }
        if (!flag) {
            AtributeSelection.setSelected(flag);
            Variables_select.setEnabled(flag);
            AtributeSelection.setEnabled(flag);
            combiConfig.setEnabled(flag);
            Graph.setEnabled(flag);
            listaselected.clear();
        } else {
            if (listaselected.size() == 1) {
                AtributeSelection.setEnabled(flag);
            }
            Graph.setEnabled(flag);
        }
    }

    /**
     * Y-response gates all the split controls. classNumber comes back only when Continous was
     * already chosen, so in categorical mode it stays greyed out.
     */
    private void AtributeSelectionActionPerformed(ActionEvent evt) {
        if (AtributeSelection.isSelected()) {
            Variables_select.setEnabled(true);
            categorical.setEnabled(true);
            if (continous.isSelected()) {
                classNumber.setEnabled(true);
            }
            continous.setEnabled(true);
            combiConfig.setEnabled(true);
        } else {
            Variables_select.setEnabled(false);
            categorical.setEnabled(false);
            continous.setEnabled(false);
            classNumber.setEnabled(false);
            combiConfig.setEnabled(false);
        }
    }

    /**
     * Sets the Combinations range to the number of classes the chosen variable yields, for example
     * 2..3 for three class values. The guard skips the work whenever Y-response is off or nothing
     * is selected.
     */
    private void Variables_selectActionPerformed(ActionEvent evt) {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty()) {
            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (categorical.isSelected()) {
                try {
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                    // SpinnerNumberModel throws IllegalArgumentException when the starting value 2
                    // exceeds the maximum, so a variable with fewer than two class values also
                    // ends in this catch and its dialog.
                    Combinations.setModel(new SpinnerNumberModel(2, 2, list.size(), 1));
                    list.clear();
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(this, "Selected Variable is not categorical.\n If you wish to proceed with the selected variable use the \"Continuous variable\" option");
                }
            } else if (continous.isSelected()) {
                // In continuous mode the variable is first tried as categorical. Success only sets
                // a provisional range and shows a notice; failure is ignored.
                try {
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                    Combinations.setModel(new SpinnerNumberModel(2, 2, list.size(), 1));
                    list.clear();
                    JOptionPane.showMessageDialog(this, "Selected Y-response possesses categorical variable structure as well.");
                } catch (Exception ex) {
                }
                // The discretized group count then sets the final range, replacing the provisional
                // one. An exception, or fewer than two groups failing the spinner model check,
                // shows the reduce-classes dialog.
                try {
                    int numberOfClass = (Integer) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    Combinations.setModel(new SpinnerNumberModel(2, 2, listOfDistributions.size(), 1));
                    listOfDistributions.clear();
                } catch (Exception exz) {
                    JOptionPane.showMessageDialog(this, "There classes without assigned instances.\nPlease reduce the number of classes in the continuos variable option");
                }
            }
        }

    }

    /**
     * Switching to Categorical greys out the class count and resets the Combinations range from
     * the variable's class values. An empty selection makes getFirst throw and also reaches the
     * dialog.
     */
    private void categoricalActionPerformed(ActionEvent evt) {
        classNumber.setEnabled(false);
        jLabel2.setEnabled(false);
        try {
            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
            Combinations.setModel(new SpinnerNumberModel(2, 2, list.size(), 1));
            list.clear();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Selected Variable is not categorical.\n If you wish to proceed with the selected variable use the \"Continuous variable\" option");
        }
    }

    /**
     * Only enables the class count; the Combinations range changes once classNumber changes or
     * another variable is picked.
     */
    private void continousActionPerformed(ActionEvent evt) {
        classNumber.setEnabled(true);
        jLabel2.setEnabled(true);
    }

    private void classNumberStateChanged(ChangeEvent evt) {
        // Caps Combinations at the class count and resets its value to 2, so 5 classes give a
        // range of 2..5. classNumber's own minimum of 2 keeps this model valid.
        Combinations.setModel(new SpinnerNumberModel(2, 2, Integer.parseInt(classNumber.getValue().toString()), 1));
    }

    /**
     * Has to be called before updateWindow, which reads p.datacodeList, and before View Graph,
     * whose worker reports through p.
     */
    public void setPrincipal(Principal pr) {
        p = pr;
    }

    /**
     * Rebuilds the selection state from scratch: a new empty listaselected, the split controls
     * cleared and disabled, and a fresh DataTableModel over p.datacodeList with a listener that
     * keeps listaselected in step with the ticks.
     */
    public void updateWindow() {
        listaselected = new LinkedList<>();
        Variables_select.setEnabled(false);
        Variables_select.removeAllItems();
        AtributeSelection.setEnabled(false);
        AtributeSelection.setSelected(false);
        continous.setEnabled(false);
        categorical.setEnabled(false);
        classNumber.setEnabled(false);
        model = new DataTableModel(p.datacodeList);
        model.addTableModelListener(new TableModelListener() {

            // Runs on each table change. e.getLastRow() is taken as the row whose tick changed and
            // also indexes p.datacodeList, so table rows and that list must stay in the same
            // order.
            public void tableChanged(TableModelEvent e) {
                // A full scan comes first: with no row ticked, the selection and variable combo
                // are cleared, whatever the event.
                boolean empty = true;
                for (int i = 0; i < model.getRowCount(); i++) {
                    if ((Boolean) model.getValueAt(i, 0) == true) {
                        empty = false;
                    }
                }
                if (empty) {
                    listaselected.clear();
                    AtributeSelection.setEnabled(false);
                    Variables_select.removeAllItems();
                }
                // Reads the changed row's tick straight from the model's data array.
                if ((Boolean) model.getData()[e.getLastRow()][0]) {
                    // A further dataset joins only if Useful.DataCompare accepts it against every
                    // dataset already selected; the loop stops at the first refusal.
                    if (!listaselected.isEmpty()) {
                        boolean verificador = true;
                        Iterator<DataSet> iterator = listaselected.iterator();
                        while (iterator.hasNext()) {
                            DataSet da = iterator.next();
                            verificador = Useful.DataCompare(da, p.datacodeList.get(e.getLastRow()));
                            if (!verificador) {
                                break;
                            }
                        }
                        // Two or more datasets turn Y-response off, since the split applies only
                        // to one dataset, and Combinations is capped at the number selected, e.g.
                        // 2..3 for three datasets.
                        if (verificador) {
                            listaselected.add(p.datacodeList.get(e.getLastRow()));
                            AtributeSelection.setSelected(false);
                            AtributeSelection.setEnabled(false);
                            if (continous.isSelected()) {
                                classNumber.setEnabled(false);
                            }
                            continous.setEnabled(false);
                            categorical.setEnabled(false);
                            Variables_select.setEnabled(false);
                            combiConfig.setEnabled(false);
                            Variables_select.removeAllItems();
                            Combinations.setModel(new SpinnerNumberModel(2, 2, listaselected.size(), 1));
                        } else {
                            // A refused row is unticked by writing straight into the model's data
                            // array.
                            model.getData()[e.getLastRow()][0] = false;
                            JOptionPane.showMessageDialog(null,
                                    "The selected datasets have different variables",
                                    "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        // First tick: this dataset becomes the base whose variables fill
                        // Variables_select in list order, so the combo index equals the variable
                        // position.
                        AtributeSelection.setEnabled(true);
                        listaselected.add(p.datacodeList.get(e.getLastRow()));
                        Variables_select.removeAllItems();
                        Iterator<Variable> iter = p.datacodeList.get(e.getLastRow()).list_variables.iterator();
                        while (iter.hasNext()) {
                            Variable des = iter.next();
                            Variables_select.addItem(des.nombre);
                        }
                    }
                } else {
                    // Unticking removes the dataset, then sets the controls for what is left:
                    // none, exactly one, or several.
                    listaselected.remove(p.datacodeList.get(e.getLastRow()));
                    if (listaselected.size() == 0) {
                        AtributeSelection.setSelected(false);
                        AtributeSelection.setEnabled(false);
                        if (continous.isSelected()) {
                            classNumber.setEnabled(false);
                        }
                        continous.setEnabled(false);
                        categorical.setEnabled(false);
                        Variables_select.setEnabled(false);
                        combiConfig.setEnabled(false);
                        Variables_select.removeAllItems();
                    } else if (listaselected.size() == 1) {
                        // Back to one dataset: Y-response is offered again and the variable combo
                        // is refilled from the remaining dataset.
                        AtributeSelection.setEnabled(true);
                        // A null maximum removes the upper bound again, as when the frame was
                        // built.
                        Combinations.setModel(new SpinnerNumberModel(2, 2, null, 1));
                        for (Iterator<Variable> it = listaselected.getFirst().list_variables.iterator(); it.hasNext();) {
                            Variable des = it.next();
                            Variables_select.addItem(des.nombre);
                        }
                    } else if (listaselected.size() > 1) {
                        // With several datasets, the combination count is capped at the number
                        // selected.
                        Combinations.setModel(new SpinnerNumberModel(2, 2, listaselected.size(), 1));
                        AtributeSelection.setEnabled(false);
                        Variables_select.setEnabled(false);
                        if (continous.isSelected()) {
                            classNumber.setEnabled(false);
                        }
                        continous.setEnabled(false);
                        categorical.setEnabled(false);
                        combiConfig.setEnabled(false);
                        Variables_select.removeAllItems();
                    }

                }
            }
        });
        DataSetTable.setModel(model);
        // Narrows the tick column to at most 40 pixels.
        DataSetTable.getColumnModel().getColumn(0).setMaxWidth(40);
        DataSetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Cuts everything from the first dot, then shortens what is left to ten characters plus "..".
     * For example, "results.arff" gives "results", "experimentdata.csv" gives "experiment.." and
     * "a.b.c" gives "a".
     */
    public String nombrerecortado(String s) {
        // strip the extension, if there is one
        int dot = s.indexOf(".");
        if (dot >= 0) {
            s = s.substring(0, dot);
        }
        if (s.length() > 10) {
            return s.substring(0, 10) + "..";
        }
        return s;
    }

    /**
     * Locks or unlocks the inputs while a graph is computed. On unlock, each control returns only
     * if its mode still applies: the text field of the selected Best or Threshold radio,
     * Y-response with exactly one selected dataset, and the split controls while Y-response is
     * ticked, with classNumber only in Continous mode.
     */
    public void blockWindow(boolean block) {
        Graph.setEnabled(!block);
        if (ImportanceTresHold.isSelected()) {
            TresHoldImportance.setEnabled(!block);
        }
        ImportanceTresHold.setEnabled(!block);
        if (ImportanceTop.isSelected()) {
            TopImportance.setEnabled(!block);
        }
        ImportanceTop.setEnabled(!block);
        ImportanceBins.setEnabled(!block);
        ImportanceType.setEnabled(!block);
        // Y-response is only unlocked when it can apply, with exactly one selected dataset.
        if (listaselected.size() == 1) {
            AtributeSelection.setEnabled(!block);
        }
        if (AtributeSelection.isSelected()) {
            Variables_select.setEnabled(!block);
            combiConfig.setEnabled(!block);
            categorical.setEnabled(!block);
            if (continous.isSelected()) {
                classNumber.setEnabled(!block);
            }
            continous.setEnabled(!block);
        }
        // The table is locked too, so ticks cannot change while a graph is being prepared.
        DataSetTable.setEnabled(!block);
    }

    /**
     * Datasets ticked in the table, in tick order. The first is the base whose variables fill the
     * combo and whose variable count bounds Best. It is declared before model because model's
     * initializer reads it.
     */
    LinkedList<DataSet> listaselected = new LinkedList<>();
    Principal p;
    /**
     * Model over the empty selection until updateWindow swaps in one over p.datacodeList;
     * DataSetTablePropertyChange reads whichever is current.
     */
    DataTableModel model = new DataTableModel(listaselected);
    /**
     * Window from the last Config run; the worker calls getValues on it, so Config must have run
     * before View Graph in Y-response mode.
     */
    CombinationWindow combinationsWindow;
    /**
     * Class names chosen for the split; null until Config runs, then the list the dialog returned.
     */
    ArrayList<String> list_of_combinations;

    private JRadioButton AtributeSelection;
    private JSpinner Combinations;
    private JTable DataSetTable;
    private JButton Graph;
    private JTextField ImportanceBins;
    private JRadioButton ImportanceTop;
    private JRadioButton ImportanceTresHold;
    private JComboBox ImportanceType;
    private JTextField TopImportance;
    private JTextField TresHoldImportance;
    private JComboBox Variables_select;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JRadioButton categorical;
    private JSpinner classNumber;
    private JButton combiConfig;
    private JRadioButton continous;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JPanel jPanel22;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    // End of variables declaration
}
