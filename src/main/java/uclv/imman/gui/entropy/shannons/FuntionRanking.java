/*
 * Collects the options for an ensemble ranking run in a closable internal frame: a bins text
 * field, six entropy-measure check boxes, four criterion radio buttons and a Scores/Position
 * fusion choice. The constructor builds the controls, then groups Scores with Rank and the four
 * criteria so that one choice in each set is selected at a time. Action handlers keep the measure
 * boxes in step with the fusion choice, because rSE1 and iSE1 are enabled only under Position.
 * Pressing OK parses the bins into multipleBins, passes this frame through setFun to the
 * ShannonEntropyFrame given by setRankingFrame, and then hides the frame. The caller reads the
 * user's choices back through the getters.
 */
package uclv.imman.gui.entropy.shannons;

import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import uclv.imman.core.util.Useful;

public class FuntionRanking extends javax.swing.JInternalFrame {

    /**
     * Receives this frame through setFun when OK is pressed. It stays null until setRankingFrame
     * is called.
     */
    ShannonEntropyFrame ranking;
    private JRadioButton Geometric;
    private JRadioButton Mean;
    private JTextField MultipleBins1;
    private JRadioButton Product;
    private JCheckBox Rank;
    private JCheckBox SE1;
    private JCheckBox Scores;
    private JCheckBox SelectAll1;
    private JRadioButton Sum;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JCheckBox gSE1;
    private JCheckBox iSE1;
    private JButton jButton12;
    private JLabel jLabel17;
    private JPanel jPanel14;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JCheckBox nSE1;
    private JCheckBox rSE1;
    private JCheckBox sSE1;
    /**
     * Bins parsed from the text field at the last OK press. It is null before the first press and
     * an empty list after a press whose text failed to parse.
     */
    private LinkedList<Integer> multipleBins;


    /** Creates new form FuntionRanking */
    public FuntionRanking() {
        // The two button groups are created inside initComponents, so the grouping below has to
        // follow this call or it would dereference null fields.
        initComponents();
        // Scores and Rank share one ButtonGroup, so these two check boxes act like radio buttons.
        // Selecting one clears the other, and a second click on the selected box leaves it
        // selected.
        buttonGroup1.add(Scores);
        buttonGroup1.add(Rank);
        // Mean, Product, Sum and Geometric form the single-choice Criterion set, and Mean starts
        // selected.
        buttonGroup2.add(Mean);
        buttonGroup2.add(Product);
        buttonGroup2.add(Sum);
        buttonGroup2.add(Geometric);
        // Packing again after the grouping sizes the frame to its laid-out preferred size. The
        // location puts its top-left corner at x 525, y 0 within the enclosing desktop.
        pack();
        setLocation(525, 0);
    }

    /** Creates the form's components and lays them out. */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel14 = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        MultipleBins1 = new javax.swing.JTextField();
        SelectAll1 = new javax.swing.JCheckBox();
        SE1 = new javax.swing.JCheckBox();
        sSE1 = new javax.swing.JCheckBox();
        nSE1 = new javax.swing.JCheckBox();
        rSE1 = new javax.swing.JCheckBox();
        gSE1 = new javax.swing.JCheckBox();
        iSE1 = new javax.swing.JCheckBox();
        jPanel17 = new javax.swing.JPanel();
        Mean = new javax.swing.JRadioButton();
        Geometric = new javax.swing.JRadioButton();
        Product = new javax.swing.JRadioButton();
        Sum = new javax.swing.JRadioButton();
        jPanel18 = new javax.swing.JPanel();
        Scores = new javax.swing.JCheckBox();
        Rank = new javax.swing.JCheckBox();
        jButton12 = new javax.swing.JButton();

        setClosable(true);
        // Closing only hides the frame, so the same instance and the user's last choices remain to
        // be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Ensemble  Ranking");
        // The icon is loaded from the classpath, so the image has to be packaged at this resource
        // path.
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png"))); // NOI18N

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Ranking Options"));

        jLabel17.setText("Discretization ( Bins )");

