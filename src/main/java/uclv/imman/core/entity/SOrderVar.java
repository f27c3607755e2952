/*
 * Scores a single variable with one of several information measures chosen by rankingtype. The
 * constructors that take a bin list also fill a results array with statistics and per-bin
 * measures, selected by an eleven-entry flag array. bin and value are the inherited AbstractVar
 * fields. compareTo ranks by value or, when rankbyPosition is set, by the variable's position.
 * changeValueToSE leaves the score untouched for this kind.
 */
package uclv.imman.core.entity;

import java.util.LinkedList;

/**
 * This class is used to calculate the different apply S_order CSE
 */
public class SOrderVar extends AbstractVar implements Comparable<SOrderVar> {

	/**
        * variable for evaluation of the different CSE
        */
	public Variable variable;
        /**
	 * results from the calculation of the different CSE
         * this array contains the next order 
         * 1- minimum value of the variable
         * 2- maximum value of the variable
         * 3- mean value of the variable
         * 4- standar desviation of the variable
	 */
	public double[] results;

        /**
	 *
	 * @param n the bins to calculate
	 * @param get the molecules to be evaluated
	 * @param rankingtype the type of CSE to be applied
	 */
	public SOrderVar(int n, Variable get, int rankingtype) {
		// Cases 7 to 9 ignore the bin count. Any rankingtype without a case here, including 6 and
		// negative numbers, leaves value at its default of 0.
		this.bin = n;
		variable = get;
                switch (rankingtype) {
                case 0:
                    this.value = variable.ShannonEntropy(this.bin);
                    break;
                case 1:
                    this.value = variable.sShannonEntropy(this.bin);
                    break;
                case 2:
                    this.value = variable.Negentropy(this.bin);
                    break;
                case 3:
                    this.value = variable.RedundancyIndex(this.bin);
                    break;
                case 4:
                    this.value = variable.GiniIndex(this.bin);
                    break;
                case 5:
                    this.value = variable.InformationalEnergyContent(this.bin);
                    break;
                case 7:
                    this.value = variable.DegenerativeEntropy();
                    break;
                case 8:
                    this.value = variable.DegenerationValue();
                    break;
                case 9:
                    this.value = variable.DistanceBasedEntropy();
                    break;
                default:
                    break;
            }
	}
        
        /**
	 *
	 * @param n the bins to calculate
	 * @param get the molecules to be evaluated
         * @param binlist the bins to calculate
	 * @param parameters the extra parameters to calculate
	 * @param rankingtype the type of CSE to be applied
	 */
	public SOrderVar(int n, Variable get, LinkedList<Integer> binlist, boolean[] parameters, int rankingtype) {
		this.bin = n;
		variable = get;
                switch (rankingtype) {
                case 0:
                    this.value = variable.ShannonEntropy(this.bin);
                    break;
                case 1:
                    this.value = variable.sShannonEntropy(this.bin);
                    break;
                case 2:
                    this.value = variable.Negentropy(this.bin);
                    break;
                case 3:
                    this.value = variable.RedundancyIndex(this.bin);
                    break;
                case 4:
                    this.value = variable.GiniIndex(this.bin);
                    break;
                case 5:
                    this.value = variable.InformationalEnergyContent(this.bin);
                    break;
                case 6:
                    // Case 6 calls the decomposition with a null argument; of the three
                    // constructors, only this one handles it.
                    this.value = variable.SingularValueDescomposition(null);
                    break;
                case 7:
                    this.value = variable.DegenerativeEntropy();
                    break;
                case 8:
                    this.value = variable.DegenerationValue();
                    break;
                case 9:
                    this.value = variable.DistanceBasedEntropy();
                    break;
                default:
                    break;
            }
                // Runs after the switch, but the two are independent: the flag array and binlist
                // decide the results layout regardless of rankingtype.
                valuesCalculated(binlist, parameters);
	}

	/**
	 *
	 * @param value value
	 * @param get the molecules to be evaluated
         * @param BinsToCalculate the bins to calculate
	 * @param parameters the extra parameters to calculate
	 */
	public SOrderVar(double value, Variable get, LinkedList<Integer> BinsToCalculate, boolean[] parameters) {

		// bin is not set and stays 0; the given value is used as the score without being
		// recomputed.
		variable = get;
		this.value = value;
		valuesCalculated(BinsToCalculate, parameters);
	}

