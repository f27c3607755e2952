package uclv.imman.core.entity;

import Jama.Matrix;

import java.util.LinkedList;

/**
 * This class contains the main information about a molecules dataset, this
 * can be object an biological or non biological dataset, which is a
 * collection values, where the pattern is a part of relation about the information.
 */
public class DataSet {

	/**
	 * number of molecules for evaluation, this means the number of instances
	 */
	public int number_intances;
	/**
	 * number of molecular descriptors for evaluation, this means the number of variables
	 */
	public int number_variables;
	/**
	 * name of the dataset
	 */
	public String name;
	/**
	 * each of the instances name, this must exist for the evaluation of the
	 * applied experiments.
	 */
	public String[] name_instances;
	/**
	 * list of variables in this dataset for the evaluation of the experiments,
	 * this list must exists for at least on variable
	 */
	public LinkedList<Variable> list_variables;
	/**
	 * error in the process of creation of this object
	 */
	public String error = "no errors";
	/**
	 * cached singular value double decomposition entropy of the whole dataset
	 */
	private double SVD_Entropy = Double.MIN_VALUE;

	/**
	 * basic constructor
	 */
	public DataSet() {
		// Leaves the counts at 0 and the name arrays null.
		list_variables = new LinkedList<Variable>();
	}

        @Override
	public String toString() {
		return "DataSet{" + "number_intances=" + number_intances + ", number_variables=" + number_variables + ", name=" + name + '}';
	}
	/**
	 * constructor with parameters
	 *
	 * @param data_name dataset name
	 * @param nameMol the name of the instances in this dataset
	 * @param listDescrip list of variables to be evaluated by this dataset
	 */
	public DataSet(String data_name, String[] nameMol, LinkedList<Variable> listDescrip) {

		name = data_name;
		name_instances = nameMol;
		list_variables = listDescrip;
		// Counts are taken once here; later changes to nameMol or listDescrip do not update them.
		number_intances = nameMol.length;
		number_variables = listDescrip.size();
	}

	/**
         * rounds a number to six decimal places
         * @param num the number to be rounded
         * @return the rounded number
         */
	private static double redondear(double num) {
		double num2;
		// Example: 3.14159265 becomes 3141592.65, rint gives 3141593, and the result is 3.141593.
		// rint sends exact halves to the even neighbour.
		num = num * 1000000;
		num2 = Math.rint(num);
		num2 = num2 / 1000000;
		return (num2);
	}

	/**
         * obtain the combination of datasets
         * @param com the size of the desire list for the operation
         * @param list the list to create the dataset
         * @return a list of datasets
         */
	public static LinkedList<LinkedList<DataSet>> combinations(int com, LinkedList<DataSet> list) {

		LinkedList<LinkedList<DataSet>> lista = new LinkedList<LinkedList<DataSet>>();
		LinkedList<DataSet> comList;
		// Each entry i is followed by every combination of com - 1 of the entries after it, in list
		// order. For com 3 and [A,B,C,D] this yields [A,B,C], [A,B,D], [A,C,D] and [B,C,D]. com must
		// be at least 1; a com larger than the list yields an empty result.
		for (int i = 0; i <= list.size() - com; i++) {
			if (com <= 1) {
				comList = new LinkedList<DataSet>();
				comList.add(list.get(i));
				lista.add(comList);
			} else {
				for (LinkedList<DataSet> rest : combinations(com - 1, new LinkedList<DataSet>(list.subList(i + 1, list.size())))) {
					rest.addFirst(list.get(i));
					lista.add(rest);
				}
			}
		}
		return lista;
	}

	/**
	 * returns the name of this dataset
	 *
	 * @return the name of this dataset
	 */
	public String getName() {
		return this.name;
	}

