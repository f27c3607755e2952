/*
 * Reads a tab-separated file into a DataSet, with each column after the first as a variable and
 * each data row as a named instance. The header's first cell is skipped, and its other cells name
 * the variables. Each later non-blank line is trimmed and split on tabs. Its first cell names the
 * instance, and each later cell is parsed as a double, or replaced when its lowercased text is
 * listed as missing.
 */
package uclv.imman.core.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.Vector;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.Variable;

public class LoadTXT {

    public DataSet load(File file, Vector<String> missingValues, double replaceValueMissing) throws Exception, OutOfMemoryError, ArrayIndexOutOfBoundsException {
        DataSet data = null;

        FileReader reader = new FileReader(file);
        BufferedReader lector = new BufferedReader(reader);
        LinkedList<String> nameVariables = new LinkedList<String>();
        LinkedList<String> nameInstances = new LinkedList<String>();
        // Holds one column of values per variable, in header order, filled row by row so every
        // column ends with one entry per instance.
        LinkedList<LinkedList<Double>> valoresDes = new LinkedList<LinkedList<Double>>();


        // The file is closed once its rows are read, or when one of them fails to parse.
        try (lector) {
            String linea = lector.readLine();
            String[] arr = linea.split("\t");
            for (int i = 1; i < arr.length; i++) {
                nameVariables.add(arr[i]);
                valoresDes.add(new LinkedList<Double>());
            }


            for (linea = lector.readLine(); linea != null; linea = lector.readLine()) {
                // A blank line, such as an extra one at the end of the file, holds no instance.
                if (linea.trim().isEmpty()) {
                    continue;
                }
                arr = linea.trim().split("\t");
                nameInstances.add(arr[0]);

                for (int i = 0; i < nameVariables.size(); i++) {
                    // Cells beyond the header's width are ignored, while a short row throws
                    // ArrayIndexOutOfBoundsException. Example: header id<TAB>x and row r1<TAB>?
                    // with ? in the missing list stores replaceValueMissing for x.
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
            // Positions start at 1 because column 0 holds the instance names.
            temp.setPos(i + 1);
            temp.setValue_instances(var);
            listaVariables.add(temp);
        }

        String[] Instaces = new String[nameInstances.size()];
        nameInstances.toArray(Instaces);

        // The file name must contain a dot; data.txt gives the name data.
        String name = file.getName().substring(0, file.getName().lastIndexOf("."));
        data = new DataSet(name, Instaces, listaVariables);

        return data;

    }
}
