/*
 * Reads a comma-separated file into a DataSet, with columns as variables and rows as named
 * instances. The header's first cell is skipped, and each later cell names a variable. Every later
 * non-blank line gives an instance name in its first cell, then one value per variable. Each value
 * is parsed as a double, or set to the replacement value when its lowercased text is in the
 * missing list.
 */
package uclv.imman.core.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.Vector;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.Variable;

public class LoadCSV {

    public DataSet load(File file, Vector<String> missingValues, double replaceValueMissing) throws Exception, OutOfMemoryError, ArrayIndexOutOfBoundsException {
        DataSet data = null;

        FileReader reader = new FileReader(file);
        BufferedReader lector = new BufferedReader(reader);
        LinkedList<String> nameVariables = new LinkedList<String>();
        LinkedList<String> nameInstances = new LinkedList<String>();

        // One value list per variable, in header order; each row appends one value to every list,
        // so all lists end with the same length.
        LinkedList<LinkedList<Double>> valoresDes = new LinkedList<LinkedList<Double>>();


        // The file is closed once its rows are read, or when one of them fails to parse.
        try (lector) {
            String linea = lector.readLine();
            String[] arr = linea.split(",");
            for (int i = 1; i < arr.length; i++) {
                nameVariables.add(arr[i]);
                valoresDes.add(new LinkedList<Double>());
            }


            for (linea = lector.readLine(); linea != null; linea = lector.readLine()) {
                // A blank line, such as an extra one at the end of the file, holds no instance.
                if (linea.trim().isEmpty()) {
                    continue;
                }
                arr = linea.trim().split(",");
                nameInstances.add(arr[0]);

                for (int i = 0; i < nameVariables.size(); i++) {
                    // A row with fewer cells than the header throws
                    // ArrayIndexOutOfBoundsException, and extra cells are ignored. Example: with
                    // header id,a,b and na in the missing list, the row m1,1.5,NA adds 1.5 to a
                    // and replaceValueMissing to b.
                    String valor = arr[i + 1];
                    if (missingValues.contains(valor.toLowerCase())) {
                        valoresDes.get(i).add(replaceValueMissing);
                    } else {
                        valoresDes.get(i).add(Double.parseDouble(valor));
                    }
                }
            }
        }

        LinkedList<Variable> listaVariables = new LinkedList<Variable>();
        for (int i = 0; i < nameVariables.size(); i++) {
            LinkedList<Double> vector = valoresDes.get(i);
            Double[] var = new Double[vector.size()];
            vector.toArray(var);
            Variable temp = new Variable();
            temp.setNombre(nameVariables.get(i));
            // Positions are 1-based, matching the header column each variable came from.
            temp.setPos(i + 1);
            temp.setValue_instances(var);
            listaVariables.add(temp);
        }

        String[] Instaces = new String[nameInstances.size()];
        nameInstances.toArray(Instaces);

        // The data set takes the file name up to its last dot, so data.csv gives data.
        String name = file.getName().substring(0, file.getName().lastIndexOf("."));
        data = new DataSet(name, Instaces, listaVariables);

        return data;
    }
}
