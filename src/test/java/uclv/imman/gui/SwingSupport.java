package uclv.imman.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the program's windows as a user does: menus, buttons, check boxes and the dialogs they
 * open. Clicks are queued on the event thread so that a modal dialog does not block the test.
 */
public abstract class SwingSupport {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Principal p;

    @Before
    public void startProgram() throws Exception {
        p = onEdt(() -> {
            Principal principal = new Principal();
            principal.setVisible(true);
            return principal;
        });
    }

    @After
    public void closeWindows() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return task.call();
        }
        FutureTask<T> future = new FutureTask<T>(task);
        SwingUtilities.invokeAndWait(future);
        return future.get();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
        for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
            if (type.isInstance(c) && match.test((T) c)) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * @return the main window's internal frame of the given class
     */
    public <T extends Component> T frame(Class<T> type) throws Exception {
        return onEdt(() -> find(p.getContentPane(), type, f -> true));
    }

    public static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Clicks the button later on the event thread, and waits until the click has started.
     */
    public static void click(Container root, String text) throws Exception {
        AbstractButton button = onEdt(() -> button(root, text));
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        click(button);
    }

    public static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> null);
    }

    /**
     * @return the value of a frame's field, such as one of its controls
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    public JMenuItem menuItem(String menu, String item) {
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            if (p.getJMenuBar().getMenu(i).getText().equals(menu)) {
                return find(p.getJMenuBar().getMenu(i), JMenuItem.class, m -> m.getText().equals(item));
            }
        }
        return null;
    }

    /**
     * Ticks the check box of a table row as a click on it does, queued as click does.
     */
    public static void tick(JTable table, int row) throws Exception {
        SwingUtilities.invokeLater(() -> {
            table.editCellAt(row, 0);
            ((JCheckBox) table.getEditorComponent()).doClick();
        });
        onEdt(() -> null);
    }

    /**
     * Waits until a window of the type shows, and returns it.
     */
    public static <T extends Window> T waitWindow(String what, Class<T> type) throws Exception {
        Window[] window = new Window[1];
        waitFor(what, () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    window[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(window[0]);
    }

    public static JDialog waitDialog() throws Exception {
        return waitWindow("a dialog", JDialog.class);
    }

    /**
     * Waits for a message dialog, closes it and returns its message.
     */
    public static String closeMessage() throws Exception {
        JDialog dialog = waitDialog();
        return onEdt(() -> {
            String message = "" + find(dialog.getContentPane(), JOptionPane.class, o -> true).getMessage();
            dialog.dispose();
            return message;
        });
    }

    public static JFreeChart waitChart() throws Exception {
        ChartFrame chart = waitWindow("a chart", ChartFrame.class);
        return onEdt(() -> {
            chart.dispose();
            return chart.getChartPanel().getChart();
        });
    }

    public File file(String name, String content) throws IOException {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /**
     * Adds the files to Load DataSets, ticks them all and loads them with the current options.
     */
    public void load(File... files) throws Exception {
        startLoad(files);
        waitLoaded();
    }

    /**
     * Adds the files to Load DataSets, ticks them all and presses Load Dataset.
     */
    public void startLoad(File... files) throws Exception {
        onEdt(() -> {
            menuItem("File", "Load DataSets").doClick();
            p.databases.files = files;
            p.databases.load();
            return null;
        });
        click(p.databases, "Select All");
        click(p.databases, "Load Dataset");
    }

    /**
     * Waits until the load started by Load Dataset has ended: its button is back from Stop and its
     * frame is hidden.
     */
    public void waitLoaded() throws Exception {
        waitFor("the load to end", () -> !p.databases.isVisible() && button(p.databases, "Load Dataset") != null);
    }

    /**
     * @return the text the Report window shows
     */
    public String report() throws Exception {
        return onEdt(() -> p.report.getReportText().getText());
    }

    /**
     * Waits until the worker handed to setThread has ended.
     */
    public void waitWorker() throws Exception {
        waitFor("the worker to end", () -> !button(p.getContentPane(), "Stop").isVisible());
    }

}
