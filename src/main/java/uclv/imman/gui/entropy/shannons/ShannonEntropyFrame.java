/*
 * Lets the user check datasets in a table and, when FuntionRanking hands over its choices through
 * setFun, ranks the variables of each checked dataset. For each variable, SOrderVar computes every
 * checked measure at every chosen bin count. These values are fused into one value per variable,
 * either directly or as positions, and the sorted rankings are appended to the main window's
 * report. The work runs in a thread given to Principal.setThread. The bar's maximum is the total
 * number of variables and it advances by one per variable. Row i of the table stands for dataset i
 * of the main window's list, so updateWindow needs setPrincipal first.
 */
package uclv.imman.gui.entropy.shannons;

import java.util.Collections;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.SOrderVar;
import uclv.imman.core.util.Statistic;
import uclv.imman.gui.Principal;
import uclv.imman.gui.data.util.DataTableModel;

/**
 * Internal frame that ranks the variables of the checked datasets with the options chosen in
 * FuntionRanking: every checked measure over every bin, fused by scores or by positions with the
 * chosen criterion. The rankings are appended to the report.
 */
public class ShannonEntropyFrame extends javax.swing.JInternalFrame {

    /**
     * names of the measures of flags 1 to 6 of SOrderVar's parameters
     */
    private static final String[] MEASURES = {"SE", "sSE", "nSE", "rSE", "gSE", "iSE"};

