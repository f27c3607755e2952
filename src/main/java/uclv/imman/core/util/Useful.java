package uclv.imman.core.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.TreeSet;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.Variable;

public class Useful {


	private static final double PERCENT = 15;
	public DataSet data;

	public Useful(DataSet da){
		data=da;
	}

	public Useful(){}

	/**
	 * metodo que compara dos DataSet para decir si tienen las mismas variables
	 * @param dataA
	 * @param dataB
	 * @return
	 */
	public static boolean DataCompare(DataSet dataA,DataSet dataB){
		boolean equals=true;
		TreeSet<String> tree=new TreeSet<String>();
		// Order is ignored. Counts come from number_variables, then every name in dataB must
		// appear among the names of dataA.
		if (dataA.number_variables==dataB.number_variables){
			for (int i=0;i<dataA.list_variables.size();i++)
				tree.add(dataA.list_variables.get(i).nombre);
			for (int i=0;i<dataB.list_variables.size();i++)
				if (!(tree.contains(dataB.list_variables.get(i).nombre))){
					equals=false;
					return equals;
				}

		}else
			equals=false;
		return equals;
	}	

	/**
	 * Check if two or more variables have the same name.
	 * @param data
	 * @return A hashtable where the key is the name and value is the
	 * ArrayList of positions which repeat the variable name, or null if no name is repeated.
	 */
	public static Hashtable<String,ArrayList<Integer>> checkVariablesName(DataSet data){
		Hashtable<String,ArrayList<Integer>> hash = new Hashtable<String,ArrayList<Integer>>();
		boolean multiple = false;
		int pos=0;
		for (Variable var:data.list_variables){
			if (hash.containsKey(var.nombre)){
				hash.get(var.nombre).add(pos);
				multiple=true;
			}
			else{
				ArrayList<Integer> array = new ArrayList<Integer>();
				array.add(pos);
				hash.put(var.nombre,array);
			}
			pos++;
		}
		// Only names seen more than once are kept, each with its 0-based positions.
		Enumeration<String> keys = hash.keys();
		while (keys.hasMoreElements()) {
			String s = keys.nextElement();
			if (hash.get(s).size()==1) hash.remove(s);
		}
		// Returns null, not an empty table, when no name repeats.
		if (multiple)
			return hash;
		return null;
	}

	
	/**
	 * This method say you if one var is a 
	 * discrete class, for example if the values of the variable are integers
	 * and it has more than one distinct value
	 * @param position position of var in dataset
	 * @return true or false depending of the conditions
	 */
	public boolean isADiscreteClass(DataSet data,int position){
		boolean result=true;
		boolean onlyOneValue=true;
		// Integer.MIN_VALUE marks that no value has been read yet.
		int temp=Integer.MIN_VALUE;
		for (double value:data.list_variables.get(position).getValue_instances()){
			// Relies on Double.toString: 3.0 gives "3.0", with fractional part "0". Values from
			// 1e7 print as "1.0E7", whose part "0E7" is not "0", so they count as not discrete.
			StringBuffer number = new StringBuffer(Double.toString(value));
			int z=number.indexOf(".");
			String end = number.substring(z+1);
			String start = number.substring(0,z);
			if (!(end.equals("0"))){
				result=false;
				break;
			}else if (temp==Integer.MIN_VALUE){
				temp=Integer.parseInt(start);
			}else if (temp!=Integer.parseInt(start)){
				onlyOneValue=false;
			}
		}
		// A variable with a single distinct value, or with no values, is not a class.
		if (onlyOneValue)
			result=false;
		return result;
	}

	public ArrayList<String> valuesOfClass(DataSet data,int position) throws Exception{
		ArrayList<String> classes=new ArrayList<String>();
		if (isADiscreteClass(data, position)){
		    double[] values=data.list_variables.get(position).getValue_instances();
		    for (Double value:values){
		    	// Distinct values as integer strings, in first-seen order.
		    	if (!(classes.contains(""+value.intValue()))){
		    		classes.add(Integer.toString(value.intValue()));
		    	}
		    }
		    if (classes.size()==1){
		    	throw (new Exception("this variable have only one value for class"));
		    }
		}else{
			throw(new Exception("this variable is not a class"));
		}
		return classes;
	}

	/**
	 * Convert a string that need have the next format: "0; 1; 9; 101 "
	 * @throws NumberFormatException 
	 */
	public static LinkedList<Integer> listOfBins(String binsString) throws NumberFormatException{
        // "0; 1; 9; 101 " gives [0, 1, 9, 101]. An empty piece, e.g. from ";;", throws
        // NumberFormatException.
        String[] bins=binsString.split(";");
        LinkedList<Integer> binlist=new LinkedList<Integer>();
        for (String string:bins)
            binlist.add(Integer.parseInt(string.trim()));
		return binlist;
	}

	/**
	 * Divides the instances into numberOfClass intervals of equal width between
	 * the minimum and maximum of the variable.
	 * @param var the variable to discretize
	 * @param numberOfClass number of classes
	 * @return a ArrayList of ArrayList Integer, this contain the positions of the instances
	 * on every class
	 * @throws Exception if one of the classes is empty
	 */
	public ArrayList<ArrayList<Integer>> discretizarVar(Variable var,int numberOfClass) throws Exception{
		int cantOfInstances=var.getValue_instances().length;
		double min=var.minimum();
		double max=var.maximum();
		// Example: min 0, max 10 and 4 classes give width 2.5 and intervals [0,2.5), [2.5,5),
		// [5,7.5) and [7.5,10).
		double razon=(max-min)/numberOfClass;
		ArrayList<ArrayList<Integer>> listOfDistributions=new ArrayList<ArrayList<Integer>>(numberOfClass);
		//llenando de arrayList vacias
		for (int i=0;i<numberOfClass;i++)
			listOfDistributions.add(new ArrayList<Integer>());
		//dividiendo
		for (int i=0;i<cantOfInstances;i++){
			double minTemp=min;
			for (int j=0;j<numberOfClass;j++){
				if (var.getValue_instances()[i]>=minTemp && var.getValue_instances()[i]<minTemp+razon){
					listOfDistributions.get(j).add(i);
					break;
				}
				else if (var.getValue_instances()[i]==max){
					listOfDistributions.get(listOfDistributions.size()-1).add(i);
					break;
				}
				minTemp=minTemp+razon;
			}
		}
		for (ArrayList<Integer> arrayList:listOfDistributions){
			if (arrayList.isEmpty())
				throw(new Exception("Exist differents class without variables with this number of class  "));
		}
		return listOfDistributions;
	}
	
	/**
	 * Names are "1" to numberOfClass and depend only on numberOfClass.
	 */
	public static ArrayList<String> allclassNames(Variable var,int numberOfClass){
		ArrayList<String> list=new ArrayList<String>();
		int cantOfInstances=var.getValue_instances().length;
		double min=var.minimum();
		double max=var.maximum();
		double razon=(max-min)/numberOfClass;
		double minTemp=min;
		for (int j=0;j<numberOfClass;j++){
			list.add(""+(j+1));
		        minTemp=minTemp+razon;
		}
		return list;
	}
}
