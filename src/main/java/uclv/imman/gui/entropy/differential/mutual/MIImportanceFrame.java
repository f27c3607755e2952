/*
 * Shows a window where the user ticks one or two datasets with matching variables in a table, and
 * can pick a Y-response variable in a single dataset to split it into class subsets. When View
 * Graph is pressed, jButton1ActionPerformed checks every input and builds a Thread. The thread
 * pairs same-named variables of the first and last chosen dataset, builds an MIOrderVar score for
 * each pair, sorts them, and passes the top names and values to Graphic.Importance. The handlers
 * share state: listaselected (ticked datasets), model, list_of_combinations and
 * combinationsWindow, plus p, the main window. setPrincipal must run before updateWindow, and
 * Config must be used before View Graph when a Y-response is set.
 */
package uclv.imman.gui.entropy.differential.mutual;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.MIOrderVar;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.io.graph.Graphic;
import uclv.imman.gui.Principal;
import uclv.imman.gui.data.util.DataTableModel;
import uclv.imman.gui.io.CombinationWindow;

public class MIImportanceFrame extends javax.swing.JInternalFrame
{
    /**
     * Builds the widgets, sizes the frame to fit them, and places it at x 518, y 0 in its parent.
     * The radio buttons are grouped only after initComponents has created them, because the fields
     * are null before that.
     */
    public MIImportanceFrame()
    {
        initComponents();
        pack();
        this.setLocation(518, 0);
        // Best and Threshold share one group, so only one of them can be selected at a time.
        // Categorical and Continuous share the other group.
        buttonGroup1.add(ImportanceTop);
        buttonGroup1.add(ImportanceTresHold);
        buttonGroup2.add(categorical);
        buttonGroup2.add(continous);
    }

