package uclv.imman.gui.data.util;

import java.util.LinkedList;

import uclv.imman.core.entity.DataSet;
import uclv.imman.gui.io.util.FileTableModel;

/**
 * One row per dataset: a check box, the dataset's name, its number of instances and its number of
 * variables. Only the check box can be edited; getData returns the live rows.
 */
public class DataTableModel extends FileTableModel {

    public DataTableModel(LinkedList<DataSet> datasets) {
        super(new String[]{"", "DataSet", "Instances", "Variables"}, datasets.stream()
                .map(d -> new Object[]{false, d.name, d.number_intances, d.number_variables}).toArray(Object[][]::new));
    }
}
