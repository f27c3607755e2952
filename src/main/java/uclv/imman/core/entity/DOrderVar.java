/*
 * Scores a group of variables with one of five entropy-based measures chosen by an integer type.
 * The richer constructors also fill a flat results array with per-variable statistics and per-bin
 * measures, picked by boolean flags. Constructors store the bin count and score in the fields
 * inherited from AbstractVar. compareTo then ranks instances either by that score or by the
 * position of the first variable, depending on rankbyPosition. changeValueToSE can later overwrite
 * the score with the total Shannon entropy at the stored bin count.
 */
package uclv.imman.core.entity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * This class is used to calculate the different apply D_order CSE
 */
public final class DOrderVar extends AbstractVar implements Comparable<DOrderVar> {

	/**
	 * variables used for the evaluation
	 */
	public ArrayList<Variable> variables;
	/**
	 * results from the calculation of the different CSE
         * this array starts, for each variable, with the next order 
         * 1- minimum value of the variable
         * 2- maximum value of the variable
         * 3- mean value of the variable
         * 4- standar desviation of the variable
	 */
	public double[] results;

	/**
	 *
	 * @param o the other entity to compare
	 */
	@Override
	public int compareTo(DOrderVar o) {
		// Only this object's rankbyPosition flag is checked, so a list sorts consistently only
		// when every element carries the same flag. Position mode looks at the first variable
		// alone, so variables must not be empty.
		if (rankbyPosition) {
			if (variables.get(0).getPos() < o.variables.get(0).getPos()) {
				return -1;
			} else if (variables.get(0).getPos() > o.variables.get(0).getPos()) {
				return 1;
			} else {
				return 0;
			}
		} else {
			// Comparing with < and > rather than Double.compare means a NaN score compares equal
			// to everything.
			if (this.value < o.value) {
				return -1;
			} else if (this.value > o.value) {
				return 1;
			}
			return 0;
		}
	}

	public DOrderVar(int bin, double cutOff, int typecutoff, ArrayList<Variable> variables, int type, LinkedList<Integer> binList, boolean[] parameters) throws Exception {
		this.bin = bin;
		// A bin of -1 skips scoring and leaves value at its default of 0; a type outside 0 to 4
		// does the same. Types 0 and 1 store the absolute value of the entropy, while types 2 to 4
		// keep whatever sign the measure returns.
		if (bin != -1) {
			if (type == 0) {
				value = Math.abs(Variable.DifferentialShannonEntropy(bin, cutOff, typecutoff, variables));
			} else if (type == 1) {
				value = Math.abs(Variable.sDifferentialShannonEntropy(bin, cutOff, typecutoff, variables));
			} else if (type == 2) {
				value = Variable.InformationGain(bin, cutOff, typecutoff, variables);
			} else if (type == 3) {
				value = Variable.SymmetricalUncertainty(bin, cutOff, typecutoff, variables);
			} else if (type == 4) {
				value = Variable.GainRatio(bin, cutOff, typecutoff, variables);
			}
                       
		}
		// This assignment must come before valuesCalculated, which reads the field rather than the
		// constructor parameter.
		this.variables = variables;
		valuesCalculated(binList, parameters, cutOff, typecutoff);
                
	}

	public DOrderVar(int bin, ArrayList<Variable> variable, int type) throws Exception {
		this.bin = bin;
		this.variables = variable;
		if (bin != -1) {
			if (type == 0) {
				// Passes negative infinity and -1 as cutoff and cutoff type, where the next
				// overload takes both from the caller.
				this.value = Math.abs(Variable.DifferentialShannonEntropy(bin, Double.NEGATIVE_INFINITY, -1, variables));
			} else if (type == 1) {
				this.value = Math.abs(Variable.sDifferentialShannonEntropy(bin, Double.NEGATIVE_INFINITY, -1, variables));
			} else if (type == 2) {
				this.value = Variable.InformationGain(bin, Double.NEGATIVE_INFINITY, -1, variables);
			} else if (type == 3) {
				this.value = Variable.SymmetricalUncertainty(bin, Double.NEGATIVE_INFINITY, -1, variables);
			} else if (type == 4) {
				value = Variable.GainRatio(bin, Double.NEGATIVE_INFINITY, -1, variables);
			}
		}
	}

