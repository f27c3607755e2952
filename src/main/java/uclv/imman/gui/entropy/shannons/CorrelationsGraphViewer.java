/*
 * Provides an internal window that plots one chosen entropy-style measure for every variable of
 * one or more datasets as a set of series. The user ticks datasets in a table that is backed by a
 * DataTableModel, picks a measure and a bin count, and may pick a Y-response variable that splits
 * a single dataset into several. The model listener keeps listaselected and datasUsadas in step
 * with the ticks. View Graph checks the inputs and wraps a worker in a Thread handed to the
 * Principal. The worker builds one GraphsData per dataset and passes them to
 * Graphic.multipleCorrelationGraph. setPrincipal must come before updateWindow and View Graph,
 * because both read the Principal.
 */
package uclv.imman.gui.entropy.shannons;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.SOrderVar;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.io.graph.Graphic;
import uclv.imman.core.io.graph.GraphsData;
import uclv.imman.core.util.CreateData;
import uclv.imman.core.util.Useful;
import uclv.imman.gui.Principal;
import uclv.imman.gui.data.util.DataTableModel;

public class CorrelationsGraphViewer extends javax.swing.JInternalFrame
{

    /**
     * Holds the series of the latest run, one GraphsData per dataset in the order of the worker's
     * temp list. View Graph clears it before checking inputs, and the worker fills it.
     */
    LinkedList<GraphsData> list = new LinkedList<>();

    /**
     * Crea una nueva ventana para visualizar el grafico de Correlaciones, con
     * todos los
     * parametros necesarios para realizar la operaciones. Los Entropies
     * permitidos son
     * Entropy(SE), Standardized Shannon's Entropy(sSE), Negentropy (nSE), Brillouin
     * Redundancy Index (rSE), Gini Index (gSE) , Informational Energy Content
     * (iSE), Singular Value Descompostion Entropy (SVDE), Degenerative Shannon
     * Entropy (DGSE), Degenerative Value (DV), Distance based Entropy (EDSE).
     */
    public CorrelationsGraphViewer()
    {
        // The radio buttons exist only after initComponents, so the ButtonGroup can be filled only
        // at this point.
        initComponents();
        pack();
        // Places the frame 525 pixels from the left edge of its desktop, at the top.
        this.setLocation(525, 0);
        // Grouping makes Categorical and Continous mutually exclusive, and Categorical starts
        // selected. Every later check tests one and then the other.
        buttonGroup1.add(continous);
        buttonGroup1.add(categorical);

    }