	/**
         * compare other object
         * @param o the object to make the compare
         * @return an int value if it is greater, less or equals
         */
	public int compareTo(SOrderVar o) {
		// Only this object's rankbyPosition decides the mode, so sorting elements with mixed flags
		// can give an inconsistent order. In value mode a NaN score compares equal to everything.
		if (rankbyPosition) {
			if (variable.getPos() < o.variable.getPos()) {
				return -1;
			} else if (variable.getPos() > o.variable.getPos()) {
				return 1;
			} else {
				return 0;
			}
		} else {
			if (this.value < o.value) {
				return -1;
			} else if (this.value > o.value) {
				return 1;
			}
			return 0;
		}
	}
        
        /**
         * Sizes results first and fills it second, testing the flags in the same order; changing
         * one pass without the other shifts entries or overflows the array. parameters needs at
         * least eleven entries. Flags 1 to 6 add one slot per bin and flags 7 to 10 add one slot
         * each. Example: binList [5, 10, 20] with flags 0, 1 and 7 gives 4 + 3 + 1 = 8 slots. The
         * four statistics sit at 0 to 3, Shannon entropy for bins 5, 10 and 20 at 4 to 6, and the
         * decomposition value at 7.
         */
        private void valuesCalculated(LinkedList<Integer> binList, boolean[] parameters)
        {
                int tam = 0;
                if (parameters[0]) {
                    tam += 4;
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
                    tam += binList.size();
                }
                if (parameters[5]) {
                    tam += binList.size();
                }
                if (parameters[6]) {
                    tam += binList.size();
                }
                
                if (parameters[7]) {
                    tam += 1;
                }
                if (parameters[8]) {
                    tam += 1;
                }
                if (parameters[9]) {
                    tam += 1;
                }
                if (parameters[10]) {
                    tam += 1;
                }
                // With every flag false, tam is 0 and results becomes an empty array rather than
                // staying null.
                results = new double[tam];
                
                int position = 0;
                if (parameters[0]) {
                    results[position] = (variable).minimum();
			position++;
                    results[position] = (variable).maximum();
			position++;
                    results[position] = (variable).mean();
			position++;
                    results[position] = (variable).StandarDesviation();
			position++;
                }
                // Within each measure, entries follow binList order, so a caller reading results
                // must know binList to map an index back to a bin count.
                if (parameters[1]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = ((variable).ShannonEntropy(binList.get(i)));
                        position++;
                    }
                }
                if (parameters[2]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = ((variable).sShannonEntropy(binList.get(i)));
                        position++;
                    }
		}
                
                if (parameters[3]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = ((variable).Negentropy(binList.get(i)));
			position++;
                    }
		}
                
                if (parameters[4]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = ((variable).RedundancyIndex(binList.get(i)));
			position++;
                    }
		}
                
                if (parameters[5]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = ((variable).GiniIndex(binList.get(i)));
			position++;

                    }
		}
                
                if (parameters[6]) {
                    for(int i=0; i< binList.size();i++)
                    {
                        results[position] = ((variable).InformationalEnergyContent(binList.get(i)));
                        position++;
                    }
		}
                
                // Flags 7 to 10 map to the measures that rankingtype 6 to 9 select, so from here
                // on the flag numbers are one ahead of rankingtype.
                if (parameters[7]) {
                    results[position] = ((variable).SingularValueDescomposition(null));
		position++;
		}
                
                // Entries from this flag onward take no bin count, so each fills exactly one slot
                // whatever binList holds.
                if (parameters[8]) {
                    results[position] = ((variable).DegenerativeEntropy());
		position++;
		}
                
                if (parameters[9]) {
                    results[position] = ((variable).DegenerationValue());
		position++;
		}
                
                if (parameters[10]) {
                    results[position] = ((variable).DistanceBasedEntropy());
		position++;
		}
                
        }

	/**
	 * Left empty, so value keeps the score set at construction; unlike the two-variable and
	 * multi-variable kinds, no total entropy is recomputed here.
	 */
	@Override
	public void changeValueToSE() {

	}
}
