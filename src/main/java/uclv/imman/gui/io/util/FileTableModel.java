package uclv.imman.gui.io.util;

import java.io.File;
import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

/**
 * One row per file: a check box, the file's name and its folder. Only the check box can be
 * edited, and only while modify is true. getData returns the live rows.
 */
public class FileTableModel extends AbstractTableModel {

    private final String[] columns;
    private final Object[][] data;
    private boolean modify = true;

    public FileTableModel(File[] files) {
        this(new String[]{"", "Name", "Folder"},
                Arrays.stream(files).map(f -> new Object[]{false, f.getName(), f.getParent()}).toArray(Object[][]::new));
    }

    /**
     * @param data the rows, each starting with the Boolean of its check box
     */
    protected FileTableModel(String[] columns, Object[][] data) {
        this.columns = columns;
        this.data = data;
    }

    public Object[][] getData() {
        return data;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Boolean.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0 && modify;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return data[row][column];
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        data[row][column] = value;
        fireTableCellUpdated(row, column);
    }
}
