/*
 * Declares an empty class with no fields or methods.
 */
package uclv.imman.core.io;

public class LoadARFF {
}