	public DOrderVar(int bin, double cutoff, int typecutoff, ArrayList<Variable> variable, int type) throws Exception {
		this.bin = bin;
		this.variables = variable;
		if (bin != -1) {
			if (type == 0) {
				this.value = Math.abs(Variable.DifferentialShannonEntropy(bin, cutoff, typecutoff, variables));
			} else if (type == 1) {
				this.value = Math.abs(Variable.sDifferentialShannonEntropy(bin, cutoff, typecutoff, variables));
			} else if (type == 2) {
				this.value = Variable.InformationGain(bin, cutoff, typecutoff, variables);
			} else if (type == 3) {
				this.value = Variable.SymmetricalUncertainty(bin, cutoff, typecutoff, variables);
			} else if (type == 4) {
				value = Variable.GainRatio(bin, cutoff, typecutoff, variables);
			}
		}
	}

	public DOrderVar(double value, double cutoff, int typecutoff, ArrayList<Variable> variable, LinkedList<Integer> binList, boolean[] parameters) throws Exception {
		// The score is taken as given and bin is left at 0, which is the count changeValueToSE
		// would later use.
		this.value = value;
		variables = variable;
                valuesCalculated(binList, parameters, cutoff, typecutoff);
	}
        
        /**
         * Sizes results in a first pass and fills it in a second; both passes must test the flags
         * in the same order, or entries shift or the array overflows. parameters needs at least
         * eight entries. Example: two variables, binList [5, 10] and only flags 0, 1 and 4 set
         * give 4*2 + 2 + 2*2*2 = 18 slots: eight statistics, two differential entropies, then
         * eight entropy values.
         */
        public void valuesCalculated(LinkedList<Integer> binList, boolean[] parameters, double cutOff, int typecutoff) throws Exception {
                int tam = 0;
                if (parameters[0]) {
                    tam += 4*variables.size();
                }
                if (parameters[1]) {
                    tam += binList.size();
                }
                if (parameters[2]) {
                    tam += binList.size();
                }
                if (parameters[3]) {
                    tam += binList.size();
                }
                if (parameters[4]) {
                    tam += binList.size()*variables.size()*2;
                }
                if (parameters[5]) {
                    tam += binList.size();
                }
                if (parameters[6]) {
                    tam += binList.size();
                }
                if (parameters[7]) {
                    tam += binList.size();
                }
                results = new double[tam];
                int position = 0;
                if (parameters[0]) {
                    for(int i = 0; i< variables.size(); i++)
                    {
                        results[position] = (variables.get(i)).minimum();
			position++;
			results[position] = (variables.get(i)).maximum();
			position++;
			results[position] = (variables.get(i)).mean();
			position++;
			results[position] = (variables.get(i)).StandarDesviation();
			position++;
                    }
                    
                }
                if (parameters[1]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = (Variable.DifferentialShannonEntropy(binList.get(i), cutOff, typecutoff, variables));
			position++;
                    }
                }
                if (parameters[2]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = (Variable.sDifferentialShannonEntropy(binList.get(i), cutOff, typecutoff, variables));
			position++;
                    }
                }
                if (parameters[3]) {
                    for (int i=0; i< binList.size();i++)
                    {
                        results[position] = (Variable.totalShannonEntropy(binList.get(i), variables));
			position++;
                    }
                }
                 if (parameters[4]) {
                     // Bin-major order: for each bin, every variable contributes its Shannon
                     // entropy followed by its s-variant, so with bins [5, 10] and variables A, B
                     // the order is A at 5, sA at 5, B at 5, sB at 5, then the same for 10.
                     for (int i=0; i< binList.size();i++)
                     {
                         for(int j =0; j< variables.size(); j++)
                         {
                            results[position] = (variables.get(j)).ShannonEntropy(binList.get(i));
                            position++;
                            results[position] = (variables.get(j)).sShannonEntropy(binList.get(i));
                            position++;
                         }
                         
                     }
                }
                 if (parameters[5]) {
                     for (int i=0; i< binList.size();i++)
                     {
                         results[position] = (Variable.InformationGain(binList.get(i), cutOff, typecutoff, variables));
                         position++;
                     }
                }
                 if (parameters[6]) {
                     for (int i=0; i< binList.size();i++)
                     {
                         results[position] = (Variable.SymmetricalUncertainty(binList.get(i), cutOff, typecutoff, variables));
                        position++;
                     }
                }
                 if (parameters[7]) {
                     for (int i=0; i< binList.size();i++)
                     {
                         results[position] = (Variable.GainRatio(binList.get(i), cutOff, typecutoff, variables));
                         position++;
                     }
                }
        }

	/**
	 * Ignores the type used at construction and measures all stored variables together at
	 * this.bin.
	 */
	@Override
	public void changeValueToSE() {
		this.value = Variable.totalShannonEntropy(this.bin, variables);
	}

}
