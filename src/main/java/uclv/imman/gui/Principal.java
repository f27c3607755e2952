/*
 * Builds the main window, creates each internal frame once and adds them all to one desktop pane;
 * every frame except the ranking frame gets a back reference to this window. Menu items only show
 * frames, while clean enables or disables the items that need data and updateWindows makes each
 * frame rebuild from datacodeList. Frames share state through this window: the dataset list, the
 * report text and the progress bar and its title. Long work goes through setThread, whose watcher
 * thread waits for the worker and then restores the menus and frames on the event thread.
 */
package uclv.imman.gui;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import uclv.imman.core.entity.DataSet;
import uclv.imman.gui.entropy.differential.DiffImportanceGraph;
import uclv.imman.gui.entropy.differential.mutual.MIImportanceFrame;
import uclv.imman.gui.entropy.jeffreys.JIImportanceGraph;
import uclv.imman.gui.entropy.shannons.CorrelationsGraphViewer;
import uclv.imman.gui.entropy.shannons.FuntionRanking;
import uclv.imman.gui.entropy.shannons.ShannonEntropyFrame;
import uclv.imman.gui.io.LoadDataView;
import uclv.imman.gui.io.RemoveVariable;
import uclv.imman.gui.io.Report;
import uclv.imman.gui.io.util.TXTFilter;

/**
 * The main window: a desktop holding every internal frame, the menus that show them and a status
 * line with the progress of the running worker and its Stop button. The frames reach the loaded
 * datasets, the report text and the progress bar through it.
 */
public class Principal extends JFrame {

    /**
     * the loaded datasets
     */
    public LinkedList<DataSet> datacodeList = new LinkedList<DataSet>();
    /**
     * the text shown in the Report frame
     */
    public String reporte = "";
    /**
     * Public so the frames can reach it; the Shannon frame writes the report text into it and then
     * calls viewReport.
     */
    public Report report;
    public LoadDataView databases;
    /**
     * keeps LAST_INPUT_DIR, the folder last used in a file chooser
     */
    public Preferences preferences = Preferences.userNodeForPackage(Principal.class);
    public Vector<String> missingValues = new Vector<String>();
    public double changemissing;
    RemoveVariable removeVariable;
    CorrelationsGraphViewer correlations;
    DiffImportanceGraph differential;
    JIImportanceGraph jeffreys;
    MIImportanceFrame mutual;
    ShannonEntropyFrame shannon;
    FuntionRanking ranking;
    /**
     * the worker handed to setThread, which Stop ends
     */
    private Thread thread;

    /**
     * initComponents runs first because the desktop and the menu items must exist before frames
     * are added to it and before clean touches the items.
     */
    public Principal() {
        initComponents();
        databases = new LoadDataView();
        report = new Report();
        removeVariable = new RemoveVariable();
        correlations = new CorrelationsGraphViewer();
        differential = new DiffImportanceGraph();
        jeffreys = new JIImportanceGraph();
        mutual = new MIImportanceFrame();
        shannon = new ShannonEntropyFrame();
        ranking = new FuntionRanking();
        databases.setPrincipal(this);
        report.setPrincipal(this);
        removeVariable.setPrincipal(this);
        correlations.setPrincipal(this);
        differential.setPrincipal(this);
        jeffreys.setPrincipal(this);
        mutual.setPrincipal(this);
        shannon.setPrincipal(this);
        // The ranking frame gets no back reference to this window; it is tied to the Shannon
        // frame, whose setFun reads the options from it.
        ranking.setRankingFrame(shannon);
        for (JInternalFrame frame : new JInternalFrame[]{databases, report, removeVariable, correlations, differential, jeffreys, mutual, shannon, ranking}) {
            desktop.add(frame);
        }
        // Runs only after every setPrincipal, since a frame's updateWindow reads this window's
        // dataset list (the Shannon frame reads p.datacodeList).
        updateWindows();
        // The list is empty at start, so the items that need a dataset begin disabled.
        clean(true);
    }