    public ShannonEntropyFrame() {
        initComponents();
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel();
        JScrollPane jScrollPane1 = new JScrollPane();
        DataSetTable = new JTable();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Ensemble Ranking DataSets");
        setFrameIcon(new ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png"))); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Datasets"));
        jScrollPane1.setViewportView(DataSetTable);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Ranks every checked dataset with the choices of fun, in a worker handed to the main window.
     * With no dataset or no measure checked an error is shown and nothing runs.
     */
    public void setFun(final FuntionRanking fun) {
        // Kept because rank reads the bins and the fusion choices from it later, inside the
        // worker.
        this.fun = fun;
        final LinkedList<DataSet> checked = new LinkedList<DataSet>();
        // Row i maps to index i of datacodeList, which holds while the list has not changed since
        // the last updateWindow.
        for (int i = 0; i < model.getRowCount(); i++) {
            if ((Boolean) model.getData()[i][0]) {
                checked.add(p.datacodeList.get(i));
            }
        }
        // flag = ranking type + 1, as SOrderVar documents
        final boolean[] parameters = new boolean[11];
        // Only flags 1 to 6 are set here; 0 and 7 to 10 stay false.
        parameters[1] = fun.getSE1().isSelected();
        parameters[2] = fun.getsSE1().isSelected();
        parameters[3] = fun.getnSE1().isSelected();
        parameters[4] = fun.getrSE1().isSelected();
        parameters[5] = fun.getgSE1().isSelected();
        parameters[6] = fun.getiSE1().isSelected();
        // Each checked measure adds a space and its name, for example SE and gSE give " SE gSE";
        // an empty string means none is checked.
        String measures = "";
        for (int i = 0; i < MEASURES.length; i++) {
            if (parameters[i + 1]) {
                measures += " " + MEASURES[i];
            }
        }
        if (checked.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Select at less one dataset", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (measures.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Select at less one measure", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        final String options = measures;
        // The table is disabled here; setThread then disables the menus.
        blockWindow(true);
        p.getMyProgressBar().setValue(0);
        p.getMyProgressBar().setIndeterminate(false);
        p.getMyProgressBar().setStringPainted(true);
        // One step per variable, for example datasets of 10 and 5 variables give a maximum of 15,
        // matching the increments in rank.
        int max = 0;
        for (DataSet data : checked) {
            max += data.number_variables;
        }
        p.getMyProgressBar().setMaximum(max);
        p.getProgressTitle().setText("calculating the Ensemble Ranking");
        p.setThread(new Thread(new Runnable() {

            @Override
            public void run() {
                // Each dataset's ranking is appended to the main window's report text, in the
                // order of the checked rows.
                for (DataSet data : checked) {
                    p.reporte += rank(data, parameters, options);
                }
                p.report.getReportText().setText(p.reporte);
                p.viewReport();
                p.getMyProgressBar().setValue(0);
                p.getMyProgressBar().setStringPainted(false);
                p.getProgressTitle().setText("");
                // The table is also re-enabled by Principal's watcher when this thread ends.
                blockWindow(false);
            }
        }));
    }

    /**
     * @return the ranking of the dataset's variables, best first, as report text
     */
    private String rank(DataSet data, boolean[] parameters, String measures) {
        LinkedList<Integer> bins = fun.getMultipleBins();
        LinkedList<SOrderVar> list = new LinkedList<SOrderVar>();
        for (int i = 0; i < data.list_variables.size(); i++) {
            // Each SOrderVar fills its results from the variable, bins and flags; the bar moves
            // one step per variable.
            list.add(new SOrderVar(0, data.list_variables.get(i), bins, parameters));
            p.getMyProgressBar().setValue(p.getMyProgressBar().getValue() + 1);
        }
        boolean byScores = fun.getScores().isSelected();
        // If no other option is selected, mean is the fallback.
        JRadioButton criterion = fun.getGeometric().isSelected() ? fun.getGeometric()
                : fun.getProduct().isSelected() ? fun.getProduct()
                : fun.getSum().isSelected() ? fun.getSum() : fun.getMean();
        for (SOrderVar var : list) {
            // With scores, the raw results are fused; with positions, each column's rank among all
            // variables is fused instead.
            double[] fused = byScores ? var.results : positions(var, list, parameters, bins.size());
            var.value = criterion == fun.getGeometric() ? Statistic.Geometric(fused)
                    : criterion == fun.getProduct() ? Statistic.Product(fused)
                    : criterion == fun.getSum() ? Statistic.Sum(fused) : Statistic.mean(fused);
        }
        // With scores the list is sorted in reverse natural order of SOrderVar, and with positions
        // in natural order, so the best comes first either way.
        if (byScores) {
            Collections.sort(list, Collections.reverseOrder());
        } else {
            Collections.sort(list);
        }
        String text = "Ensemble Ranking of " + data.name + "\nFusion: " + (byScores ? fun.getScores().getText() : fun.getRank().getText())
                + "  Criterion: " + criterion.getText() + "  Bins: " + bins + "  Measures:" + measures + "\n";
        for (int i = 0; i < list.size(); i++) {
            // Each line holds the place, the name, the fused value and then every raw result,
            // separated by tabs.
            text += (i + 1) + "\t" + list.get(i).variable.nombre + "\t" + list.get(i).value;
            for (double result : list.get(i).results) {
                text += "\t" + result;
            }
            text += "\n";
        }
        return text;
    }

    /**
     * The position, 1 for the best, of var among all the variables in each column of results. In
     * the columns of rSE and iSE, which fall as information rises, the lowest value is the best.
     */
    private double[] positions(SOrderVar var, LinkedList<SOrderVar> all, boolean[] parameters, int bins) {
        // Results are read as one block per checked flag in flag order, with one column per bin
        // count. For example, SE and rSE with bins [5, 10] give columns 0 and 1 for SE and 2 and 3
        // for rSE.
        double[] positions = new double[var.results.length];
        int column = 0;
        for (int flag = 1; flag <= MEASURES.length; flag++) {
            if (!parameters[flag]) {
                continue;
            }
            boolean lowestFirst = flag == 4 || flag == 6;
            for (int b = 0; b < bins; b++, column++) {
                // The position starts at 1 and rises by one for each variable strictly better.
                // Ties share a place and var itself adds nothing: with 5, 5 and 3, highest first,
                // both 5s get 1 and 3 gets 3.
                positions[column] = 1;
                for (SOrderVar other : all) {
                    double difference = other.results[column] - var.results[column];
                    if (lowestFirst ? difference < 0 : difference > 0) {
                        positions[column]++;
                    }
                }
            }
        }
        return positions;
    }

    /**
     * Rebuilds the dataset table from the main window's datasets, all unchecked.
     */
    public void updateWindow() {
        // A new model leaves every row unchecked, even rows checked before.
        model = new DataTableModel(p.datacodeList);
        DataSetTable.setModel(model);
        // Keeps the check-box column narrow, at most 40 pixels.
        DataSetTable.getColumnModel().getColumn(0).setMaxWidth(40);
    }

    public void blockWindow(boolean block) {
        // Only the table is disabled; the menus are blocked by the main window.
        DataSetTable.setEnabled(!block);
    }

    public void setPrincipal(Principal pr) {
        p = pr;
    }

    private JTable DataSetTable;
    DataTableModel model;
    FuntionRanking fun;
    Principal p;
}
