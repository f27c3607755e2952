package uclv.imman.core.entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import uclv.imman.core.util.Statistic;

/**
 * One variable of a dataset: its values in instance order, their statistics and the
 * information-theory measures the variables are ranked by. Logarithms are base 2, and 0 * log 0
 * counts as 0.
 */
public class Variable {

	/**
	 * name of the variable
	 */
	public String nombre;
	/**
	 * position of the variable in its dataset
	 */
	private int pos;
	/**
	 * one value per instance, in the instance order of the dataset
	 */
	private double[] value_instances;
	private double minimum;
	private double maximum;
	private double mean;
	private double standarDesviation;
	/**
	 * true while the statistics belong to the current values
	 */
	private boolean calculated;
	/**
	 * cached singular value decomposition entropy; NEGATIVE_INFINITY means not computed
	 */
	private double singularValueDescomposition = Double.NEGATIVE_INFINITY;

	public Variable() {
	}

	public Variable(String nombre, double[] values, int pos) {
		this.nombre = nombre;
		this.pos = pos;
		setValue_instances(values);
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public double[] getValue_instances() {
		return value_instances;
	}

	public void setValue_instances(double[] values) {
		value_instances = values;
		calculated = false;
	}

	public void setValue_instances(Double[] values) {
		double[] v = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			v[i] = values[i];
		}
		setValue_instances(v);
	}

	/**
	 * Stores minimum, maximum, mean and sample standard deviation. Statistic.min and max sort
	 * their argument, so they get a copy and the instance order stays.
	 */
	public void calculatestatistic() {
		minimum = Statistic.min(value_instances.clone());
		maximum = Statistic.max(value_instances.clone());
		mean = Statistic.mean(value_instances);
		standarDesviation = Statistic.StandarDesv(value_instances);
		calculated = true;
	}

	/**
	 * @return this variable, with the statistics of its current values
	 */
	private Variable statistics() {
		if (!calculated) {
			calculatestatistic();
		}
		return this;
	}

	public double minimum() {
		return statistics().minimum;
	}

	public double maximum() {
		return statistics().maximum;
	}

	public double mean() {
		return statistics().mean;
	}

	public double StandarDesviation() {
		return statistics().standarDesviation;
	}

	public void setSingularValueDescomposition(double value) {
		singularValueDescomposition = value;
	}

	/**
	 * @param data the dataset of this variable, used to compute the value when it is not cached
	 * yet; with null the cache is returned as it is
	 */
	public double SingularValueDescomposition(DataSet data) {
		if (singularValueDescomposition == Double.NEGATIVE_INFINITY && data != null) {
			singularValueDescomposition = data.SingularValueDoubleDescompositionEntropy(pos);
		}
		return singularValueDescomposition;
	}

	/**
	 * Shannon's entropy (SE) of the values on b bins over their own minimum and maximum.
	 */
	public double ShannonEntropy(int b) {
		return entropy(histogram(value_instances, b, minimum(), maximum()));
	}

	/**
	 * Standardized Shannon's entropy (sSE): SE / log2(b).
	 */
	public double sShannonEntropy(int b) {
		return ShannonEntropy(b) / log2(b);
	}

	/**
	 * Negentropy (nSE): log2(b) - SE.
	 */
	public double Negentropy(int b) {
		return log2(b) - ShannonEntropy(b);
	}

	/**
	 * Brillouin redundancy index (rSE): (log2(b) - SE) / log2(b).
	 */
	public double RedundancyIndex(int b) {
		return Negentropy(b) / log2(b);
	}

	/**
	 * Gini index (gSE): 1 - sum of the squared bin probabilities.
	 */
	public double GiniIndex(int b) {
		return 1 - InformationalEnergyContent(b);
	}

	/**
	 * Informational energy content (iSE): sum of the squared bin probabilities.
	 */
	public double InformationalEnergyContent(int b) {
		double sum = 0;
		for (int count : histogram(value_instances, b, minimum(), maximum())) {
			double p = (double) count / value_instances.length;
			sum += p * p;
		}
		return sum;
	}

