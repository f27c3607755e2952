package uclv.imman.gui.io.util;

import java.io.File;

import javax.swing.table.AbstractTableModel;

/**
 * One row per file: a check box, the file's name and its folder. The check box can be edited
 * only while modify is true.
 */
public class FileTableModel extends AbstractTableModel {

    private final String[] columns = {"", "Name", "Folder"};
    private final Object[][] data;
    private boolean modify = true;

    public FileTableModel(File[] files) {
        data = new Object[files.length][];
        for (int i = 0; i < files.length; i++) {
            data[i] = new Object[]{false, files[i].getName(), files[i].getParent()};
        }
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
        return column == 0 ? Boolean.class : String.class;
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