    private void initComponents()
    {

        buttonGroup1 = new ButtonGroup();
        jButton7 = new JButton();
        jPanel4 = new JPanel();
        CorrelationsBins1 = new JTextField();
        CorrelationsType = new JComboBox<>();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        DataSetTable = new JTable();
        jPanel5 = new JPanel();
        AtributeSelection = new JRadioButton();
        Variables_select = new JComboBox<>();
        categorical = new JRadioButton();
        continous = new JRadioButton();
        classNumber = new JSpinner();
        jLabel1 = new JLabel();

        setClosable(true);
        // Closing only hides the frame, so the instance and its state outlive the close;
        // updateWindow is what resets the controls and the table.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Correlations Graph");
        // The icon is loaded from the classpath by absolute resource path, so the image must ship
        // alongside the classes.
        setFrameIcon(new ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png"))); // NOI18N

        jButton7.setText("View Graph");
        jButton7.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton7ActionPerformed(evt);
            }
        });

        jPanel4.setBorder(
                javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
                        "Bins"));

        // The default bin count is 100. Only measures whose combo index is below 6 read this
        // field.
        CorrelationsBins1.setText("100");

        // The index of each entry is the numeric code used everywhere else: the worker's switch
        // maps it to rankingType, and the threshold 6 in validation,
        // CorrelationsTypeActionPerformed, blockWindow and the worker separates the binned
        // measures from SVDE, DGSE, DV and EDSE. Reordering or inserting entries shifts every one
        // of these.
        CorrelationsType.setModel(new DefaultComboBoxModel<>(new String[] {
                "SE", "sSE", "nSE", "rSE", "gSE", "iSE", "SVDE", "DGSE", "DV",
                "EDSE" }));
        CorrelationsType.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                CorrelationsTypeActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addComponent(CorrelationsBins1, GroupLayout.PREFERRED_SIZE, 51,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(CorrelationsType, GroupLayout.PREFERRED_SIZE,
                                        88, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addGroup(
                                        jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(CorrelationsBins1, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(CorrelationsType, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel1.setBorder(
                javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
                        "Datasets"));

        // An empty placeholder model; updateWindow replaces it with a DataTableModel. Until then
        // the field model is null, which DataSetTablePropertyChange checks for.
        DataSetTable
                .setModel(new DefaultTableModel(new Object[][] {

                }, new String[] {

                }));
        // A JTable fires property changes for any bound property, setModel included, not only for
        // checkbox edits. The handler therefore only acts once model is set.
        DataSetTable.addPropertyChangeListener(new java.beans.PropertyChangeListener()
        {
            public void propertyChange(java.beans.PropertyChangeEvent evt)
            {
                DataSetTablePropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(DataSetTable);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel5.setBorder(
                javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
                        "Attribute Selection"));

        // Stays disabled until the model listener sees exactly one dataset ticked. The listener
        // also clears and disables it whenever a second compatible dataset is added.
        AtributeSelection.setText("Y-response");
        AtributeSelection.setEnabled(false);
        AtributeSelection.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AtributeSelectionActionPerformed(evt);
            }
        });

        // The combo is filled from the first dataset's list_variables in order, so its selected
        // index is also the variable index passed to Useful and CreateData.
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

        continous.setText("Continous");
        continous.setEnabled(false);
        continous.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                continousActionPerformed(evt);
            }
        });

        // The spinner starts at 2 with a minimum of 2, no maximum and a step of 1. Its values are
        // Integers, which is why the (int) casts on getValue work.
        classNumber.setModel(new SpinnerNumberModel(2, 2, null, 1));
        classNumber.setEnabled(false);

        jLabel1.setText("classes");
        jLabel1.setEnabled(false);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(AtributeSelection).addComponent(categorical))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        jPanel5Layout
                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(Variables_select, GroupLayout.PREFERRED_SIZE, 120,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addGroup(jPanel5Layout.createSequentialGroup()
                                                        .addComponent(continous)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(classNumber, GroupLayout.PREFERRED_SIZE,
                                                                41, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jLabel1)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(AtributeSelection)
                                        .addComponent(Variables_select, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(categorical)
                                        .addComponent(continous)
                                        .addComponent(classNumber, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup().addContainerGap()
                                .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .addComponent(jPanel5, GroupLayout.Alignment.TRAILING,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(GroupLayout.Alignment.TRAILING,
                                                        layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addComponent(jButton7)))
                                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup().addContainerGap()
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton7)
                                .addContainerGap(15, Short.MAX_VALUE)));

        pack();
    }

    /**
     * Runs a chain of checks in which each later check only runs while flag is still true, so the
     * first failure decides the message. For example, bins text "abc" makes parseInt throw, which
     * leaves the preset message "Check the bin value". Text "0" passes parsing but fails the bins
     * <= 0 test, which replaces that message. Only when every check passes is the worker built.
     */
    private void jButton7ActionPerformed(ActionEvent evt)
    {
        // Emptied here so a run never appends to the series of an earlier one.
        list.clear();
        String error = "";

        boolean flag = true;
        // With no dataset ticked, all later checks are skipped and this message is the one shown.
        if (listaselected.isEmpty())
        {
            flag = false;
            error = "Select at less one dataset";
        }

        // SVDE (index 6) takes its value from the dataset's singular value decomposition, and
        // DGSE, DV and EDSE (7 to 9) use no bins either, so the bin field, which is disabled for
        // them, is neither read nor checked for them.
        if (flag && CorrelationsType.getSelectedIndex() < 6)
            try
            {
                error = "Check the bin value";
                int bins = Integer.parseInt(CorrelationsBins1.getText());

                if (bins <= 0)
                {
                    error = "the bin value can not be less than 0";
                    flag = false;
                }

            } catch (NumberFormatException ex)
            {
                flag = false;
            }

        // A lone dataset is only accepted together with a Y-response, which the worker uses to
        // turn it into several datasets. Two or more ticked datasets go through without one.
        if (flag && listaselected.size() == 1 && !AtributeSelection.isSelected())
        {
            flag = false;
            error = "select the class variable";
        }
        // Probes the chosen variable with the same index the worker will use and discards the
        // result. Only whether Useful throws matters: any exception marks the choice invalid for
        // the selected mode.
        if (AtributeSelection.isSelected() && flag)
        {

            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (categorical.isSelected())
                try
                {
                    // Only the first ticked dataset is probed, which is the one the worker splits.
                    u.valuesOfClass(listaselected.getFirst(), position);
                } catch (Exception ex)
                {
                    error = "the variable selected is not a class variable";
                    flag = false;
                }
            else if (continous.isSelected())
                try
                {
                    // Never below 2, because of the spinner model's minimum.
                    int numberOfClass = (int) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(
                            listaselected.getFirst().list_variables.get(position),
                            numberOfClass);
                    // The distributions are not kept; reaching this line without an exception is
                    // the whole check.
                    listOfDistributions.clear();
                } catch (Exception exz)
                {
                    error = "Exist differents class without variables with this number of class.\n"
                            + "Please reduce the number of class in continuos options";
                    flag = false;
                }

        }
        if (flag)
        {
            // Locks this window's inputs before the worker exists, so the dataset ticks, measure
            // and bins it reads cannot change mid-run.
            blockWindow(true);
            p.getMyProgressBar().setValue(0);
            // An indeterminate bar covers the split step, whose length is unknown until temp is
            // built.
            p.getMyProgressBar().setIndeterminate(true);
            p.getProgressTitle().setText("preparing...");
            p.getMyProgressBar().setStringPainted(false);

            // Everything below runs off the event thread. It reads the controls that blockWindow
            // left locked, and it also reads the Y-response controls and the spinner.
            Thread thread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    DataSet temporales = null;
                    LinkedList<DataSet> temp = new LinkedList<>();
                    // temp starts as a copy, so replacing or walking temp never alters
                    // listaselected.
                    temp.addAll(listaselected);
                    // A split happens only for a single ticked dataset. temp is then replaced by
                    // the datasets CreateData builds from that dataset and the chosen variable
                    // index, categorical or discretised into the spinner's class count.
                    if (AtributeSelection.isSelected() && listaselected.size() == 1)
                    {
                        if (categorical.isSelected())
                            temp = CreateData.crearConjunto(listaselected.getFirst(),
                                    Variables_select.getSelectedIndex());
                        else
                            try
                            {
                                // If this throws, the empty catch leaves temp as the copy holding
                                // the one ticked dataset.
                                temp = CreateData.createDataSetsFromContinuosClass(
                                        listaselected.getFirst(),
                                        Variables_select.getSelectedIndex(),
                                        (int) classNumber.getValue());
                            } catch (Exception ex)
                            {
                            }
                    }
                    // Determinar Entropies
                    p.getProgressTitle().setText("Correlation Graph");
                    p.getMyProgressBar().setValue(0);
                    p.getMyProgressBar().setStringPainted(true);
                    p.getMyProgressBar().setMinimum(0);
                    // The bar maximum counts one step per variable, one per dataset and one for
                    // the final graph. For example, datasets with 5 and 7 variables give 12 + 2 +
                    // 1 = 15.
                    int max = 0;
                    for (DataSet dataSet : temp)
                        max += dataSet.number_variables;

                    p.getMyProgressBar().setMaximum(max + temp.size() + 1);
                    int tamanno = 0;
                    Graphic grap = new Graphic();
                    // Declared final, so every branch, default included, must assign it exactly
                    // once. For indexes 0 to 9 it equals the combo index.
                    final int rankingType;
                    // These defaults are the SE labels, which is why case 0 only sets rankingType
                    // and why the default branch also ends up labelled as SE.
                    String frameTitle = "Shannon's Entropy";
                    String graphtype = "SE";
                    switch (CorrelationsType.getSelectedIndex())
                    {
                    case 0:
                        rankingType = 0;
                        break;
                    case 1:
                        rankingType = 1;
                        frameTitle = "Standardized Shannon's Entropy";
                        graphtype = "sSE";
                        break;
                    case 2:
                        rankingType = 2;
                        frameTitle = "Negentropy";
                        graphtype = "nSE";
                        break;
                    case 3:
                        rankingType = 3;
                        frameTitle = "Brillouin Redundancy Index";
                        graphtype = "rSE";
                        break;
                    case 4:
                        rankingType = 4;
                        frameTitle = "Gini Index";
                        graphtype = "gSE";
                        break;
                    case 5:
                        rankingType = 5;
                        frameTitle = "Informational Energy Content";
                        graphtype = "iSE";
                        break;
                    case 6:
                        rankingType = 6;
                        frameTitle = "Singular Value Descompostion Entropy";
                        graphtype = "SVDE";
                        break;
                    case 7:
                        rankingType = 7;
                        frameTitle = "Degenerative Shannon Entropy";
                        graphtype = "DGSE";
                        break;
                    case 8:
                        rankingType = 8;
                        frameTitle = "Degenrative Value";
                        graphtype = "DV";
                        break;
                    case 9:
                        rankingType = 9;
                        frameTitle = "Distance based Entropy";
                        graphtype = "EDSE";
                        break;
                    default:
                        rankingType = 0;
                    }
                    // Bins stays 0 for SVDE, DGSE, DV and EDSE. For other types the text is parsed
                    // again here; it was already validated, and blockWindow keeps the field
                    // disabled until the run ends.
                    int bins = 0;
                    // Only measures 0 to 5 parse the field; the others keep bins at 0 and pass
                    // that to SOrderVar.
                    if (rankingType < 6)
                        bins = Integer.parseInt(CorrelationsBins1.getText());
                    for (DataSet data : temp)
                    {
                        // One SOrderVar per variable, kept in the dataset's own variable order, so
                        // point i of each series belongs to variable i.
                        LinkedList<SOrderVar> orderList = new LinkedList<>();
                        for (int i = 0; i < data.list_variables.size(); i++)
                        {
                            SOrderVar var = new SOrderVar(bins, data.list_variables.get(i),
                                    rankingType);
                            // For SVDE the value from SOrderVar is overwritten by the
                            // dataset-level result for this variable's position; other measures
                            // keep the value SOrderVar set.
                            if (rankingType == 6)
                                var.value = data
                                        .SingularValueDoubleDescompositionEntropy(var.variable.getPos());
                            orderList.add(var);
                            p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                        }

                        // Copies the values into a plain array, whose length is the dataset's
                        // variable count.
                        double[] values = new double[orderList.size()];
                        for (int i = 0; i < orderList.size(); i++)
                            values[i] = orderList.get(i).value;

                        p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
                        // Labels each series with the dataset name; the second argument is always
                        // empty here.
                        list.add(new GraphsData(data.name, "", values));
                        tamanno++;
                        p.getMyProgressBar().setValue(tamanno);
                    }
                    // Controls are released before the graph is built and shown, so the graph is
                    // built from a copy that the next View Graph, which clears list, leaves alone.
                    LinkedList<GraphsData> shown = new LinkedList<>(list);
                    // Called on the worker thread. Because rankingType is read from the combo, the
                    // bin field stays disabled when the measure is 6 or higher.
                    blockWindow(false);
                    grap.multipleCorrelationGraph(shown, frameTitle, graphtype);
                    tamanno++;
                    p.getMyProgressBar().setValue(tamanno);
                    // Resets the Principal's shared progress widgets, which this class does not
                    // own, so later tasks start from a clean bar and title.
                    p.getMyProgressBar().setValue(0);
                    p.getMyProgressBar().setIndeterminate(false);
                    p.getProgressTitle().setText("");
                    p.hideStopButton();
                    // This is the Principal's own blockWindow, separate from this frame's, which
                    // was released before the graph was built.
                    p.blockWindow(false);
                }
            });

            // The Runnable is wrapped in a Thread and handed to the Principal. This class never
            // calls start on it.
            p.setThread(thread);
        } else
            JOptionPane.showMessageDialog(this, error, "Error",
                    JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Index 6 and above are SVDE, DGSE, DV and EDSE, which do not use bins. Disabling the field
     * here matches both the validation and the worker, which skip reading it for those measures.
     */
    private void CorrelationsTypeActionPerformed(ActionEvent evt)
    {

        if (CorrelationsType.getSelectedIndex() >= 6)
        {
            CorrelationsBins1.setEnabled(false);
        } else
        {
            CorrelationsBins1.setEnabled(true);
        }

    }

    /**
     * Clears listaselected once no row is ticked. The column 0 cast expects Boolean cells.
     * datasUsadas and the attribute controls are left to the model listener added in updateWindow.
     */
    private void DataSetTablePropertyChange(PropertyChangeEvent evt)
    {
        if (model != null)
        {
            boolean mark = true;
            for (int i = 0; i < model.getRowCount(); i++)
            {
                if ((boolean) model.getValueAt(i, 0))
                    mark = false;
            }
            if (mark)
                listaselected.clear();
        }
    }

    /**
     * Only toggles which controls are enabled; a previously chosen variable and mode are kept. The
     * spinner is enabled only if Continous is the current mode.
     */
    private void AtributeSelectionActionPerformed(ActionEvent evt)
    {
        if (AtributeSelection.isSelected())
        {
            Variables_select.setEnabled(true);
            categorical.setEnabled(true);
            continous.setEnabled(true);
            if (continous.isSelected())
                classNumber.setEnabled(true);
        } else
        {
            Variables_select.setEnabled(false);
            categorical.setEnabled(false);
            continous.setEnabled(false);
            classNumber.setEnabled(false);
        }
    }

    /**
     * Gives immediate feedback on a newly chosen variable and changes no state. The guard keeps it
     * silent while the Y-response option is off or nothing is ticked, including while the combo is
     * being refilled.
     */
    private void Variables_selectActionPerformed(ActionEvent evt)
    {
        if (AtributeSelection.isSelected() && !listaselected.isEmpty())
        {
            // This index is also the variable position in the first dataset, because the combo is
            // filled from its list_variables in order.
            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            if (categorical.isSelected())
                try
                {
                    ArrayList<String> list = u
                            .valuesOfClass(listaselected.getFirst(), position);
                    list.clear();
                } catch (Exception ex)
                {
                    JOptionPane.showMessageDialog(this,
                            "Selected Variable is not categorical.\n If you wish to"
                                    + " proceed with the selected variable use the "
                                    + "\"Continuous variable\" option");
                }
            else if (continous.isSelected())
            {
                // This first probe is only informational: success means the variable could also be
                // used as categorical, and failure is ignored.
                try
                {
                    ArrayList<String> list = u
                            .valuesOfClass(listaselected.getFirst(), position);
                    list.clear();
                    JOptionPane.showMessageDialog(this,
                            "Selected Y-response possesses categorical variable"
                                    + " structure as well.");
                } catch (Exception ex)
                {
                }
                // Discretising into the chosen class count is the same check View Graph repeats.
                // An exception here means some class would receive no instances.
                try
                {
                    int numberOfClass = (int) classNumber.getValue();
                    ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(
                            listaselected.getFirst().list_variables.get(position),
                            numberOfClass);
                    listOfDistributions.clear();
                } catch (Exception exz)
                {
                    JOptionPane.showMessageDialog(this,
                            "There classes without assigned instances.\n"
                                    + "Please reduce the number of classes in the"
                                    + " continuos variable option");
                }
            }
        }
    }

    /**
     * Switching to Categorical disables the class count and at once probes the current variable on
     * the first ticked dataset. Any exception brings up the warning, but the Categorical choice
     * stays selected.
     */
    private void categoricalActionPerformed(ActionEvent evt)
    {
        classNumber.setEnabled(false);
        jLabel1.setEnabled(false);
        try
        {
            int position = Variables_select.getSelectedIndex();
            Useful u = new Useful();
            ArrayList<String> list = u.valuesOfClass(listaselected.getFirst(), position);
            list.clear();
        } catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this,
                    "Selected Variable is not categorical.\n If you wish to"
                            + " proceed with the selected variable use the "
                            + "\"Continuous variable\" option");
        }

    }

    private void continousActionPerformed(ActionEvent evt)
    {
        // The label is enabled together with the spinner so the class count reads as active.
        classNumber.setEnabled(true);
        jLabel1.setEnabled(true);
    }

    /**
     * Resets the frame for the Principal's current dataset list. datasUsadas gets one flag per
     * row, indexed like p.datacodeList and the table rows. The controls return to their disabled
     * state and a fresh model is installed. Because of that indexing, this must run again whenever
     * datacodeList changes size, and only after setPrincipal.
     */
    public void updateWindow()
    {
        this.AtributeSelection.setSelected(false);
        this.AtributeSelection.setEnabled(false);
        this.Variables_select.setEnabled(false);
        this.continous.setEnabled(false);
        this.categorical.setEnabled(false);
        this.classNumber.setEnabled(false);
        this.datasUsadas = new boolean[p.datacodeList.size()];
        Arrays.fill(this.datasUsadas, false);

        listaselected.clear();
        model = new DataTableModel(p.datacodeList);
        // Runs on every model change, reading the changed row from e.getLastRow(). For example,
        // ticking A with nothing selected adds A, fills the combo with A's variables and enables
        // Y-response. Ticking a compatible B then adds B and clears and disables Y-response.
        // Unticking B removes it, and with one dataset left Y-response is enabled again and the
        // combo refilled from A.
        model.addTableModelListener(new TableModelListener()
        {

            @Override
            public void tableChanged(TableModelEvent e)
            {
                // eliminamos el caso en que no se escoja ni un conjunto de datos
                boolean empty = true;
                for (int i = 0; i < model.getRowCount(); i++)
                {
                    if ((boolean) model.getValueAt(i, 0))
                        empty = false;
                }
                // With no row ticked, everything that depends on a selection is cleared and
                // disabled before the per-row checks run.
                if (empty)
                {
                    listaselected.clear();
                    AtributeSelection.setEnabled(false);
                    Variables_select.removeAllItems();
                    Variables_select.setEnabled(false);
                    if (continous.isSelected())
                        classNumber.setEnabled(false);
                    categorical.setEnabled(false);
                    continous.setEnabled(false);
                }
                // ponerlo adicionar
                if ((boolean) model.getData()[e.getLastRow()][0]
                        && datasUsadas[e.getLastRow()] == false)
                    if (listaselected.isEmpty() != true)
                    {
                        // The candidate must pass Useful.DataCompare against every already
                        // selected dataset; the loop stops at the first mismatch and leaves
                        // comparador false.
                        boolean comparador = true;
                        for (DataSet Data : listaselected)
                        {

                            comparador = Useful.DataCompare(Data,
                                    p.datacodeList.get(e.getLastRow()));
                            if (comparador == false)
                                break;
                        }
                        if (comparador)
                        {
                            if (datasUsadas[e.getLastRow()] == false)
                            {
                                listaselected.add(p.datacodeList.get(e.getLastRow()));
                                datasUsadas[e.getLastRow()] = true;

                                // With two or more datasets the Y-response split no longer
                                // applies, so it is deselected and disabled and the combo is
                                // emptied.
                                AtributeSelection.setSelected(false);
                                AtributeSelection.setEnabled(false);
                                Variables_select.removeAllItems();
                                categorical.setEnabled(false);
                                if (continous.isSelected())
                                    classNumber.setEnabled(false);
                                continous.setEnabled(false);
                            }
                        } else
                        {
                            // The tick is taken back in the model itself. If that fires this
                            // listener again, the row is both unticked and unused, so neither the
                            // add branch nor the remove branch acts.
                            datasUsadas[e.getLastRow()] = false;
                            model.setValueAt(false, e.getLastRow(), 0);
                            JOptionPane.showMessageDialog(null,
                                    "The selected datasets have differents variables",
                                    "ERROR", JOptionPane.ERROR_MESSAGE);
                        }
                    } else
                    {
                        // The first dataset is accepted without comparison, and its variable names
                        // fill the combo in list_variables order.
                        datasUsadas[e.getLastRow()] = true;
                        listaselected.add(p.datacodeList.get(e.getLastRow()));
                        AtributeSelection.setEnabled(true);
                        Variables_select.removeAllItems();
                        for (Variable des : p.datacodeList
                                .get(e.getLastRow()).list_variables)
                            Variables_select.addItem(des.nombre);
                    }
                // The remove branch only acts on a row that was added and is now unticked, so it
                // never runs in the same event as the add branch.
                if (datasUsadas[e.getLastRow()]
                        && !(boolean) model.getValueAt(e.getLastRow(), 0))
                {
                    listaselected.remove(p.datacodeList.get(e.getLastRow()));
                    datasUsadas[e.getLastRow()] = false;
                    // Dropping back to one dataset makes the Y-response split possible again, so
                    // the combo is refilled from the remaining dataset.
                    if (listaselected.size() == 1)
                    {
                        AtributeSelection.setEnabled(true);
                        Variables_select.removeAllItems();
                        for (Variable des : listaselected.get(0).list_variables)
                            Variables_select.addItem(des.nombre);
                    }
                }
            }
        });
        DataSetTable.setModel(model);
        // Caps the first column at 40 pixels.
        DataSetTable.getColumnModel().getColumn(0).setMaxWidth(40);
        // Row selection is single, but any number of checkboxes can still be ticked.
        DataSetTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Enables or disables the inputs the worker thread reads. The bin field is not touched for
     * SVDE, DGSE, DV and EDSE, so it stays disabled for those types.
     */
    public void blockWindow(boolean block)
    {
        this.jButton7.setEnabled(!block);
        if (CorrelationsType.getSelectedIndex() < 6)
            this.CorrelationsBins1.setEnabled(!block);
        this.CorrelationsType.setEnabled(!block);
        // Disabling the table stops new ticks, so listaselected does not change while the worker
        // reads it.
        this.DataSetTable.setEnabled(!block);
    }

    public void setPrincipal(Principal pr)
    {
        // Must run before updateWindow and before any View Graph click, since both read
        // datacodeList and the progress widgets through p.
        p = pr;
    }

    // Variables
    public LinkedList<DataSet> listaselected = new LinkedList<>();
    private JRadioButton AtributeSelection;
    private JTextField CorrelationsBins1;
    private JComboBox CorrelationsType;
    private JTable DataSetTable;
    private JComboBox Variables_select;
    private ButtonGroup buttonGroup1;
    private JRadioButton categorical;
    private JSpinner classNumber;
    private JRadioButton continous;
    private JButton jButton7;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    /**
     * Null until updateWindow runs; DataSetTablePropertyChange checks for that.
     */
    DataTableModel model;
    /**
     * One flag per row of p.datacodeList, true while that row's dataset is in listaselected. The
     * model listener keeps the two in step.
     */
    boolean[] datasUsadas;
    /**
     * Supplies the dataset list, the progress bar and title, the stop button and the thread slot
     * used by a run.
     */
    Principal p;
}