	/**
	 * Degenerative Shannon's entropy (DGSE): SE with each distinct value as its own bin.
	 */
	public double DegenerativeEntropy() {
		HashMap<Double, Integer> counts = new HashMap<Double, Integer>();
		for (double value : value_instances) {
			counts.merge(value, 1, Integer::sum);
		}
		int[] bins = new int[counts.size()];
		int k = 0;
		for (int count : counts.values()) {
			bins[k++] = count;
		}
		return entropy(bins);
	}

	/**
	 * Degeneration value (DV): 1 - (number of distinct values) / N.
	 */
	public double DegenerationValue() {
		return 1 - (double) Arrays.stream(value_instances).distinct().count() / value_instances.length;
	}

	/**
	 * Distance based entropy (EDSE): the entropy of the distances of the values to their mean,
	 * each divided by the sum of the distances; 0 when every distance is 0.
	 */
	public double DistanceBasedEntropy() {
		double[] d = new double[value_instances.length];
		double sum = 0;
		for (int i = 0; i < d.length; i++) {
			d[i] = Statistic.EuclidianDistance(value_instances[i], mean());
			sum += d[i];
		}
		double entropy = 0;
		for (double di : d) {
			if (di > 0) {
				entropy -= di / sum * log2(di / sum);
			}
		}
		return entropy;
	}

	/**
	 * Total Shannon's entropy (T) of the pooled values of the variables, on b bins over the pooled
	 * minimum and maximum, with no cut-off.
	 */
	public static double totalShannonEntropy(int b, List<Variable> variables) {
		return new Groups(b, variables.stream().map(Variable::getValue_instances).toArray(double[][]::new)).total();
	}

	/**
	 * Differential Shannon's entropy (dSE): T minus the mean of the variables' SE.
	 */
	public static double DifferentialShannonEntropy(int b, double cutOff, int typecutoff, List<Variable> variables) throws Exception {
		Groups groups = new Groups(b, cut(cutOff, typecutoff, variables));
		double sum = 0;
		for (int i = 0; i < groups.counts.length; i++) {
			sum += groups.entropy(i);
		}
		return groups.total() - sum / groups.counts.length;
	}

	/**
	 * Standardized differential Shannon's entropy: dSE / log2(b).
	 */
	public static double sDifferentialShannonEntropy(int b, double cutOff, int typecutoff, List<Variable> variables) throws Exception {
		return DifferentialShannonEntropy(b, cutOff, typecutoff, variables) / log2(b);
	}

	/**
	 * Information gain (IG): T minus the variables' SE weighted by their share of the values.
	 */
	public static double InformationGain(int b, double cutOff, int typecutoff, List<Variable> variables) throws Exception {
		return new Groups(b, cut(cutOff, typecutoff, variables)).gain();
	}

	/**
	 * Symmetrical uncertainty (SU): 2 IG / (T + H(C)).
	 */
	public static double SymmetricalUncertainty(int b, double cutOff, int typecutoff, List<Variable> variables) throws Exception {
		Groups groups = new Groups(b, cut(cutOff, typecutoff, variables));
		return 2 * groups.gain() / (groups.total() + groups.classEntropy());
	}

	/**
	 * Gain ratio (GR): IG / H(C).
	 */
	public static double GainRatio(int b, double cutOff, int typecutoff, List<Variable> variables) throws Exception {
		Groups groups = new Groups(b, cut(cutOff, typecutoff, variables));
		return groups.gain() / groups.classEntropy();
	}

	/**
	 * Mutual information between the bin of a value and the variable it belongs to, which is the
	 * information gain of P and Q.
	 */
	public static double MutualInformationDifferentialShannonEntropy(int b, double cutOff, int typecutoff, Variable P, Variable Q) throws Exception {
		return InformationGain(b, cutOff, typecutoff, Arrays.asList(P, Q));
	}

