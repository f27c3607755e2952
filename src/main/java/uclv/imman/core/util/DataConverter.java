/*
 * Declares a public class in the util package that has no fields or methods.
 */
package uclv.imman.core.util;

public class DataConverter {
}
