package uclv.imman.core.entity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * This class is used to calculate the different apply MI_order CSE
 */
public class MIOrderVar extends AbstractVar implements Comparable<MIOrderVar> {

	
	/**
        * variable P for evaluation 
        */
	public Variable varP;
	/**
        * variable Q for evaluation 
        */
	public Variable varQ;
        /**
	 * results from the calculation of the different CSE
         * this array contains the next order 
         * 1- minimum value of Variable P
         * 2- maximum value of Variable P
         * 3- mean value of Variable P
         * 4- standar desviation of variable P
         * 5- minimum value of Variable Q
         * 6- maximum value of Variable Q
         * 7- mean value of Variable Q
         * 8- standar desviation of variable Q
	 */
	public double[] results;

	/**
	 * the bins to calculate
	 * @param n  the bins to calculate
	 * @param cutOff local exclusion cutoff
	 * @param typecutoff type of cutoff. 0-sigma; 1- percentage
	 * @param get the molecules to be evaluated
	 * @param BinsToCalculate the bins to calculate
	 * @param parameters the extra parameters to calculate
	 * @throws Exception 
	 */
	public MIOrderVar(int n, double cutOff, int typecutoff, ArrayList<Variable> get, LinkedList<Integer> BinsToCalculate, boolean[] parameters) throws Exception {
		// Unlike JOrderVar, bin and value here are the inherited AbstractVar fields. get must hold
		// at least two variables, and only the first two are used.
		bin = n;
		varP = get.get(0);
		varQ =get.get(1);
                // With bin -1, value stays 0.0.
                if (bin != -1) {
                    value = Variable.MutualInformationDifferentialShannonEntropy(n, cutOff, typecutoff, varP, varQ);
		}
		valuesCalculated(BinsToCalculate, parameters, cutOff, typecutoff);
	}

	/**
	 *
	 * @param value the value obtained by the CSE
	 * @param cutOff local exclusion cutoff
	 * @param typecutoff type of cutoff. 0-sigma; 1- percentage
	 * @param get the molecules to be evaluated
	 * @param BinsToCalculate the bins to calculate
	 * @param parameters the extra parameters to calculate
	 * @throws Exception 
	 */
	public MIOrderVar(double value, double cutOff, int typecutoff, ArrayList<Variable> get, LinkedList<Integer> BinsToCalculate, boolean[] parameters) throws Exception {

		// bin keeps its default 0, which changeValueToSE then uses.
		varP = get.get(0);
		varQ =get.get(1);
		this.value = value;
		valuesCalculated(BinsToCalculate, parameters, cutOff, typecutoff);
	}

	/**
	 *
	 * @param n the bins to calculate
	 * @param get the molecules to be evaluated
	 * @throws Exception
	 */
	public MIOrderVar(int n, ArrayList<Variable> get) throws Exception {
		// No cutoff is given, so NEGATIVE_INFINITY and -1 are passed on. results stays null in
		// this and the next constructor.
		bin = n;
		varP = get.get(0);
		varQ = get.get(1);
                if (bin != -1) {
                    value = Variable.MutualInformationDifferentialShannonEntropy(n, Double.NEGATIVE_INFINITY, -1, varP, varQ);
		}
	}

	/**
	 *
	 * @param n the bins to calculate
	 * @param cutOff local exclusion cutoff
	 * @param typecutoff type of cutoff. 0-sigma; 1- percentage
	 * @param get the molecules to be evaluated
	 * @throws Exception 
	 */
	public MIOrderVar(int n, double cutOff, int typecutoff, ArrayList<Variable> get) throws Exception {
		bin = n;
		varP = get.get(0);
		varQ =get.get(1);
                if (bin != -1) {
                    value = Variable.MutualInformationDifferentialShannonEntropy(n, cutOff, typecutoff, varP, varQ);
		}
	}
        
        /**
         * Sized and then filled in the same flag order; the counts must match the fill. parameters
         * needs at least 3 entries. Example: 2 bins with all flags set gives 8 + 2 + 2*2*2 = 18
         * slots.
         */
        public void valuesCalculated(LinkedList<Integer> binList, boolean[] parameters, double cutOff, int typecutoff) throws Exception {
                int tam = 0;
                if (parameters[0]) {
                    tam += 8;
                }
                if (parameters[1]) {
                    tam += binList.size();
                }
                if (parameters[2]) {
                    // Two variables times two entropy forms per bin.
                    tam += binList.size() * 2 * 2;
                }
                results = new double[tam];
                int position = 0;
                if (parameters[0]) {
                    results[position] = (varP).minimum();
                    position++;
                    results[position] = (varP).maximum();
                    position++;
                    results[position] = (varP).mean();
                    position++;
                    results[position] = (varP).StandarDesviation();
                    position++;
                    results[position] = (varQ).minimum();
                    position++;
                    results[position] = (varQ).maximum();
                    position++;
                    results[position] = (varQ).mean();
                    position++;
                    results[position] = (varQ).StandarDesviation();
                    position++;
                }
                if (parameters[1]) {
                    for(int i=0; i< binList.size(); i++)
                    {
                        results[position] = (Variable.MutualInformationDifferentialShannonEntropy(binList.get(i), cutOff, typecutoff, varP, varQ));
                        position++;
                    }
                }
                if (parameters[2]) {
                    for(int i=0; i< binList.size(); i++)
                    {
                        results[position] = (varP.ShannonEntropy(binList.get(i)));
                        position++;
                        results[position] = (varP.sShannonEntropy(binList.get(i)));
                        position++;
                        results[position] = (varQ.ShannonEntropy(binList.get(i)));
                        position++;
                        results[position] = (varQ.sShannonEntropy(binList.get(i)));
                        position++;
                    }
                }
        }

	/**
         * compare other object
         * @param o the object to make the compare
         * @return an int value if it is greater, less or equals
         */
	public int compareTo(MIOrderVar o) {
		// Position ranking compares varP only; varQ is ignored.
		if (rankbyPosition) {
			if (varP.getPos() < o.varP.getPos()) {
				return -1;
			} else if (varP.getPos() > o.varP.getPos()) {
				return 1;
			} else {
				return 0;
			}
		} else {
			// NaN values compare as equal to everything.
			if (this.value < o.value) {
				return -1;
			} else if (this.value > o.value) {
				return 1;
			}
			return 0;
		}
	}

	@Override
	public void changeValueToSE() {
		// Replaces value with the joint total entropy of P and Q at this.bin.
		ArrayList<Variable> a = new ArrayList<Variable>();
		a.add(this.varP);
		a.add(this.varQ);
		this.value = Variable.totalShannonEntropy(this.bin, a);
	}

}
