/*
 * Holds one series for Graphic: a name, a type label and its values, kept by reference.
 */
package uclv.imman.core.io.graph;

public class GraphsData {

    String name;
    double[] data;
    String type;

    public GraphsData(String name, String type, double[] dat) {
        this.name = name;
        this.data = dat;
        this.type = type;
    }
}
