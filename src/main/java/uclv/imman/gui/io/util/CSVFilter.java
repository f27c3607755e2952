package uclv.imman.gui.io.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and comma-separated files (.csv, any case) in a file chooser.
 */
public class CSVFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
    }

    @Override
    public String getDescription() {
        return "CSV files (*.csv)";
    }
}