    /** This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        // Every widget is created before any is configured, because the layouts and listeners
        // below refer to each other's fields.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel22 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        DataSetTable = new javax.swing.JTable();
        combiConfig = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        ImportanceBins = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        TresHoldImportance = new javax.swing.JTextField();
        TopImportance = new javax.swing.JTextField();
        ImportanceTop = new javax.swing.JRadioButton();
        ImportanceTresHold = new javax.swing.JRadioButton();
        jPanel6 = new javax.swing.JPanel();
        AtributeSelection = new javax.swing.JRadioButton();
        Variables_select = new javax.swing.JComboBox();
        categorical = new javax.swing.JRadioButton();
        continous = new javax.swing.JRadioButton();
        classNumber = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();

        // Closing hides the frame instead of disposing it. The same instance, with its fields, can
        // be shown again, and updateWindow resets the selection.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("MI-DSE Importance Graph");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png")));
        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Configuration"));
        // Empty placeholder model. updateWindow replaces it with a DataTableModel over the main
        // window's datasets.
        DataSetTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][]{

            },
            new String []
            {

            }
        ));
        // JTable fires property changes when its model is replaced, when it is enabled or
        // disabled, and when a cell editor is set or removed. The handler therefore runs after
        // updateWindow, after blockWindow, and around checkbox edits.
        DataSetTable.addPropertyChangeListener(new java.beans.PropertyChangeListener()
        {
            public void propertyChange(java.beans.PropertyChangeEvent evt)
            {
                DataSetTablePropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(DataSetTable);
        combiConfig.setText("Config");
        // Stays disabled until the Y-response option is ticked in
        // AtributeSelectionActionPerformed. blockWindow also enables and disables it.
        combiConfig.setEnabled(false);
        combiConfig.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                combiConfigActionPerformed(evt);
            }
        });
        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(GroupLayout.Alignment.LEADING, jPanel22Layout.createSequentialGroup()
                .addGap(162, 162, 162)
                .addComponent(combiConfig, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(combiConfig)
                .addContainerGap(16, Short.MAX_VALUE))
        );
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Type"));
        // Default bin count. It is parsed as an int before the run and again inside the thread,
        // then passed to each MIOrderVar.
        ImportanceBins.setText("100");
        jLabel1.setText("Bin");
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ImportanceBins, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ImportanceBins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        jButton1.setText("View Graph");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Disabled at start because Best is selected at start. The two radio handlers and
        // blockWindow keep each text field enabled only while its own option is selected.
        TresHoldImportance.setEnabled(false);
        // Default number of top variables to draw. It is checked against the first dataset's
        // variable count before the run starts.
        TopImportance.setText("10");
        ImportanceTop.setSelected(true);
        ImportanceTop.setText("Best");
        ImportanceTop.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ImportanceTopActionPerformed(evt);
            }
        });
        ImportanceTresHold.setText("Threshold");
        ImportanceTresHold.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ImportanceTresHoldActionPerformed(evt);
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(ImportanceTresHold)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(TresHoldImportance, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(ImportanceTop)
                        .addGap(28, 28, 28)
                        .addComponent(TopImportance, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ImportanceTop)
                    .addComponent(TopImportance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ImportanceTresHold)
                    .addComponent(TresHoldImportance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Attribute Selection"));
        // The Y-response option stays disabled until exactly one dataset is held in listaselected.
        AtributeSelection.setText("Y-response");
        AtributeSelection.setEnabled(false);
        AtributeSelection.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AtributeSelectionActionPerformed(evt);
            }
        });
        Variables_select.setEnabled(false);
        Variables_select.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                Variables_selectActionPerformed(evt);
            }
        });
        categorical.setSelected(true);
        categorical.setText("Categorical");
        categorical.setEnabled(false);
        categorical.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                categoricalActionPerformed(evt);
            }
        });
        continous.setText("Continuous");
        continous.setEnabled(false);
        continous.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                continousActionPerformed(evt);
            }
        });
        // Class count for a continuous Y-response: minimum 2, no maximum, step 1. It is read back
        // with an Integer cast.
        classNumber.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));
        classNumber.setEnabled(false);
        jLabel2.setText("classes");
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(categorical)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(continous)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(classNumber, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(AtributeSelection)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Variables_select, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
                    .addComponent(classNumber)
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
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton1, GroupLayout.Alignment.TRAILING)
                            .addComponent(jPanel5, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jPanel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel22, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1))
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }

    /**
     * Scans the first column of the current model's backing data for any ticked row. If none is
     * ticked, it turns the Y-response option off, disables it, and empties listaselected, so the
     * selection list matches the table. If a row is ticked and exactly one dataset is held, it
     * enables the Y-response option. This is how Y-response becomes available after the first
     * dataset is ticked, since the tableChanged listener does not enable it there.
     */
    private void DataSetTablePropertyChange(java.beans.PropertyChangeEvent evt)
    {
        boolean flag = false;

        for (int i = 0; i < model.getRowCount(); i++)
        {
            if ((Boolean) model.getData()[i][0])
            {
                flag = true;

            }
        }
        // Example: after the last tick is removed, the flag stays false and the Y-response
        // controls and selection list are reset.
        if (flag == false)
        {
            AtributeSelection.setSelected(flag);
            Variables_select.setEnabled(flag);
            AtributeSelection.setEnabled(flag);
            listaselected.clear();
        }
        else
        {
            // With two datasets held, this branch leaves the Y-response option as it is, because
            // tableChanged disabled it when the second dataset was accepted.
            if (listaselected.size() == 1)
            {
                AtributeSelection.setEnabled(flag);
            }
        }
    }