	/**
         * calculate the entropy using using the singular value double decomposition
         * @param variable position of the variable to leave out, -1 for none
         * @return the entropy using the singular value double decomposition
         */
	private double ShannonEntropyUsingSVD(int variable) {
		// Only the full-dataset result is cached. Double.MIN_VALUE, the smallest positive double,
		// marks it as not yet computed.
		if ((variable == -1) && (this.SVD_Entropy != Double.MIN_VALUE)) {
			return this.SVD_Entropy;
		}
		double entropy = 0;
		/*
		 * Calculate matrix MatrixPow with no variable, the return matrix is
		 * multiplied with its transpose. After that is calculated the SVD of
		 * this new Matrix and calculate its entropy
		 */
		Matrix result = this.matrixPow(variable);
		// Singular Value Double Decomposition
		double SVD[] = result.svd().getSingularValues();

		double sumSVD = 0;

		// The squared singular values, divided by their sum, form the probability distribution.
		for (double d : SVD) {
			sumSVD += (d * d);
		}

		double prob = 0;
		for (double d : SVD) {
			prob = (d * d) / sumSVD;
			// Skips zero terms, since 0 * log(0) would give NaN. If every singular value is zero,
			// sumSVD is 0 and each prob is NaN, which passes this test.
			if (prob != 0) {
				entropy += prob * Math.log(prob) / Math.log(2);
			}
		}
		if (variable == -1) {
			// Dividing by log2 of the instance count scales the result to 0..1. Example: 4
			// instances with two equal nonzero singular values give 1 bit / 2 = 0.5. With one
			// instance the divisor is 0.
			this.SVD_Entropy = -1 * entropy / (Math.log(this.number_intances) / Math.log(2));
			return this.SVD_Entropy;
		}
		return -1 * entropy / (Math.log(this.number_intances) / Math.log(2));
	}

	/**
         * returns a matrix of the dataset
         * @param variable position of the variable to leave out, -1 for none
         * @return a matrix of the dataset
         */
	public Matrix getMatrix(int variable) {

		Matrix WorkMatrix;
		if (variable == -1) {
			WorkMatrix = new Matrix(this.number_intances, this.number_variables);
		} else {
			// Exactly one variable should have position variable; if none does, the column index
			// runs past the matrix width.
			WorkMatrix = new Matrix(this.number_intances, this.number_variables - 1);
		}

		int j = 0;
		for (Variable variable2 : this.list_variables) {

			if (variable2.getPos() != variable) {

				// The row count follows each variable's own array, which must not be longer than
				// number_intances.
				for (int i = 0; i < variable2.getValue_instances().length; i++) {
					WorkMatrix.set(i, j, variable2.getValue_instances()[i]);
				}
				j++;
			}
		}

		return WorkMatrix;
	}

	/**
         * calculate the total entropy using singular value double decomposition
         * @param variable_position position of the variable
         * @return the total value of the singular value double decomposition
         */
	public double SingularValueDoubleDescompositionEntropy(int variable_position) {

		// Full-dataset entropy minus the entropy with this variable left out. The first term is
		// cached, so repeated calls only recompute the second.
		return this.ShannonEntropyUsingSVD(-1) - this.ShannonEntropyUsingSVD(variable_position);

	}

	/**
         * builds the instances by instances matrix multiplied by its transpose
         * @param variable position of the variable to leave out, -1 for none
         * @return the matrix
         */
	public Matrix matrixPow(int variable) {
		// Sums the outer product of each kept variable with itself. This gives the same
		// instance-by-instance matrix as getMatrix(variable) times its transpose.
		Matrix e = new Matrix(this.number_intances, this.number_intances);

		for (Variable var : list_variables) {
			if (var.getPos() != variable) {
				for (int i = 0; i < var.getValue_instances().length; i++) {
					for (int j = 0; j < var.getValue_instances().length; j++) {
						e.set(i, j, e.get(i, j) + var.getValue_instances()[i] * var.getValue_instances()[j]);
					}
				}
			}
		}
		return e;
	}

}