        // The bins text defaults to 100 and is parsed only when OK is pressed or getBins is
        // called. Pressing Enter here runs an empty handler and applies nothing.
        MultipleBins1.setText("100");
        MultipleBins1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MultipleBins1ActionPerformed(evt);
            }
        });

        SelectAll1.setText("Selected All");
        SelectAll1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SelectAll1ActionPerformed(evt);
            }
        });

        // SE is the only measure checked when the form opens.
        SE1.setSelected(true);
        SE1.setText("Shannon's Entropy ( SE )");
        SE1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SE1ActionPerformed(evt);
            }
        });

        sSE1.setText("Standardized Shannon's Entropy (sSE)");
        sSE1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sSE1ActionPerformed(evt);
            }
        });

        nSE1.setText("Negentropy (nSE)");
        nSE1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nSE1ActionPerformed(evt);
            }
        });

        rSE1.setText(" Brillouin Redundancy Index (rSE)");
        // rSE starts disabled to match the initial Scores fusion mode. Only a switch to Position
        // enables it.
        rSE1.setEnabled(false);
        rSE1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rSE1ActionPerformed(evt);
            }
        });

        gSE1.setText("Gini index (gSE)");
        gSE1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gSE1ActionPerformed(evt);
            }
        });

        iSE1.setText("Informational Energy Content  (iSE)");
        // iSE follows the same rule as rSE: it is disabled while Scores is the fusion mode.
        iSE1.setEnabled(false);
        iSE1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iSE1ActionPerformed(evt);
            }
        });

        // The options panel places the bins row and Select All at the container gap, then indents
        // the six measures by 19 pixels. Each measure row is fixed at 20 pixels high and Select
        // All at 16.
        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addGroup(jPanel14Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel14Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel14Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(SelectAll1)
                            .addGroup(jPanel14Layout.createSequentialGroup()
                                .addComponent(jLabel17)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(MultipleBins1))))
                    .addGroup(jPanel14Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addGroup(jPanel14Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(sSE1)
                            .addComponent(nSE1)
                            .addComponent(rSE1)
                            .addComponent(gSE1)
                            .addComponent(iSE1)
                            .addComponent(SE1))))
                .addGap(32, 32, 32))
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addGroup(jPanel14Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel17)
                    .addComponent(MultipleBins1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(SelectAll1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(SE1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sSE1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nSE1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(rSE1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(gSE1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(iSE1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The Criterion panel arranges its four radio buttons two by two: Product above Geometric
        // on the left, and Mean above Sum on the right.
        jPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Criterion"));

        Mean.setSelected(true);
        Mean.setText("Average");
        Mean.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MeanActionPerformed(evt);
            }
        });

        Geometric.setText("Geom. Mean");
        Geometric.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GeometricActionPerformed(evt);
            }
        });

        Product.setText("Product");
        Product.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ProductActionPerformed(evt);
            }
        });

        Sum.setText("Sum");
        Sum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SumActionPerformed(evt);
            }
        });

        GroupLayout jPanel17Layout = new GroupLayout(jPanel17);
        jPanel17.setLayout(jPanel17Layout);
        jPanel17Layout.setHorizontalGroup(
            jPanel17Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel17Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel17Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(Product, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Geometric))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel17Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(Mean, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Sum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel17Layout.setVerticalGroup(
            jPanel17Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel17Layout.createSequentialGroup()
                .addGroup(jPanel17Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Mean)
                    .addComponent(Product))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel17Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Sum)
                    .addComponent(Geometric))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The Fusion panel holds Scores above Position, right-aligned, with a stretchable gap
        // between them so that the two spread over the panel's height.
        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Fusion"));

        Scores.setSelected(true);
        Scores.setText("Scores");
        Scores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ScoresActionPerformed(evt);
            }
        });

        Rank.setText("Position");
        Rank.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RankActionPerformed(evt);
            }
        });

        GroupLayout jPanel18Layout = new GroupLayout(jPanel18);
        jPanel18.setLayout(jPanel18Layout);
        jPanel18Layout.setHorizontalGroup(
            jPanel18Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel18Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel18Layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(jPanel18Layout.createSequentialGroup()
                        .addComponent(Scores)
                        .addContainerGap())
                    .addComponent(Rank, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
        );
        jPanel18Layout.setVerticalGroup(
            jPanel18Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel18Layout.createSequentialGroup()
                .addComponent(Scores)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(Rank)
                .addContainerGap())
        );

        jButton12.setText("OK");
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        // The content pane puts the options panel on top and the Criterion and Fusion panels side
        // by side below it. Their parallel group is not resizable, so both stretch to the taller
        // panel's preferred height. The OK button sits right-aligned at 69 pixels wide.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanel18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButton12, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jPanel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addComponent(jButton12)
                .addContainerGap(52, Short.MAX_VALUE))
        );

        pack();
    }

    private void MultipleBins1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Checking Select All ticks SE, sSE, nSE and gSE in both fusion modes. rSE and iSE follow the
     * mode: they are ticked under Position and cleared under Scores, which keeps them in line with
     * their disabled state there. For example, with Scores selected the result is four ticked
     * boxes, not six.
     */
    private void SelectAll1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (getSelectAll1().isSelected()) {
            getSE1().setSelected(true);
            getsSE1().setSelected(true);
            getnSE1().setSelected(true);
            getgSE1().setSelected(true);
            if (Rank.isSelected()) {
                getrSE1().setSelected(true);
                getiSE1().setSelected(true);
            }
            if (Scores.isSelected()) {
                getrSE1().setSelected(false);
                getiSE1().setSelected(false);
            }



        } else {
            // Unchecking Select All clears every measure box. rSE is cleared through whichever
            // fusion branch below matches the current selection.
            getSE1().setSelected(false);
            getsSE1().setSelected(false);
            getnSE1().setSelected(false);
            getiSE1().setSelected(false);
            getgSE1().setSelected(false);
            if (Rank.isSelected()) {

                getrSE1().setSelected(false);
            }
            if (Scores.isSelected()) {

                getrSE1().setSelected(false);
            }
        }
    }

    private void SE1ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void sSE1ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void nSE1ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void rSE1ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void gSE1ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void iSE1ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Each criterion handler clears the other three radio buttons. The shared buttonGroup2 already
     * deselects them on a selection, so these calls keep the same one-of-four state.
     */
    private void GeometricActionPerformed(java.awt.event.ActionEvent evt) {
        getMean().setSelected(false);
        getProduct().setSelected(false);
        getSum().setSelected(false);

    }

    private void ProductActionPerformed(java.awt.event.ActionEvent evt) {
        getMean().setSelected(false);
        getGeometric().setSelected(false);
        getSum().setSelected(false);


    }

    private void SumActionPerformed(java.awt.event.ActionEvent evt) {
        getMean().setSelected(false);
        getGeometric().setSelected(false);
        getProduct().setSelected(false);
    }

    /**
     * Selecting Scores clears Rank, then clears and disables both rSE and iSE, so a score fusion
     * never carries those two measures. The else branch restores Position mode and re-enables both
     * boxes without ticking them.
     */
    private void ScoresActionPerformed(java.awt.event.ActionEvent evt) {
        if (getScores().isSelected()) {
            getRank().setSelected(false);
            rSE1.setEnabled(false);
            rSE1.setSelected(false);
            iSE1.setSelected(false);
            iSE1.setEnabled(false);
        } else {
            getRank().setSelected(true);
            rSE1.setEnabled(true);
            iSE1.setEnabled(true);
        }
    }

    /**
     * Selecting Position clears Scores and enables rSE and iSE. It ticks both only when Select All
     * is on, so the Select All box keeps matching the full six-measure set.
     */
    private void RankActionPerformed(java.awt.event.ActionEvent evt) {
        if (getRank().isSelected()) {
            getScores().setSelected(false);
            rSE1.setEnabled(true);
            iSE1.setEnabled(true);
            if(SelectAll1.isSelected()){
                rSE1.setSelected(true);
                iSE1.setSelected(true);
            }
        } else {
            // Leaving Position returns to Scores mode and disables both boxes. With Select All on,
            // it also unticks rSE.
            getScores().setSelected(true);
            rSE1.setEnabled(false);
            iSE1.setEnabled(false);
            if(SelectAll1.isSelected()){
                rSE1.setSelected(false);
                iSE1.setEnabled(false);
            }
        }


    }

    /**
     * The bins are parsed before setFun is called, so the ShannonEntropyFrame sees the new list
     * when it reads this frame. The frame hides only after that call returns.
     */
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The new empty list is assigned first. A failed parse on the next line therefore
            // leaves multipleBins empty rather than holding the bins from the previous press.
            multipleBins = new LinkedList<Integer>();
            multipleBins = Useful.listOfBins(getMultipleBins1().getText());
            ranking.setFun(this);
            setVisible(false);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Check bins value(s)", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same rule as the other criterion handlers: Mean clears Geometric, Product and Sum.
     */
    private void MeanActionPerformed(java.awt.event.ActionEvent evt) {
        getGeometric().setSelected(false);
        getProduct().setSelected(false);
        getSum().setSelected(false);
    }

    /**
     * This must be called before OK is pressed, because the OK handler calls setFun on the stored
     * frame with no null check.
     */
    public void setRankingFrame(ShannonEntropyFrame frame) {
        ranking = frame;
    }

    /**
     * The getters return the live components themselves. Callers read the user's current
     * selections directly, and any state they set shows at once in the form.
     */
    public JRadioButton getGeometric() {
        return Geometric;
    }

    public JRadioButton getMean() {
        return Mean;
    }

    public JTextField getMultipleBins1() {
        return MultipleBins1;
    }

    public JRadioButton getProduct() {
        return Product;
    }

    public JCheckBox getRank() {
        return Rank;
    }

    public JCheckBox getSE1() {
        return SE1;
    }

    public JCheckBox getScores() {
        return Scores;
    }

    public JCheckBox getSelectAll1() {
        return SelectAll1;
    }

    public JRadioButton getSum() {
        return Sum;
    }

    public JCheckBox getgSE1() {
        return gSE1;
    }

    public JCheckBox getiSE1() {
        return iSE1;
    }

    public JButton getjButton12() {
        return jButton12;
    }

    public JLabel getjLabel17() {
        return jLabel17;
    }

    public JPanel getjPanel14() {
        return jPanel14;
    }

    public JPanel getjPanel17() {
        return jPanel17;
    }

    public JPanel getjPanel18() {
        return jPanel18;
    }

    public JCheckBox getnSE1() {
        return nSE1;
    }

    public JCheckBox getrSE1() {
        return rSE1;
    }

    public JCheckBox getsSE1() {
        return sSE1;
    }

    /**
     * Returns the list cached at the last OK press, not the current text. It is null until OK is
     * first pressed.
     */
    public LinkedList<Integer> getMultipleBins() {
        return multipleBins;
    }

    /**
     * Parses the current field text on every call, so it reflects edits made since the last OK. A
     * malformed value reaches the caller as a NumberFormatException instead of the error dialog.
     */
    public LinkedList<Integer> getBins() throws NumberFormatException {
        return Useful.listOfBins(MultipleBins1.getText());
    }


}
