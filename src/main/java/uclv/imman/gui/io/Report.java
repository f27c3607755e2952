/*
 * Shows the main window's running report in an internal frame and keeps its text in step with
 * p.reporte. Edits in the text pane are copied back into p.reporte by the caret listener, the
 * clean button empties both, and export is handed to the Principal's saveReport. Copying, from a
 * button or a right-click popup, copies the selection, or the whole text when nothing is selected.
 * Other windows write into the pane through getReportText.
 */
package uclv.imman.gui.io;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.event.CaretEvent;

import uclv.imman.gui.Principal;

public class Report extends javax.swing.JInternalFrame {
    private FileWriter writer;
    private int verificador_guardado;
    private PrintWriter pw;
    private JButton SaveReportButton;
    private JButton jButton1;
    private JButton jButton2;
    private JScrollPane jScrollPane1;
    private JTextPane reportText;
    Principal p;

    /** Creates new form Report */
    public Report() {
        initComponents();
        // Places the frame at x 580 on the top edge of its desktop.
        setLocation(580, 0);

        JPopupMenu popup = new JPopupMenu();
        JMenuItem copy = new JMenuItem("Copy");
        copy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // With no selection, the whole text is copied and select(0, 0) then drops the
                // temporary selection so the pane looks unchanged.
                if (reportText.getSelectedText() == null) {
                    reportText.selectAll();
                    reportText.copy();
                    reportText.select(0, 0);
                } else {
                    reportText.copy();
                }
            }
        });

        popup.add(copy);
        MouseListener popupListener = new PopupListener(popup);
        reportText.addMouseListener(popupListener);

    }

    /**
     * Opens the given popup menu at the mouse position when the platform reports a popup trigger.
     */
    class PopupListener extends MouseAdapter {

        JPopupMenu popup;

        PopupListener(JPopupMenu popupMenu) {
            popup = popupMenu;
        }

        /**
         * Both press and release are checked because platforms differ in which of the two events
         * is the popup trigger.
         */
        @Override
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }

        private void maybeShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popup.show(e.getComponent(),
                        e.getX(), e.getY());
            }
        }
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        reportText = new javax.swing.JTextPane();
        SaveReportButton = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setResizable(true);
        setTitle("Report");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/uclv/imman/gui/images/icon.png")));

        reportText.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                reportTextMouseClicked(evt);
            }
        });
        reportText.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                reportTextCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(reportText);

        SaveReportButton.setText("Export report");
        SaveReportButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                SaveReportButtonActionPerformed(evt);
            }
        });

        jButton1.setText("Clean report");
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Copy to Clipboard");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jButton1)
                .addGap(26, 26, 26)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(SaveReportButton, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(SaveReportButton)
                .addComponent(jButton1)
                .addComponent(jButton2))
                .addContainerGap())
                );

        pack();
    }

    private void SaveReportButtonActionPerformed(ActionEvent evt) {
        // Export is done entirely by the Principal; p must already be set.
        p.saveReport();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Clears the pane and the shared report string together so later appends start from empty.
        reportText.setText("");
        p.reporte = "";
    }

    private void reportTextCaretUpdate(CaretEvent evt) {
        // Caret events can arrive before setPrincipal has run, so a null p is skipped.
        if (p != null) {
            // Copies the text only when it differs, which is not the case after RemoveVariable has
            // set p.reporte and the pane to the same value.
            if (!reportText.getText().equals(p.reporte)) {
                p.reporte = reportText.getText();
            }
        }
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Same copy rule as the popup menu: copy the selection, or all text when nothing is
        // selected.
        if (reportText.getSelectedText() == null) {
            reportText.selectAll();
            reportText.copy();
            reportText.select(0, 0);
        } else {
            reportText.copy();
        }
    }

    private void reportTextMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            System.out.println("sda");
        }
    }

    public FileWriter getWriter() {
        return writer;
    }

    public int getVerificador_guardado() {
        return verificador_guardado;
    }

    public PrintWriter getPw() {
        return pw;
    }

    public JButton getSaveReportButton() {
        return SaveReportButton;
    }

    public JScrollPane getjScrollPane1() {
        return jScrollPane1;
    }

    /**
     * Callers that replace this pane's text should set p.reporte to the same value, otherwise the
     * next caret update copies the pane text into p.reporte.
     */
    public JTextPane getReportText() {
        return reportText;
    }

    public void setPrincipal(Principal pr) {
        p = pr;
    }
}
