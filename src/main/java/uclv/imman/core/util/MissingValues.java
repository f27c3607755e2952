package uclv.imman.core.util;

import java.util.Collections;
import java.util.LinkedList;

/**
 * this class have several methods of replace missingValues in a double array.
 * 
 */
public class MissingValues {
	/**
	 * this function look for using the min value who is over the special "missingValue" and replace for this in vector "matriz". if the min value is the "missingValue", look for the min elements that are over this special value.
     * @param matriz vector of "double" for look
     * @param missingValue is a special value in vector "matriz", represents the missingvalue.
	 * @return a vector with missingValue replace with min value in vector "matriz".
	 */
	public static double[] using_Min(double [] matriz,double missingValue) {
        // If every entry is missing, min stays POSITIVE_INFINITY and that is what gets written.
        double min=Double.POSITIVE_INFINITY;
        for (double value : matriz) {
            // Comparison is exact. With NaN as missingValue nothing ever matches, since NaN !=
            // NaN.
            if (value!= missingValue){
                if (min==Double.POSITIVE_INFINITY || min>value) {
                    min=value;
                }
            }
        }
        for (int i = 0; i < matriz.length; i++) {
            if (matriz[i]==missingValue) {
                matriz[i]=min;
            }
        }
		// The input array is changed in place, and the same array is returned; this holds for
		// every method here.
		return matriz;
	}
    
    /**
	 * this function look for using the max value who is over the special "missingValue" and replace for this in vector "matriz". if the max value is the "missingValue", look for the already max elements that are over this special value.
     * @param matriz vector of "double" for look
     * @param missingValue is a special value in vector "matriz", represents the missingvalue.
	 * @return a vector with missingValue replace with max value in vector "matriz".
	 */
    public static double[] using_Max(double[] matriz,double missingValue){
        // If every entry is missing, max stays NEGATIVE_INFINITY and that is what gets written.
        double max=Double.NEGATIVE_INFINITY;
        for (double value:matriz) {
            if (value!=missingValue) {
                if (max==Double.NEGATIVE_INFINITY || max<value){
                    max=value;
                }
            }
        }
        for (int i = 0; i < matriz.length; i++) {
            if (matriz[i]==missingValue){
            matriz[i]=max;
            }
        }
        return matriz;
    }
    
	/**
	 * this function look for repace the "misingValue" in vector "matriz" with another_value
     * @param matriz vector of "double" for look
     * @param missingValue is a special value in vector "matriz", represents the missingvalue.
     * @param another this value replaces the elements of vector "matriz" where is found the "missingValue".
	 * @return a vector with missingValue replace with "another" value
	 */
    public static double[] change_for_another_value (double[] matriz,double missingValue,double another) {
        for (int j=0;j<matriz.length;j++){
            if (matriz[j]==missingValue) {
                matriz[j]=another;
            }
        }
        return matriz;    
    }
    
    /**
	 * this function calculate the arithmetic mean of vector "matriz" not counting the 
     * elements who are a "missingValue" and replaces de "missingValue" with the mean.
     * @param matriz vector of "double" for look
     * @param missingValue is a special value in vector "matriz", represents the missingvalue.
	 * @return a vector with missingValue replace with the mean of vector.
	 */
    public static double[] using_Mean (double[] matriz,double missingValue){
        int cont=0;
        double sum=0;
        for (int i=0; i< matriz.length;i++) {
            if (matriz[i]!=missingValue) {
                sum+=matriz[i]; 
            }
            else{
                cont++;
            }
        }
        // Nothing is computed when no value is missing. If all are missing, mean is 0/0 = NaN.
        // Example: {1, -1, 3} with missingValue -1 gives mean 2.
        if (cont>0) {
            double mean=(sum/(matriz.length-cont));
            for (int j=0;j< matriz.length;j++) {
                if (matriz[j]==missingValue) {
                    matriz[j]=mean;
                }
            }
        }
    return matriz;
    }
    
    /**
     * this function calculate the median of vector "matriz" not counting the 
     * elements who are a "missingValue" and replaces de "missingValue" with the median.
     * @param matriz vector of "double" for look
     * @param missingValue is a special value in vector "matriz", represents the missingvalue.
     * @return a vector with missingValue replace with the median of vector.
     */
    public static double[] using_Median(double[] matriz,double missingValue){
        int cont=0;
        LinkedList<Double> arr=new LinkedList<Double>();
        for (int j = 0; j < matriz.length; j++) {
            if (matriz[j]!=missingValue) {
                arr.add(matriz[j]);
            }else{
                cont++;
            }
        }
        double median=0.0;
        // Example: {5, -1, 1, 3} with missingValue -1 sorts to [1, 3, 5], median 3. If all are
        // missing, or the array is empty, there is no median and the array is returned as it is.
        Collections.sort(arr);
        if (arr.isEmpty()) {
            return matriz;
        }
        if ((arr.size()%2)==0) {
            median=arr.get(arr.size()/2-1)+arr.get(arr.size()/2);
            median=median/2;
        }else{
            median=arr.get(arr.size()/2);
        }
        if (cont>0)
            for (int j = 0; j < matriz.length; j++) {
                if (matriz[j]==missingValue){
                    matriz[j]=median;
                }
            }
       return matriz;
    }
    
    /**
	 * this function calculate the geometric mean of vector "matriz" not counting the 
     * elements who have a "missingValue" and replaces de "missingValue" with the geometric mean.
     * @param matriz vector of "double" for look
     * @param missingValue is a special value in vector "matriz", represents the missingvalue.
	 * @return a vector with missingValue replace with the geometric mean of vector.
	 */
    public static double[] using_GeometricMean(double [] matriz,double missingValue){
        int cont=0;
        double sum=0.0;
        for (int j=0;j<matriz.length;j++) {
            if (matriz[j]!=missingValue) {
                // Absolute values are used, so signs are lost, and a 0 drives the log sum to
                // -Infinity and the result to 0. Example: 2 and 8 give exp((ln2+ln8)/2) = 4.
                sum+=Math.log(Math.abs(matriz[j])); 
            }else{
                cont++;
            }
        }
        // With every value missing this is 0/0, so NaN is written.
        sum=(sum/(matriz.length-cont));
        sum=Math.exp(sum);
        if (cont>0)
            for (int j = 0; j < matriz.length; j++) {
                if (matriz[j]==missingValue){
                    matriz[j]=sum;
                }
            }
        return matriz;
    }
    
    /**
     * this function look  the vector to know if has missingValues
     * @param arr
     * @param missingValue
     * @return true: if has missingvalues, false: not
     */
    public static boolean have_missingValue (double [] arr,double missingValue){
		for ( int i = 0; i < arr.length; i++ ) {
			if (arr[i]==missingValue)
			    return true;
		}
		return false;
	} 
}
