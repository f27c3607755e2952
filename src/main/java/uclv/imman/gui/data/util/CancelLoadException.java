package uclv.imman.gui.data.util;

/**
 * Thrown when the user cancels renaming a repeated variable, which aborts the load of that file.
 */
public class CancelLoadException extends Exception {
}
