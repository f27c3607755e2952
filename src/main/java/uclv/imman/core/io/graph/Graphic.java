/*
 * Draws charts with JFreeChart from arrays of values and shows each one in its own ChartFrame
 * window. Most methods take GraphsData items, add one series per item to a fresh dataset and pass
 * it to a ChartFactory method. Many of them sort each item's array in place with Arrays.sort, so
 * the caller's arrays come back in ascending order. No state is kept between calls. The line
 * charts hide point shapes and draw every series with a 2-pixel stroke.
 */
package uclv.imman.core.io.graph;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.statistics.HistogramDataset;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import uclv.imman.core.util.Statistic;

public class Graphic {

    /**
     * The range axis gets integer tick units because a histogram's heights are counts of values.
     */
    public void graphsHistogram(LinkedList<GraphsData> list, int bin, String name, String var) {
        IntervalXYDataset dataset = createDataset(list, bin);
        JFreeChart chart = createChart(dataset, "Histogram of features: " + var);
        XYPlot xyplot = chart.getXYPlot();
        NumberAxis numberaxis = (NumberAxis) xyplot.getRangeAxis();
        numberaxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        ChartFrame frame = new ChartFrame(name, chart);
        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    private IntervalXYDataset createDataset(LinkedList<GraphsData> list, int bin) {
        HistogramDataset dataset = new HistogramDataset();
        for (GraphsData item : list) {
            // Sorting puts the smallest value first and the largest last, so the bins span exactly
            // from minimum to maximum; each array needs at least one value.
            Arrays.sort(item.data);
            dataset.addSeries(item.name, item.data, bin, item.data[0], item.data[item.data.length - 1]);
        }
        return dataset;
    }

    private JFreeChart createChart(IntervalXYDataset dataset, String name) {
        JFreeChart chart = ChartFactory.createHistogram(name, null, null, dataset, PlotOrientation.VERTICAL, true, false, false);
        XYPlot xyplot = chart.getXYPlot();
        xyplot.setForegroundAlpha(0.85F);
        return chart;
    }

    /**
     * Plots each value against the share of values at or above its sorted position.
     */
    public void graphsXYSeries(LinkedList<GraphsData> list, String name, String type) throws IOException {
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (GraphsData graphsData : list) {
            XYSeries serie = new XYSeries(graphsData.name);

            double[] arr = graphsData.data;
            {
                int tam = arr.length;
                Arrays.sort(arr);
                for (int i = 0; i < arr.length; i++) {
                    // tam starts at n and drops by one each step, so point i gets (n - i) / n.
                    // Example: sorted [2, 5, 7, 9] gives probabilities 1, 0.75, 0.5 and 0.25.
                    double prob = (double) tam / arr.length;
                    tam--;
                    serie.add(prob, arr[i]);
                }
                dataset.addSeries(serie);
            }
        }
        // HORIZONTAL orientation draws the domain axis, here the probability, vertically and the
        // values horizontally.
        JFreeChart chart = ChartFactory.createXYLineChart(name, "probability", type, dataset,
                PlotOrientation.HORIZONTAL, true, false, false);
        ChartFrame frame = new ChartFrame(name, chart);
        XYPlot xyplot = (XYPlot) chart.getPlot();
        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot.getRenderer();
        xylineandshaperenderer.setBaseShapesVisible(false);
        xylineandshaperenderer.setBaseShapesFilled(false);
        for (int i = 0; i < xyplot.getSeriesCount(); i++) {
            xylineandshaperenderer.setSeriesStroke(i, new BasicStroke(2f));

        }

        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Pairs SE1[i] with SE2[i] as one scatter point, so SE2 must be at least as long as SE1.
     */
    public void GraphsCorrelations(double[] SE1, double[] SE2, String name1, String name2) {
        XYSeries series = new XYSeries("Data");
        for (int i = 0; i < SE1.length; i++) {
            series.add(SE1[i], SE2[i]);
        }
        XYDataset data = new XYSeriesCollection(series);

        JFreeChart chart = ChartFactory.createScatterPlot("Correlations Graph", "SE " + name1, "SE " + name2, data, PlotOrientation.HORIZONTAL, false, false, false);
        ChartFrame frame = new ChartFrame("Correlaions Graph", chart);
        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    public void graphsXYSeriesNumber(LinkedList<GraphsData> list, String name, String type) throws IOException {
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (GraphsData graphsData : list) {
            XYSeries serie = new XYSeries(graphsData.name);

            double[] arr = graphsData.data;
            {
                Arrays.sort(arr);
                // Walks the sorted array from its end, so rank 1 gets the largest value. Example:
                // [2, 5, 9] gives points (1, 9), (2, 5) and (3, 2).
                for (int i = arr.length; i > 0; i--) {
                    serie.add(arr.length - i + 1, arr[i - 1]);
                }
                dataset.addSeries(serie);
            }
        }
        JFreeChart chart = ChartFactory.createXYLineChart("Shannon's Distribution", "number of variables", type, dataset,
                PlotOrientation.HORIZONTAL, true, false, false);

        XYPlot xyplot = (XYPlot) chart.getPlot();
        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot.getRenderer();
        xylineandshaperenderer.setBaseShapesVisible(false);
        xylineandshaperenderer.setBaseShapesFilled(false);
        for (int i = 0; i < xyplot.getSeriesCount(); i++) {
            xylineandshaperenderer.setSeriesStroke(i, new BasicStroke(2f));
        }
        ChartFrame frame = new ChartFrame(name, chart);
        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Draws one scatter series for every pair of items, so n items give n(n - 1) / 2 series.
     */
    public void multipleCorrelationGraph(LinkedList<GraphsData> list, String name, String type) {
        XYSeriesCollection data = new XYSeriesCollection();
        for (int j = 0; j < list.size(); j++) {
            for (int i = j + 1; i < list.size(); i++) {
                XYSeries series = new XYSeries("" + list.get(j).name + "-" + list.get(i).name);
                // The loop runs over the later item's length, with that item's values as x and the
                // earlier item's as y, so the earlier array must be at least as long.
                for (int k = 0; k < list.get(i).data.length; k++) {
                    series.add(list.get(i).data[k], list.get(j).data[k]);
                }
                data.addSeries(series);
            }
        }
        JFreeChart chart = ChartFactory.createScatterPlot("Correlations Graph ", type, type, data, PlotOrientation.HORIZONTAL, true, true, false);
        ChartFrame frame = new ChartFrame(name, chart);
        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Adds one bar per variable in a single series named after the data set; var_name must have at
     * least as many entries as value.
     */
    public void Importance(String dbname, String var_name[], double[] value) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < value.length; i++) {
            dataset.addValue(value[i], dbname, var_name[i]);
        }
        JFreeChart chart = ChartFactory.createBarChart("Histogram of Importance for best variables ",
                "variable", "values", dataset, PlotOrientation.HORIZONTAL, true, false, false);

        ChartFrame frame = new ChartFrame("Importance Graph", chart);
        frame.setPreferredSize(new Dimension(500, 600));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Unlike graphsHistogram, leaves the arrays unsorted and takes the bin bounds from
     * Statistic.min and Statistic.max.
     */
    public void HistogramShannonDist(LinkedList<GraphsData> list, int bin, String name) {
        HistogramDataset dataset = new HistogramDataset();
        for (GraphsData item : list) {
            dataset.addSeries(item.name, item.data, bin, Statistic.min(item.data), Statistic.max(item.data));
        }
        

        // The first item's type labels the x-axis, so the list needs at least one item.
        JFreeChart chart = ChartFactory.createHistogram(name, list.getFirst().type, "number of variables", dataset, PlotOrientation.VERTICAL, true, false, false);
        XYPlot xyplot = chart.getXYPlot();
        xyplot.setForegroundAlpha(0.85F);

        NumberAxis numberaxis = (NumberAxis) xyplot.getRangeAxis(0);
        numberaxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        ChartFrame frame = new ChartFrame(name, chart);
        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    public void DiffDistributionNumber(LinkedList<GraphsData> list, String name, String type) throws IOException {
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (GraphsData graphsData : list) {
            XYSeries serie = new XYSeries(graphsData.name);

            double[] arr = graphsData.data;
            {

                Arrays.sort(arr);
                // non-positive values count upwards, positive values count the remaining ones
                int i = 0;
                // Example: sorted [-2, 0, 3, 5] gives points (-2, 0), (0, 1), (3, 2) and (5, 1).
                while (i < arr.length && !(arr[i] > 0)) {
                    serie.add(arr[i], i);
                    i++;
                }
                while (i < arr.length) {
                    serie.add(arr[i], arr.length - i);
                    i++;
                }
                dataset.addSeries(serie);

            }
        }
        JFreeChart chart = ChartFactory.createXYLineChart("Shannon's Distribution", "number of variables", type, dataset,
                PlotOrientation.VERTICAL, true, false, false);
        ChartFrame frame = new ChartFrame(name, chart);
        XYPlot xyplot = (XYPlot) chart.getPlot();
        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot.getRenderer();
        xylineandshaperenderer.setBaseShapesVisible(false);
        xylineandshaperenderer.setBaseShapesFilled(false);
        for (int i = 0; i 
                < xyplot.getSeriesCount(); i++) {
            xylineandshaperenderer.setSeriesStroke(i, new BasicStroke(2f));
        }

        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Same points as DiffDistributionNumber, with each count divided by the number of values.
     */
    public void DiffDistributionProbability(LinkedList<GraphsData> list, String name, String type) throws IOException {
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (GraphsData graphsData : list) {
            XYSeries serie = new XYSeries(graphsData.name);
            double[] arr = graphsData.data;
            {
                Arrays.sort(arr);
                int i = 0;
                while (i < arr.length && !(arr[i] > 0)) {
                    // Example: sorted [-2, 0, 3, 5] gives -2 at 0, 0 at 0.25, 3 at 0.5 and 5 at
                    // 0.25.
                    serie.add(arr[i], ((double) i / arr.length));
                    i++;
                }
                while (i < arr.length) {
                    serie.add(arr[i], ((double) (arr.length - i) / arr.length));
                    i++;
                }
                dataset.addSeries(serie);
            }
        }
        JFreeChart chart = ChartFactory.createXYLineChart("Shannon's Distribution", "probability", type, dataset,
                PlotOrientation.VERTICAL, true, false, false);
        ChartFrame frame = new ChartFrame(name, chart);
        XYPlot xyplot = (XYPlot) chart.getPlot();

        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot.getRenderer();
        xylineandshaperenderer.setBaseShapesVisible(false);
        xylineandshaperenderer.setBaseShapesFilled(false);
        for (int i = 0; i < xyplot.getSeriesCount(); i++) {
            xylineandshaperenderer.setSeriesStroke(i, new BasicStroke(2f));
        }
        frame.setPreferredSize(new Dimension(600, 400));
        frame.pack();
        frame.setVisible(true);
    }
}