	/**
	 * Jeffreys information (JI): sum of (p_k - q_k) log2(p_k / q_k), each distribution taken with
	 * one added to every bin count, so that an empty bin gives a finite value.
	 */
	public static double JeffreysInformation(int b, double cutOff, int typecutoff, Variable P, Variable Q) throws Exception {
		Groups groups = new Groups(b, cut(cutOff, typecutoff, Arrays.asList(P, Q)));
		int[] p = groups.counts[0];
		int[] q = groups.counts[1];
		double ji = 0;
		for (int k = 0; k < b; k++) {
			double pk = (p[k] + 1.0) / (groups.sizes[0] + b);
			double qk = (q[k] + 1.0) / (groups.sizes[1] + b);
			ji += (pk - qk) * log2(pk / qk);
		}
		return ji;
	}

	/**
	 * Applies the cut-off to each variable's own values: type 0 keeps the values within cutOff
	 * standard deviations of the mean, type 1 drops floor(N * cutOff / 200) values from each end of
	 * the sorted values, any other type keeps all.
	 *
	 * @throws Exception when a variable is left with no value
	 */
	private static double[][] cut(double cutOff, int typecutoff, List<Variable> variables) throws Exception {
		double[][] values = new double[variables.size()][];
		for (int i = 0; i < values.length; i++) {
			Variable v = variables.get(i);
			values[i] = v.getValue_instances();
			if (typecutoff == 0) {
				values[i] = Arrays.stream(values[i]).filter(x -> Math.abs(x - v.mean()) <= cutOff * v.StandarDesviation()).toArray();
			} else if (typecutoff == 1) {
				double[] sorted = values[i].clone();
				Arrays.sort(sorted);
				int drop = (int) Math.floor(sorted.length * cutOff / 200);
				values[i] = Arrays.copyOfRange(sorted, drop, Math.max(drop, sorted.length - drop));
			}
			if (values[i].length == 0) {
				throw new Exception("no value of " + v.nombre + " is left after the cut-off");
			}
		}
		return values;
	}

	/**
	 * The histograms of several value sets on one scheme: b bins over their pooled minimum and
	 * maximum.
	 */
	private static class Groups {

		final int[][] counts;
		final int[] pooled;
		/**
		 * the number of values of each set
		 */
		final int[] sizes;

		Groups(int b, double[][] values) {
			double lo = Double.POSITIVE_INFINITY;
			double hi = Double.NEGATIVE_INFINITY;
			for (double[] set : values) {
				for (double x : set) {
					lo = Math.min(lo, x);
					hi = Math.max(hi, x);
				}
			}
			counts = new int[values.length][];
			sizes = new int[values.length];
			pooled = new int[b];
			for (int i = 0; i < values.length; i++) {
				counts[i] = histogram(values[i], b, lo, hi);
				sizes[i] = values[i].length;
				for (int k = 0; k < b; k++) {
					pooled[k] += counts[i][k];
				}
			}
		}

		double total() {
			return Variable.entropy(pooled);
		}

		double entropy(int i) {
			return Variable.entropy(counts[i]);
		}

		/**
		 * H(C): the entropy of the sets' shares of the pooled values.
		 */
		double classEntropy() {
			return Variable.entropy(sizes);
		}

		double gain() {
			double n = Arrays.stream(sizes).sum();
			double weighted = 0;
			for (int i = 0; i < counts.length; i++) {
				weighted += sizes[i] / n * entropy(i);
			}
			return total() - weighted;
		}
	}

	/**
	 * Counts the values in b bins over [lo, hi]: the bin of x is floor((x - lo) / (hi - lo) * b),
	 * with b - 1 for x == hi; when hi == lo every value is in bin 0.
	 */
	private static int[] histogram(double[] values, int b, double lo, double hi) {
		int[] counts = new int[b];
		for (double x : values) {
			int k = (hi == lo) ? 0 : Math.min(b - 1, (int) Math.floor((x - lo) / (hi - lo) * b));
			counts[k]++;
		}
		return counts;
	}

	/**
	 * -sum p_k log2 p_k with p_k = count_k / sum of the counts.
	 */
	private static double entropy(int[] counts) {
		int n = Arrays.stream(counts).sum();
		double entropy = 0;
		for (int count : counts) {
			if (count > 0) {
				double p = (double) count / n;
				entropy -= p * log2(p);
			}
		}
		return entropy;
	}

	private static double log2(double x) {
		return Math.log(x) / Math.log(2);
	}
}
