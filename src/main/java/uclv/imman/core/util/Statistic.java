package uclv.imman.core.util;

import java.util.ArrayList;
import java.util.Arrays;

public class Statistic {
	
	/**
	 * Uses absolute values. Any 0 gives 0, and an empty input gives NaN (0/0).
	 */
	public static double Geometric(double [] arr){
		double d=0;
		for (int i=0;i<arr.length;i++){
			d+=Math.log(Math.abs(arr[i]));
		}
		d=d/arr.length;	
		return Math.pow(Math.E,d);
	}
	
	public static double Geometric(ArrayList<Double> arr){
		double d=0;
		for (int i=0;i<arr.size();i++){
			d+=Math.log(Math.abs(arr.get(i)));
		}
		d=d/arr.size();	
		return Math.pow(Math.E,d);
	}

	
	/**
	 * 
	 * @param arr
	 * @return producto de todos los valores del arreglo dado
	 */
	public static double Product(double [] arr){
		// An empty array throws ArrayIndexOutOfBoundsException.
		double d=arr[0];
		for (int i=1;i<arr.length;i++)
			d=d*arr[i];
		return d;
	}
	
	/**
	 * 
	 * @param arr
	 * @return producto de todos los valores de la lista dada
	 */
	public static double Product(ArrayList<Double> arr){
		double d=arr.get(0);
		for (int i=1;i<arr.size();i++)
			d=d*arr.get(i);
		return d;
	}

	/**
	 * 
	 * @param arr
	 * @return Suma de todos los valores del arreglo dado
	 */
	public static double Sum(double [] arr){
		double d=0;
		for (int i=0;i<arr.length;i++)
			d=d+arr[i];
		return d;
	}
	
	/**
	 * 
	 * @param arr
	 * @return Suma de todos los valores de la lista dada
	 */
	public static double Sum(ArrayList<Double> arr){
		double d=0;
		for (double item:arr)
			d=d+item;
		return d;
	}
	
	/**
	 * 
	 * @param arr
	 * @return mediana de los valores del arreglo dado
	 */
	public static double Median(double [] arr){
		double d=0;
		// Sorts arr in place, so the caller's array is reordered. An empty array throws
		// ArrayIndexOutOfBoundsException.
		Arrays.sort(arr);
		if ((arr.length%2)==0){
			d=(arr[arr.length/2-1]+arr[arr.length/2])/2;			
		}
		else if ((arr.length%2)!=0){
			d=arr[arr.length/2];			
		}
		return d;
	}
	
	/**
	 * 
	 * @param arr
	 * @return el  mayor numero de los valores del arreglo dado
	 */
	public static double max(double [] arr){
		// Sorts arr in place; the caller's order is lost.
		Arrays.sort(arr);
		return arr[arr.length-1];
		
	}
   
	
	/**
	 * 
	 * @param arr
	 * @return el  menor numero de los valores del arreglo dado
	 */
	public static double min(double [] arr){
		// Sorts arr in place; the caller's order is lost.
		Arrays.sort(arr);
		return arr[0];
		
	}
	
	/**
	 * 
	 * @param arr
	 * @return media aritmetica de los valores del arreglo dado
	 */
	public static double mean(double [] arr){
		double d=0;
		for (int i=0;i<arr.length;i++)
			d=d+arr[i];
		return d/arr.length;
	}
	
	/**
	 * 
	 * @param arr
	 * @return media aritmetica de los valores de la lista dada
	 */
	public static double mean(ArrayList<Double> arr){
		double d=0;
		for (double i: arr)
			d=d+i;
		return d/arr.size();
	}
	
	/**
	 * 
	 * @param arr
	 * @return desv std de los valores del arreglo dado
	 */
	public static double StandarDesv(double []arr){ 		
		double med=mean(arr);
		double d=0;
		for (int i=0;i<arr.length;i++){
			d+=Math.pow((arr[i]-med),2);
		}
		// Sample standard deviation, dividing by n-1. A single value gives 0/0 = NaN.
		return Math.sqrt(d/(arr.length-1));
	}
	
	/**
	 * Euclidean distance between two values.
	 * @param a
	 * @param b
	 * @return
	 */
	public static double EuclidianDistance(double a, double b){
		// For two scalars this equals |a-b|.
		return Math.sqrt(Math.pow((a-b), 2));
	}
	
	/**
	 * example of use the distance methods
	 * @param args
	 */
	public static void main(String[] args) {
		// Prints 359.0.
		System.out.println(""+Statistic.EuclidianDistance(459,100));
	}

	
	/**
	 * Absolute difference between two values.
	 * @param a
	 * @param b
	 * @return
	 */
	public static double distance(double a, double b){
		return Math.abs(a-b);
	}
	
}
