package uclv.imman.core.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JOptionPane;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.Variable;
import uclv.imman.core.util.CreateData;
import uclv.imman.core.util.MissingValues;
import uclv.imman.core.util.Useful;
import uclv.imman.gui.Principal;
import uclv.imman.gui.data.util.CancelLoadException;
import uclv.imman.gui.io.ChangeVariableName;
import uclv.imman.gui.io.LoadDataView;

/**
 * Loads one file on its own thread, applies the missing-value policy, asks the user to fix
 * duplicate variable names, and then appends the DataSet to the Principal. setPrincipal must be
 * called before start, because run uses p.
 */
public class LoadData extends Thread {

    File file;
    /**
     * define a list of strings for representing data as missing values.
     */
    Vector<String> misingValue;
    /**
     * define the value to replace for all missing values of all variables
     */
    double replaceMissingValue;
    /**
     * define how to change missing values by valid values, maximum, median,
     * mean, minimum, geometric. If it is -1 the data with missing values are
     * deleted
     */
    int changeMissingValue;
    Principal p;

    @Override
    public void run() {
        try {
            DataSet data = null;
            // Extensions other than csv and txt leave data null.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            try {
                if (extension.equalsIgnoreCase("csv")) {
                    LoadCSV reader = new LoadCSV();
                    data = reader.load(file, misingValue, replaceMissingValue);
                }
                if (extension.equalsIgnoreCase("txt")) {
                    LoadTXT reader = new LoadTXT();
                    data = reader.load(file, misingValue, replaceMissingValue);
                }
            } catch (OutOfMemoryError ex) {
                this.p.getMyProgressBar().setValue(0);
                this.p.getMyProgressBar().setIndeterminate(false);
                this.p.getProgressTitle().setText("");
                JOptionPane.showMessageDialog(null, "low java vitual memory.\n\nPlease close the program and modify the file \"IMMAN.bat\" \nfor higher vitual memory.", null, JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            } catch (ArrayIndexOutOfBoundsException ex) {
                JOptionPane.showMessageDialog(null, "Error in data structure " + ex.getMessage() + " ", null, JOptionPane.ERROR_MESSAGE);
                stop();
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(null, "Error in file loading " + file.getName() + "", null, JOptionPane.ERROR_MESSAGE);
                stop();
            }
            // count follows the 1-based pos that the loaders give each variable.
            int count = 1;
                LinkedList <Integer> varToRemove= new LinkedList<Integer>();
            for (Variable var : data.list_variables) {
                // The loaders have already turned every missing marker into replaceMissingValue,
                // so that value is what MissingValues looks for. A genuine value equal to it is
                // treated as missing too. Codes outside -1..4 leave the values unchanged.
                switch (changeMissingValue) {
                    case -1:// delete
                        if(MissingValues.have_missingValue(var.getValue_instances(), replaceMissingValue)){
                            varToRemove.add(count);
                        }
                        break;
                    case 0:// minimum
                        var.setValue_instances(MissingValues.using_Min(var.getValue_instances(), replaceMissingValue));
                        break;
                    case 1:// maximum
                        var.setValue_instances(MissingValues.using_Max(var.getValue_instances(), replaceMissingValue));
                        break;
                    case 2:// mean
                        var.setValue_instances(MissingValues.using_Mean(var.getValue_instances(), replaceMissingValue));
                        break;
                    case 3:// geometricMean
                        var.setValue_instances(MissingValues.using_GeometricMean(var.getValue_instances(), replaceMissingValue));
                        break;
                    case 4:// median
                        var.setValue_instances(MissingValues.using_Median(var.getValue_instances(), replaceMissingValue));
                        break;
                }
                count++;
                // Statistics run after replacement so they reflect the final values. Under -1 they
                // run before the variables are removed.
                var.calculatestatistic();
            }
            // Removal waits until after the loop because list_variables is being iterated above.
            // number_variables must be updated by hand.
            if (changeMissingValue == -1) {
                CreateData create = new CreateData();
                data.list_variables = create.returnAllDiferent(varToRemove, data.list_variables);
                data.number_variables=data.list_variables.size();
            }

            // If every variable was removed, the user is warned and the data is not added.
            if (data.number_variables == 0) {
                String mes = "Data " + data.name + " all variables deleted";
                JOptionPane.showMessageDialog(null, mes, "Empty Data", JOptionPane.WARNING_MESSAGE);
            } else {
                Hashtable<String, ArrayList<Integer>> hash = Useful.checkVariablesName(data);
                // Renamed variables can collide again, so the check repeats until it returns null.
                // Unload Data, or closing the question, leaves this file out of the load.
                while (hash != null) {
                    int yes = LoadDataView.Change_Variable_Name_Dialog(data.name, hash.size());
                    if (yes == 0) {
                        throw new CancelLoadException();
                    }
                    if (yes == 1) {
                        Enumeration<String> keys = hash.keys();
                        while (keys.hasMoreElements()) {
                            String s = keys.nextElement();
                            ChangeVariableName changeName = new ChangeVariableName(null, true, s, hash.get(s));
                            changeName.setVisible(true);
                            if (changeName.cancel) {
                                // Cancelling one rename aborts the whole load without any report.
                                throw new CancelLoadException();
                            }
                            Object[][] datanames = changeName.getValues();
                            for (int i = 0; i < datanames.length; i++) {
                                Integer pos = (Integer) datanames[i][0];
                                String name = (String) datanames[i][1];
                                // pos is used directly as an index into list_variables.
                                data.list_variables.get(pos).nombre = name;
                            }
                        }
                    }
                    hash = Useful.checkVariablesName(data);
                }
                

                synchronized (LoadData.class) {
                    // Stop interrupts the loaders and clears the list under this lock, so a stopped
                    // loader adds nothing.
                    if (!isInterrupted()) {
                        p.reporte += data.name + " added\n";
                        p.datacodeList.add(data);
                    }
                }
            }
        } catch (CancelLoadException ex) {
        } catch (Exception ex) {
            synchronized (LoadData.class) {
                p.reporte += "Error loading the file:" + this.file.getName() + "\n";
            }
            this.p.report.getReportText().setText(p.reporte);
            this.p.viewReport();
        }
    }

    /**
     *
     * @param file 
     * @param misingValue define a list of strings for representing data as
     * missing values.
     * @param replaceMissingValue define the value to replace for all missing
     * values of all variables
     * @param changeMissingValue define how to change missing values by valid
     * values, maximum, median, mean, minimum, geometric. If it is -1 the data
     * with missing values are deleted
     */
    public LoadData(File file, Vector<String> misingValue, double replaceMissingValue, int changeMissingValue) {
        this.file = file;
        this.misingValue = misingValue;
        this.replaceMissingValue = replaceMissingValue;
        this.changeMissingValue = changeMissingValue;
    }

    public void setPrincipal(Principal p) {
        this.p = p;
    }
}
