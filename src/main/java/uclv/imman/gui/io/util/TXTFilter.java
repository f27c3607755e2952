package uclv.imman.gui.io.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and tab-separated text files (.txt, any case) in a file chooser.
 */
public class TXTFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
    }

    @Override
    public String getDescription() {
        return "Text files (*.txt)";
    }
}