    /**
     * Builds list_of_combinations, the class names the user chooses for splitting the single
     * dataset. The categorical path uses the values the chosen variable takes. The continuous path
     * uses names generated for the spinner's class count. Both open a CombinationWindow on that
     * list and then take the window's values. View Graph later checks this list for duplicates,
     * and the worker thread reads the same window's values again.
     */
    private void combiConfigActionPerformed(ActionEvent evt)
    {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty())
        {
            // The combo box index doubles as the variable's position in the first dataset's
            // list_variables, because updateWindow fills the combo box in that order.
            int position = Variables_select.getSelectedIndex();
            uclv.imman.core.util.Useful u = new uclv.imman.core.util.Useful();
            if (categorical.isSelected())
            {
                try
                {
                    list_of_combinations = u.valuesOfClass(listaselected.getFirst(), position);
                    // The values are read back as soon as setVisible returns. The window object is
                    // kept in a field because the worker thread reads its values again.
                    combinationsWindow = new CombinationWindow(null, true, 2, list_of_combinations);
                    combinationsWindow.setVisible(true);
                    // The old list reference is cleared and then replaced by the window's values.
                    list_of_combinations.clear();
                    list_of_combinations = combinationsWindow.getValues();
                }
                catch (Exception ex)
                {
                    // Any exception, whether from valuesOfClass or from the window, is reported as
                    // the variable not being categorical. list_of_combinations then keeps whatever
                    // it held before.
                    JOptionPane.showMessageDialog(this, "Selected Variable is not categorical.\n If you wish to "
                        + "proceed with the selected variable use the \"Continuous variable\" option");
                }
            }
            else if (continous.isSelected())
            {
                try
                {
                    // The spinner's model keeps this at 2 or more.
                    int numberOfClass = (Integer) classNumber.getValue();
                    list_of_combinations = uclv.imman.core.util.Useful.allclassNames(listaselected
                        .getFirst().list_variables.get(position), numberOfClass);
                    combinationsWindow = new CombinationWindow(null, true, 2, list_of_combinations);
                    combinationsWindow.setVisible(true);
                    list_of_combinations.clear();
                    list_of_combinations = combinationsWindow.getValues();
                }
                catch (Exception exz)
                {
                    // The stack trace is printed before the message, so the real cause stays
                    // visible on the console.
                    exz.printStackTrace();
                    JOptionPane.showMessageDialog(this, "There classes without assigned instances.\n"
                        + "Please reduce the number of classes in the continuos variable option");
                }
            }
        }
    }

    /**
     * Keeps the Best option and its text field in step. When Best reads as selected, Threshold is
     * cleared and only the Best count can be edited. Otherwise Threshold is switched on instead,
     * so one of the two fields stays enabled.
     */
    private void ImportanceTopActionPerformed(ActionEvent evt)
    {
        if (ImportanceTop.isSelected())
        {
            ImportanceTresHold.setSelected(false);
            TresHoldImportance.setEnabled(false);
            TopImportance.setEnabled(true);
        }
        else
        {
            ImportanceTresHold.setSelected(true);
            TopImportance.setEnabled(false);
            TresHoldImportance.setEnabled(true);
        }
    }

    /**
     * Mirror of ImportanceTopActionPerformed for the Threshold option. Threshold selected enables
     * only the threshold field and turns Best off. Otherwise Best is switched back on.
     */
    private void ImportanceTresHoldActionPerformed(ActionEvent evt)
    {
        if (ImportanceTresHold.isSelected())
        {
            TresHoldImportance.setEnabled(true);
            ImportanceTop.setSelected(false);
            TopImportance.setEnabled(false);
        }
        else
        {
            TresHoldImportance.setEnabled(false);
            ImportanceTop.setSelected(true);
            TopImportance.setEnabled(true);
        }
    }

    /**
     * Runs the checks in order, and each one runs only while flag is still true. The order is: a
     * dataset is ticked; a lone dataset has a Y-response; the chosen variable fits the categorical
     * or continuous choice; the chosen class names are distinct; the numbers parse and lie in
     * range. error holds the message of the first failing check. On success, the progress bar is
     * prepared, this window is locked, and a Thread doing the computation is handed to the main
     * window. On failure, only the message is shown.
     */
    private void jButton1ActionPerformed(ActionEvent evt)
    {
        boolean flag = true;
        String error = "";
        int bin = 0;
        int best = 0;
        double treshold = 0;
        if (flag && listaselected.isEmpty()) //si no selecciona la data revisar
        {
            error = "Select at less one dataset";
            flag = false;
        }
        else if (flag && listaselected.size() == 1 && !AtributeSelection.isSelected())
        {
            // A single dataset is accepted only when it is split by a Y-response. Two datasets are
            // compared directly.
            error = "Select the class value";
            flag = false;

        }
        // Repeats the check from the combo box handler, because the variable or the
        // categorical/continuous choice may have changed since then. Only a thrown exception
        // matters, and the computed lists are thrown away.
        if (flag && AtributeSelection.isSelected())
        {
            int position = Variables_select.getSelectedIndex();
            uclv.imman.core.util.Useful u = new uclv.imman.core.util.Useful();
            if (categorical.isSelected())
            {
                try
                {
                    // The returned list is unused. Only the exception decides the outcome.
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                }
                catch (Exception ex)
                {
                    error = "the variable selected is not a class variable";
                    flag = false;
                }
            }
            else if (continous.isSelected())
            {
                try
                {
                    int numberOfClass = (Integer) classNumber.getValue();
                    // An exception from this discretization is reported as some class receiving no
                    // instances for the chosen class count.
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    listOfDistributions.clear();
                }
                catch (Exception exz)
                {
                    error = "Exist differents class without variables with this number of class.\nPlease reduce the number of class in continuos options";
                    flag = false;
                }
            }
        }
        // Rejects repeated class names in the Config result. The TreeSet records each name, and
        // the first name already present throws, which the catch turns into the error. Example:
        // ["a","b","a"] fails on the third entry. If Config was never used, the list is null, and
        // the exception from reading it lands in the same catch, giving the same message.
        if (flag && listaselected.size() == 1)
        {
            try
            {
                java.util.TreeSet<String> tree = new java.util.TreeSet<String>();
                for (int i = 0; i < list_of_combinations.size(); i++)
                {
                    if (tree.contains(list_of_combinations.get(i)))
                    {
                        throw new Exception();
                    }
                    else
                    {
                        tree.add(list_of_combinations.get(i));
                    }
                }

            }
            catch (Exception ex)
            {
                error = "Please select differents classes in the atribute selection config button";
                flag = false;
            }
        }
        if (flag)
        {
            try
            {
                // error is set before each parse. When parseInt or parseDouble throws, the catch
                // only clears flag, and the message already in error is shown. Example: Bin "abc"
                // gives "error writing the bin value".
                error = "error writing the bin value";
                bin = Integer.parseInt(ImportanceBins.getText());// guardando los bin
                if (flag && ImportanceTop.isSelected())
                {
                    error = "error writing the best value";
                    best = Integer.parseInt(TopImportance.getText());// guardando los best
                    // best must lie between 1 and the first dataset's variable count. Example: 10
                    // with 8 variables fails here, and 0 fails the next check.
                    if (flag && best > listaselected.getFirst().number_variables)
                    {
                        error = "check the best values";
                        flag = false;
                    }
                    if (flag && best <= 0)
                    {
                        error = "the best can not be less than 0";
                        flag = false;
                    }

                }
                if (flag && ImportanceTresHold.isSelected())
                {
                    error = "error writing the treshold value";
                    treshold = Double.parseDouble(TresHoldImportance.getText());// valor del treshold
                    // Negative thresholds are rejected and zero is accepted. The value itself is
                    // parsed again inside the thread.
                    if (treshold < 0)
                    {
                        flag = false;
                        error = "the treshold of Jeffreys Information value can not be less than 0";
                    }
                }
            }
            catch (java.lang.NumberFormatException ex)
            {
                flag = false;
            }
        }
        if (flag) // si el dato es aceptado
        {
            // The bar stays indeterminate while the datasets are prepared. The thread switches it
            // to a counted bar once the number of steps is known.
            p.getMyProgressBar().setValue(0);
            p.getMyProgressBar().setIndeterminate(true);
            p.getMyProgressBar().setStringPainted(false);
            p.getProgressTitle().setText("preparing...");
            // Locks the inputs so the text fields the thread parses again stay at the values
            // checked above.
            blockWindow(true);// se bloquean los datos a modificar
            Thread thread = new Thread(new Runnable()
            {

                public void run()
                {
                    // Parsed again from the field. It was checked above and is disabled by
                    // blockWindow, so it parses the same way.
                    int bin = Integer.parseInt(ImportanceBins.getText());
                    java.util.LinkedList<DataSet> listemp = new java.util.LinkedList<DataSet>();
                    // With no Y-response, the ticked datasets are used as they stand, in the order
                    // they were ticked.
                    listemp.addAll(listaselected);
                    // With a Y-response on a single dataset, the dataset is split into subsets by
                    // the chosen variable: by its values for categorical, or by the spinner's
                    // class count for continuous. If the continuous split throws, c stays empty,
                    // and the empty-result check below stops the run.
                    if (AtributeSelection.isSelected() && listaselected.size() == 1)
                    {
                        listemp.clear();
                        java.util.LinkedList<DataSet> c = new java.util.LinkedList<DataSet>();
                        if (categorical.isSelected())
                        {
                            c = uclv.imman.core.util.CreateData.crearConjunto(listaselected.getFirst(),
                                                                              Variables_select.getSelectedIndex());
                        }
                        else
                        {
                            try
                            {
                                c = uclv.imman.core.util.CreateData.createDataSetsFromContinuosClass(listaselected
                                    .getFirst(), Variables_select.getSelectedIndex(), (Integer) classNumber
                                    .getValue());
                            }
                            catch (Exception ex)
                            {
                            }
                        }

                        // The class names come from the Config window again. The duplicate check
                        // ensured Config had been used, so the window exists.
                        list_of_combinations.clear();
                        list_of_combinations = combinationsWindow.getValues();
                        // Keeps, in the order of the chosen names, the first subset whose name
                        // matches each name, ignoring case. Example: chosen ["yes","no"] with
                        // subsets "No" and "Yes" gives listemp = [Yes, No]. Names with no subset
                        // are skipped.
                        for (int i = 0; i < list_of_combinations.size(); i++)
                        {

                            for (int j = 0; j < c.size(); j++)
                            {
                                if (c.get(j).name.equalsIgnoreCase("" + list_of_combinations.get(i)))
                                {
                                    listemp.add(c.get(j));
                                    break;
                                }
                            }
                        }

                    }
                    // The split failed, or no subset has a chosen class name.
                    if (listemp.isEmpty())
                    {
                        p.getMyProgressBar().setIndeterminate(false);
                        p.getProgressTitle().setText("");
                        String error = "None of the chosen classes was found.\nPlease select the classes in the atribute selection config button";
                        JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The maximum is the first dataset's variable count plus 2: one step per
                    // variable name, one after sorting, and one before drawing. Example: 8
                    // variables give a maximum of 10.
                    p.getMyProgressBar().setValue(0);
                    p.getMyProgressBar().setIndeterminate(false);
                    p.getMyProgressBar().setStringPainted(true);
                    p.getMyProgressBar().setMinimum(0);
                    p.getMyProgressBar().setMaximum(listemp.getFirst().number_variables + 2);
                    p.getProgressTitle()
                        .setText("calculating Mutual Information Differential Shannon Entropy for Importance Graph");
                    Graphic grap = new Graphic();
                    java.util.LinkedList<MIOrderVar> orderList = new java.util.LinkedList<MIOrderVar>();
                    // Maps each variable name to a list that holds the first dataset's variable
                    // followed by the last dataset's variable of that name. Example: datasets A
                    // and B that both have x give x → [A.x, B.x]. Only the first and last entries
                    // of listemp are scored. Entries between them only appear in the graph's title
                    // string. When listemp holds one dataset, first and last are the same object.
                    java.util.Hashtable<String, java.util.ArrayList<Variable>> myHash = new java.util.Hashtable<String, java.util.ArrayList<Variable>>();
                    for (int i = 0; i < listemp.getFirst().number_variables; i++)
                    {
                        String nameVar = listemp.getFirst().list_variables.get(i).nombre;
                        myHash.put(nameVar, new java.util.ArrayList<Variable>());
                        myHash.get(nameVar).add((listemp.getFirst().list_variables.get(i)));
                    }
                    for (int j = 0; j < listemp.getLast().number_variables; j++)
                    {
                        myHash.get(listemp.getLast().list_variables.get(j).nombre)
                            .add(listemp.getLast().list_variables.get(j));
                    }
                    // Hashtable key order is not fixed. The sort below sets the final order.
                    java.util.Enumeration<String> keys = myHash.keys();
                    while (keys.hasMoreElements())
                    {
                        try
                        {
                            // A pair whose MIOrderVar construction throws is skipped, but the bar
                            // still advances. orderList can therefore be shorter than the number
                            // of keys.
                            orderList.add(new MIOrderVar(bin, myHash.get(keys.nextElement())));
                        }
                        catch (Exception ex)
                        {
                        }

                        p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    }
                    // Sorts by the reverse of MIOrderVar's natural order, so the entries it ranks
                    // highest come first. The threshold scan below stops at the first value under
                    // the threshold, so it counts on this order following value.
                    java.util.Collections.sort(orderList, Collections.reverseOrder());
                    p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                    if (!orderList.isEmpty())
                    {
                        if (ImportanceTop.isSelected())
                        {
                            // best was checked above to lie between 1 and the first dataset's
                            // variable count. The text field is disabled while this runs. A
                            // variable left out of orderList can leave fewer entries than best.
                            int best = Math.min(Integer.parseInt(TopImportance.getText()), orderList.size());
                            // Copies the first best entries: the variable's nombre as the label
                            // and its value as the bar value.
                            String[] name = new String[best];
                            double[] value = new double[best];
                            for (int i = 0; i < best; i++)// guardo los mejores
                            {
                                name[i] = orderList.get(i).varP.nombre;
                                value[i] = orderList.get(i).value;
                            }
                            // Builds the graph title from every dataset in listemp, each name
                            // preceded by a space. Example: " A B".
                            String nameData = "";
                            for (int i = 0; i < listemp.size(); i++)
                            {
                                nameData += " " + listemp.get(i).name;
                            }
                            p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                            // This window is unlocked before the drawing call, so its inputs are
                            // usable again while the graph is shown.
                            blockWindow(false);// desbloqueando la ventana
                            grap.Importance(nameData, name, value);// llamando a la grafica
                        }
                        else
                        {
                            // Counts the leading entries whose value is at or above the threshold.
                            // Example: values [0.9, 0.5, 0.2] with threshold 0.5 give top = 2, so
                            // two variables are drawn.
                            double treshold = Double.parseDouble(TresHoldImportance.getText());
                            int top = 0;
                            while (top < orderList.size() && orderList.get(top).value >= treshold)
                            {
                                top++;
                            }
                            // No entry reaches the threshold. The progress display is reset, both
                            // windows are unlocked, and the user is told that nothing can be
                            // drawn.
                            if (top == 0)
                            {
                                blockWindow(false);
                                p.getMyProgressBar().setValue(0);
                                p.getMyProgressBar().setIndeterminate(false);
                                p.getProgressTitle().setText("");
                                p.getMyProgressBar().setStringPainted(false);
                                String error = "No variables to show in this graph";
                                p.hideStopButton();
                                p.blockWindow(false);
                                JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);

                            }
                            else
                            {
                                // top is lowered by one and the arrays are sized top + 1 with an
                                // inclusive loop, so the count is unchanged. Example: top 2
                                // becomes 1, and entries 0 and 1 are copied.
                                top--;
                                String[] name = new String[top + 1];
                                double[] value = new double[top + 1];
                                for (int i = 0; i <= top; i++)// guardo los mejores
                                {
                                    name[i] = orderList.get(i).varP.nombre;
                                    value[i] = orderList.get(i).value;
                                }
                                String nameData = "";
                                for (int i = 0; i < listemp.size(); i++)
                                {
                                    nameData += " " + listemp.get(i).name;
                                }
                                p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                                blockWindow(false);// desbloqueando la ventana
                                grap.Importance(nameData, name, value);// llamando a la grafica
                            }

                        }
                        // Final reset of the progress bar, title, stop button and main window
                        // after either graph branch.
                        p.getMyProgressBar().setValue(0);
                        p.getMyProgressBar().setIndeterminate(false);
                        p.getProgressTitle().setText("");
                        p.getMyProgressBar().setStringPainted(false);
                        p.hideStopButton();
                        p.blockWindow(false);
                    }
                    else
                    {
                        // No MIOrderVar could be built, or there were no variables. The progress
                        // display is reset and the user is told that nothing can be drawn.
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
            // The thread is handed to the main window rather than started here.
            p.setThread(thread);
        }
        else
        {
            // saco el mensaje de error donde lo haya atrapado
            JOptionPane.showMessageDialog(this, error, "Error", JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Turning on the Y-response enables the variable combo box, the type radios and Config. The
     * class-count spinner is enabled only when Continuous is the chosen type. Turning it off
     * disables all of them.
     */
    private void AtributeSelectionActionPerformed(ActionEvent evt)
    {
        if (AtributeSelection.isSelected())
        {
            Variables_select.setEnabled(true);
            categorical.setEnabled(true);
            continous.setEnabled(true);
            combiConfig.setEnabled(true);
            if (continous.isSelected())
            {
                classNumber.setEnabled(true);
            }
        }
        else
        {
            Variables_select.setEnabled(false);
            categorical.setEnabled(false);
            continous.setEnabled(false);
            classNumber.setEnabled(false);
            combiConfig.setEnabled(false);
        }
    }

    /**
     * Checks the newly chosen variable right away when a Y-response is set and a dataset is held.
     * For Categorical, it warns if the variable has no class values. For Continuous, it first
     * notes when the variable also works as categorical, then warns if the current class count
     * leaves some class without instances. The lists built during these checks are discarded.
     */
    private void Variables_selectActionPerformed(ActionEvent evt)
    {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty())
        {
            int position = Variables_select.getSelectedIndex();
            uclv.imman.core.util.Useful u = new uclv.imman.core.util.Useful();
            if (categorical.isSelected())
            {
                try
                {
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                    list.clear();        // si la variable es categorica entonces cargo los valores que tiene la variable
                }
                catch (Exception ex)
                {
                    JOptionPane.showMessageDialog(this, "Selected Variable is not categorical."
                        + "\n If you wish to "
                        + "proceed with the selected variable use the \"Continuous variable\" option");
                }
            }
            else if (continous.isSelected())
            {
                try
                {
                    // Success here only triggers an informative message. A failure is ignored,
                    // because a continuous variable is not expected to have class values.
                    ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
                    list.clear();
                    JOptionPane.showMessageDialog(this, "Selected Y-response possesses categorical "
                        + "variable structure as well.");
                }
                catch (Exception ex)
                {
                }
                try
                {
                    int numberOfClass = (Integer) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(listaselected.getFirst().list_variables.get(position), numberOfClass);
                    listOfDistributions.clear();
                }
                catch (Exception exz)
                {
                    JOptionPane.showMessageDialog(this, "There classes without assigned instances.\n"
                        + "Please reduce the number of classes in the continuos variable option");
                }
            }
        }
    }

    /**
     * Switching to Categorical disables the class count and its label, then checks the chosen
     * variable at once. With no dataset held, getFirst throws, and the catch shows the same
     * not-categorical message.
     */
    private void categoricalActionPerformed(ActionEvent evt)
    {
        classNumber.setEnabled(false);
        jLabel2.setEnabled(false);
        try
        {
            int position = Variables_select.getSelectedIndex();
            uclv.imman.core.util.Useful u = new uclv.imman.core.util.Useful();
            ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
            list.clear();        // si la variable es categorica entonces cargo los valores que tiene la variable
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this, "Selected Variable is not categorical.\n If you wish to "
                + "proceed with the selected variable use the \"Continuous variable\" option");
        }
    }

    /**
     * Only the continuous split uses a class count, so the spinner and its label are enabled here.
     */
    private void continousActionPerformed(ActionEvent evt)
    {
        classNumber.setEnabled(true);
        jLabel2.setEnabled(true);
    }

    /**
     * Must be called before updateWindow and before any run, because both read the main window's
     * dataset list and progress controls through p.
     */
    public void setPrincipal(Principal pr)
    {
        p = pr;
    }

    /**
     * Resets the selection and the Y-response controls, then builds a new table model over the
     * main window's datasets with a listener that handles checkbox edits. Installing the model on
     * the table fires the property-change handler. The first column, which holds the tick boxes,
     * is narrowed, and only one row can be selected at a time.
     */
    public void updateWindow()
    {
        listaselected.clear();
        AtributeSelection.setSelected(false);
        AtributeSelection.setEnabled(false);
        continous.setEnabled(false);
        categorical.setEnabled(false);
        classNumber.setEnabled(false);
        // The old model, and the listener attached to it, are replaced. The property-change
        // handler reads this new model through the field.
        model = new DataTableModel(p.datacodeList);         // actualizo la tabla
        model.addTableModelListener(new TableModelListener()
        {

            // Handles a tick change in row e.getLastRow(). The first tick stores the dataset and
            // fills the combo box with its variable names. A second tick is accepted only when
            // DataCompare approves it against the held dataset, and it switches the Y-response off
            // because the two datasets are then compared directly. A third tick is refused and
            // undone. Removing a tick drops that dataset, and when one dataset is left, the
            // Y-response becomes available again.
            public void tableChanged(TableModelEvent e)
            {
                // If no row is ticked, everything is reset, including the combo box items, before
                // the edited row is looked at.
                boolean empty = true;
                for (int i = 0; i < model.getRowCount(); i++)
                {
                    if ((Boolean) model.getValueAt(i, 0))
                    {
                        empty = false;
                    }
                }
                if (empty)
                {
                    listaselected.clear();
                    AtributeSelection.setEnabled(false);
                    AtributeSelection.setSelected(false);
                    Variables_select.setEnabled(false);
                    Variables_select.removeAllItems();
                }

                // Reads the edited row's tick from the model's backing data, using the last row of
                // the event as the edited row.
                if ((Boolean) model.getData()[e.getLastRow()][0])// si la caja aparece seleccionada
                {
                    if (!listaselected.isEmpty() && listaselected.size() < 2)
                    {
                        boolean verificador = true;
                        for (DataSet da : listaselected)
                        {
                            // The loop holds a single dataset at this point, so verificador is
                            // DataCompare's result for that dataset and the new row's dataset.
                            verificador = uclv.imman.core.util.Useful.DataCompare(da,
                                p.datacodeList.get(e.getLastRow()));
                            if (!verificador)
                            {
                                break;
                            }
                        }
                        if (verificador)
                        {
                            // Two datasets are now held. Y-response and its controls are disabled,
                            // because a split applies only to a single dataset.
                            listaselected.add(p.datacodeList.get(e.getLastRow()));
                            AtributeSelection.setEnabled(false);
                            AtributeSelection.setSelected(false);
                            if (continous.isSelected())
                            {
                                classNumber.setEnabled(false);
                            }
                            continous.setEnabled(false);
                            categorical.setEnabled(false);
                            Variables_select.setEnabled(false);
                        }
                        else
                        {
                            // The tick is undone and listaselected is left unchanged.
                            DataSetTable.setValueAt(false, e.getLastRow(), 0);
                            JOptionPane.showMessageDialog(null, "The selected datasets have different variables",
                                                          "ERROR", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    else if (listaselected.size() == 0)
                    {
                        // First dataset: it is stored, and the combo box lists its variables.
                        // Enabling the Y-response is left to DataSetTablePropertyChange, which
                        // does so on a later table property change when exactly one dataset is
                        // held.
                        AtributeSelection.setEnabled(false);

                        if (continous.isSelected())
                        {
                            classNumber.setEnabled(false);
                        }
                        continous.setEnabled(false);
                        categorical.setEnabled(false);
                        listaselected.add(p.datacodeList.get(e.getLastRow()));
                        Variables_select.removeAllItems();
                        // Items are added in list_variables order, so a combo box index is also a
                        // variable position in that list.
                        for (Variable des : p.datacodeList.get(e.getLastRow()).list_variables)
                        {
                            Variables_select.addItem(des.nombre);
                        }

                    }
                    else
                    {
                        // A third dataset is refused, and its tick is undone.
                        DataSetTable.setValueAt(false, e.getLastRow(), 0);
                        JOptionPane
                            .showMessageDialog(null, "To view the importance graph only two datasets may be selected",
                                               "ERROR", JOptionPane.ERROR_MESSAGE);

                    }
                }
                else // se quita de la lista
                {
                    // Removes the unticked row's dataset. A dataset that was never added leaves
                    // the list unchanged.
                    listaselected.remove(p.datacodeList.get(e.getLastRow()));
                    if (listaselected.size() == 0)
                    {
                        AtributeSelection.setEnabled(false);
                        if (continous.isSelected())
                        {
                            classNumber.setEnabled(false);
                        }
                        continous.setEnabled(false);
                        categorical.setEnabled(false);

                    }
                    else if (listaselected.size() == 1)
                    {
                        // Back to a single dataset, so splitting it by a Y-response is allowed
                        // again.
                        AtributeSelection.setEnabled(true);
                    }
                }
            }
        });
        DataSetTable.setModel(model);
        // The first column holds the tick boxes, so it is capped at 40 pixels.
        DataSetTable.getColumnModel().getColumn(0).setMaxWidth(40);
        DataSetTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Locks the inputs when block is true and unlocks them when it is false. View Graph locks the
     * window before the run, and the thread unlocks it. The Best and Threshold text fields follow
     * only while their own radio is selected, so the unselected option's field stays disabled. The
     * Y-response controls are touched only when exactly one dataset is held, and the spinner only
     * when Continuous is chosen.
     */
    public void blockWindow(boolean block)
    {
        jButton1.setEnabled(!block);
        combiConfig.setEnabled(!block);
        ImportanceTresHold.setEnabled(!block);
        if (ImportanceTresHold.isSelected())
        {
            TresHoldImportance.setEnabled(!block);
        }
        if (ImportanceTop.isSelected())
        {
            TopImportance.setEnabled(!block);
        }
        ImportanceTop.setEnabled(!block);
        ImportanceBins.setEnabled(!block);
        if (listaselected.size() == 1)
        {
            AtributeSelection.setEnabled(!block);
            if (AtributeSelection.isSelected())
            {
                Variables_select.setEnabled(!block);
                if (continous.isSelected())
                {
                    classNumber.setEnabled(!block);
                }
                continous.setEnabled(!block);
                categorical.setEnabled(!block);
            }
        }
        // Enabling or disabling the table fires a property change, which runs
        // DataSetTablePropertyChange again.
        DataSetTable.setEnabled(!block);
    }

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
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The ticked datasets, in the order they were ticked, at most two. The first one supplies the
     * combo box's variables, the Y-response split and the limit on the best count.
     */
    LinkedList<DataSet> listaselected = new LinkedList<DataSet>();
    /**
     * The main window, set by setPrincipal. It supplies the dataset list, the progress bar, the
     * stop button and the thread hand-off.
     */
    Principal p;
    /**
     * Placeholder model over the selection list until updateWindow replaces it with one over the
     * main window's datasets.
     */
    DataTableModel model = new DataTableModel(listaselected);
    /**
     * The last window opened by Config. The worker thread reads its values again when building the
     * class subsets.
     */
    CombinationWindow combinationsWindow;
    /**
     * The class names chosen through Config. It is null until Config has produced a list.
     */
    ArrayList<String> list_of_combinations;
}