    private void initComponents() {
        desktop = new JDesktopPane();
        progressTitle = new JLabel();
        myProgressBar = new JProgressBar();
        stopButton = new JButton();
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        loadItem = new JMenuItem("Load DataSets");
        removeItem = new JMenuItem("Remove Variable");
        reportItem = new JMenuItem("Report");
        exitItem = new JMenuItem("Exit");
        JMenu shannonMenu = new JMenu("Shannon's Entropy");
        rankingItem = new JMenuItem("Ensemble Ranking");
        correlationsItem = new JMenuItem("Correlations Graph");
        JMenu differentialMenu = new JMenu("Differential Shannon's Entropy");
        differentialItem = new JMenuItem("Importance Graph");
        mutualItem = new JMenuItem("Mutual Information Importance Graph");
        JMenu jeffreysMenu = new JMenu("Jeffreys Information");
        jeffreysItem = new JMenuItem("Importance Graph");

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Entropy analysis of datasets");

        stopButton.setText("Stop");
        stopButton.setVisible(false);
        stopButton.addActionListener((ActionEvent evt) -> stopButtonActionPerformed());

        loadItem.addActionListener((ActionEvent evt) -> showFrame(databases));
        removeItem.addActionListener((ActionEvent evt) -> showFrame(removeVariable));
        reportItem.addActionListener((ActionEvent evt) -> viewReport());
        exitItem.addActionListener((ActionEvent evt) -> System.exit(0));
        // The options frame is placed beside the ranking frame, at x equal to the Shannon frame's
        // width and y 0, so the two do not overlap.
        rankingItem.addActionListener((ActionEvent evt) -> {
            showFrame(shannon);
            showFrame(ranking);
            ranking.setLocation(shannon.getWidth(), 0);
        });
        correlationsItem.addActionListener((ActionEvent evt) -> showFrame(correlations));
        differentialItem.addActionListener((ActionEvent evt) -> showFrame(differential));
        mutualItem.addActionListener((ActionEvent evt) -> showFrame(mutual));
        jeffreysItem.addActionListener((ActionEvent evt) -> showFrame(jeffreys));

        fileMenu.add(loadItem);
        fileMenu.add(removeItem);
        fileMenu.add(reportItem);
        fileMenu.addSeparator();
        fileMenu.add(exitItem);
        shannonMenu.add(rankingItem);
        shannonMenu.add(correlationsItem);
        differentialMenu.add(differentialItem);
        differentialMenu.add(mutualItem);
        jeffreysMenu.add(jeffreysItem);
        menuBar.add(fileMenu);
        menuBar.add(shannonMenu);
        menuBar.add(differentialMenu);
        menuBar.add(jeffreysMenu);
        setJMenuBar(menuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The desktop takes all spare width; in the status row the label stretches while the bar
        // stays 300 pixels wide.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(desktop, GroupLayout.DEFAULT_SIZE, 1050, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(progressTitle, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addComponent(myProgressBar, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(stopButton)
                .addContainerGap()));
        // The desktop takes all spare height, above a status row of label, bar and Stop centred on
        // one line.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(desktop, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
                .addGap(4, 4, 4)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(progressTitle)
                .addComponent(myProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(stopButton))
                .addGap(4, 4, 4));
        pack();
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        // The window is built and shown on the Swing event thread.
        SwingUtilities.invokeLater(() -> new Principal().setVisible(true));
    }

    /**
     * toFront also raises a frame that is already visible but hidden behind others.
     */
    private void showFrame(JInternalFrame frame) {
        frame.setVisible(true);
        frame.toFront();
    }

    /**
     * With noData true, disables the menu items that need a dataset and hides their frames; with
     * false, enables them.
     */
    public void clean(boolean noData) {
        // Load, Report and Exit are not in this list, so they stay usable with no data.
        JMenuItem[] items = {removeItem, rankingItem, correlationsItem, differentialItem, mutualItem, jeffreysItem};
        for (JMenuItem item : items) {
            item.setEnabled(!noData);
        }
        if (noData) {
            // The load frame and the report frame are left as they are.
            for (JInternalFrame frame : new JInternalFrame[]{removeVariable, shannon, ranking, correlations, differential, mutual, jeffreys}) {
                frame.setVisible(false);
            }
        }
    }

    /**
     * Forgets every loaded dataset.
     */
    public void renew() {
        // The frames then rebuild from the now empty list; the menu items are not changed here.
        datacodeList.clear();
        updateWindows();
    }

    /**
     * Rebuilds every frame from the current datasets.
     */
    public void updateWindows() {
        // The report and ranking frames are not rebuilt here.
        databases.updateWindow();
        correlations.updateWindow();
        differential.updateWindow();
        jeffreys.updateWindow();
        mutual.updateWindow();
        shannon.updateWindow();
        removeVariable.updateWindows();
    }

    public void viewReport() {
        showFrame(report);
    }

    /**
     * Writes the report text to a file the user chooses.
     */
    public void saveReport() {
        // The chooser opens in the folder stored under LAST_INPUT_DIR.
        JFileChooser chooser = new JFileChooser(preferences.get("LAST_INPUT_DIR", ""));
        chooser.setFileFilter(new TXTFilter());
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The folder is stored before writing, so it is kept even if the write fails.
            preferences.put("LAST_INPUT_DIR", chooser.getCurrentDirectory().getPath());
            File file = chooser.getSelectedFile();
            // FileWriter replaces an existing file, and try-with-resources closes it even when
            // write throws.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(reporte);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "Writing Error", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Starts a frame's worker with the menus blocked and Stop shown. When the worker ends, by
     * itself or by Stop, the event thread hides Stop and unblocks the menus and the frames, whose
     * controls the worker's own blockWindow(false) may have failed to enable.
     */
    public void setThread(final Thread t) {
        // Stored before start so that Stop and the watcher below can compare against it.
        thread = t;
        stopButton.setVisible(true);
        blockWindow(true);
        t.start();
        // join blocks, so the waiting happens on its own thread; the Swing changes are then posted
        // to the event thread with invokeLater.
        new Thread(() -> {
            try {
                t.join();
            } catch (InterruptedException ex) {
            }
            SwingUtilities.invokeLater(() -> {
                // If another worker was set in the meantime, this stale watcher leaves the UI
                // alone. For example, if worker A ends after worker B has started, thread is B and
                // nothing is undone.
                if (thread == t) {
                    hideStopButton();
                    blockWindow(false);
                    correlations.blockWindow(false);
                    differential.blockWindow(false);
                    jeffreys.blockWindow(false);
                    mutual.blockWindow(false);
                    shannon.blockWindow(false);
                }
            });
        }).start();
    }

    /**
     * Disables (true) or enables (false) the menu bar.
     */
    public void blockWindow(boolean block) {
        // Covers every menu, File included, so no load or exit can start while a worker runs.
        for (int i = 0; i < getJMenuBar().getMenuCount(); i++) {
            getJMenuBar().getMenu(i).setEnabled(!block);
        }
    }

    public void hideStopButton() {
        stopButton.setVisible(false);
    }

    @SuppressWarnings("removal")
    private void stopButtonActionPerformed() {
        if (thread != null && thread.isAlive()) {
            // Ends the worker at once; its join in the watcher then returns, and the watcher hides
            // Stop and unblocks the window.
            thread.stop();
        }
        // Stop itself is hidden later by the watcher, not here.
        myProgressBar.setValue(0);
        myProgressBar.setIndeterminate(false);
        myProgressBar.setStringPainted(false);
        progressTitle.setText("");
    }

    /**
     * Frames set the bar's maximum and value through this getter to report a worker's progress.
     */
    public JProgressBar getMyProgressBar() {
        return myProgressBar;
    }

    public JLabel getProgressTitle() {
        return progressTitle;
    }

    private JDesktopPane desktop;
    private JLabel progressTitle;
    private JProgressBar myProgressBar;
    private JButton stopButton;
    private JMenuItem loadItem;
    private JMenuItem removeItem;
    private JMenuItem reportItem;
    private JMenuItem exitItem;
    private JMenuItem rankingItem;
    private JMenuItem correlationsItem;
    private JMenuItem differentialItem;
    private JMenuItem mutualItem;
    private JMenuItem jeffreysItem;
}
