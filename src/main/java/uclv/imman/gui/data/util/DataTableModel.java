package uclv.imman.gui.data.util;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

import uclv.imman.core.entity.DataSet;

/**
 * One row per dataset: a check box, the dataset's name, its number of instances and its number of
 * variables. Only the check box can be edited; getData returns the live rows.
 */
public class DataTableModel extends AbstractTableModel {

    private final String[] columns = {"", "DataSet", "Instances", "Variables"};
    private final Object[][] data;

    public DataTableModel(LinkedList<DataSet> datasets) {
        data = new Object[datasets.size()][];
        for (int i = 0; i < data.length; i++) {
            DataSet d = datasets.get(i);
            data[i] = new Object[]{false, d.name, d.number_intances, d.number_variables};
        }
    }

    public Object[][] getData() {
        return data;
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
        return column == 0 ? Boolean.class : column == 1 ? String.class : Integer.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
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
