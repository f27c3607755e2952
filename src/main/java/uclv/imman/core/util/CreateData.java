package uclv.imman.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import uclv.imman.core.entity.DataSet;
import uclv.imman.core.entity.Variable;

/**
 * This class contain several useful methods.
 * 
 *
 */
public class CreateData {


	/**
	 * Create a LinkedList of DataSets from a DataSet, converting his vars to discretes class variables.
	 * @param data DataSet original
	 * @param pos posicion de la variable de clase
	 * @param classCant number of classes of var
	 * @return LinkedList of DataSets
	 * @throws Exception
	 */
	public static LinkedList<DataSet> createDataSetsFromContinuosClass(DataSet data, int pos, int classCant)throws Exception{
		// Splits the instances into classCant groups by the value of the variable at pos, then
		// builds one DataSet per group holding every variable restricted to that group's
		// instances.
		Useful u=new Useful();
		// Each inner list holds 0-based instance positions for one equal-width interval.
		// discretizarVar throws if any interval is empty, so every DataSet built below has at
		// least one instance.
		ArrayList<ArrayList<Integer>> listOfDistributions = u.discretizarVar(data.list_variables.get(pos), classCant);

		LinkedList<DataSet> datas=new LinkedList<DataSet>();
		int contClass=0;
		// Names are "1" to classCant, in the same order as listOfDistributions. contClass relies
		// on this order to pair each name with its group.
		ArrayList<String> nameClass=Useful.allclassNames(data.list_variables.get(pos), classCant);
		//creando todos los datas
		for (ArrayList<Integer> arrayList:listOfDistributions){
			String []nameMol=new String [arrayList.size()];
			for (int i=0;i<arrayList.size();i++)
				nameMol[i]=data.name_instances[arrayList.get(i)];

			datas.add(new DataSet(nameClass.get(contClass), nameMol, new LinkedList<Variable>()));
			contClass++;
		}
		//pasando todas las variables
		for (Variable variable:data.list_variables){
			int classCounter=0;
			for (ArrayList<Integer> arrayList:listOfDistributions){
				double []arrValues=new double[arrayList.size()];
				for (int i=0;i<arrayList.size();i++)
					arrValues[i]=variable.getValue_instances()[arrayList.get(i)];                     

				Variable newVar=new Variable(variable.nombre, arrValues, variable.getPos());
				newVar.calculatestatistic();
				datas.get(classCounter).list_variables.add(newVar);
				// Variables are added after construction, so the counter is kept in step here.
				datas.get(classCounter).number_variables++;
				classCounter++;
			}
		}
		return datas;
	}

	/**
	 * Parses a text such as "1,3,5-8" into the sorted list of numbers it names,
	 * expanding ranges written with '-'.
	 * @param nums text with the numbers
	 * @return sorted list of numbers
	 */
	public LinkedList<Integer> listNum(String nums){
		LinkedList<Integer> lis=new LinkedList<Integer>();
		String numred="";
		for (int i=0;i<nums.length();i++){
			char temp=nums.charAt(i);
			// Digits and '-' are kept. Any other character becomes a ',' separator unless it is
			// last or followed by a space, so "1, 3-5" turns into "1,3-5".
			if (temp=='0'||temp=='1'||temp=='2'||temp=='3'||temp=='4'||temp=='5'||temp=='6'||temp=='7'||temp=='8'||temp=='9'||temp=='-')
				numred+=""+temp;
			else if (i+1<nums.length()&&nums.charAt(i+1)!=' ')
				numred+=",";
		}
		// The trailing ", " ends the last token. The space it leaves at the front stops the loop.
		// Empty input leaves "" as a token, and parseInt throws NumberFormatException.
		numred+=", ";        
		while (numred.charAt(0)!=' '){
			int c=numred.indexOf(",");
			String temp=numred.substring(0,c);
			numred=numred.substring(c+1,numred.length());
			if (temp.indexOf("-")==-1)
				lis.add(Integer.parseInt(temp));
			else{
				c=temp.indexOf("-");
				int t=Integer.parseInt(temp.substring(0, c));
				int t2=Integer.parseInt(temp.substring(c+1,temp.length()));
				// Ranges are inclusive: "3-5" adds 3, 4 and 5. A descending range such as "5-3"
				// adds nothing.
				for (int j=t;j<=t2;j++)
					lis.add(j);                
			}
		}
		// Duplicates are kept; only the order is normalized to ascending.
		Collections.sort(lis);
		return lis;
	}

	/**
	 * return a list with specific descriptors in datas
	 * 
	 * @param index 1-based positions of the descriptors to keep
	 * @param descriptors
	 * @return
	 */
	public LinkedList<Variable> returnAllSelected(LinkedList<Integer> index,LinkedList<Variable> descriptors){
		LinkedList<Variable> list=new LinkedList<Variable>();
		for (int i=0;i<index.size();i++){
			// Positions are 1-based and taken in the order and multiplicity of index. 0 or a value
			// above descriptors.size() throws IndexOutOfBoundsException.
			list.add(descriptors.get(index.get(i)-1));
			// The result holds the same Variable objects as descriptors, so this reset is also
			// visible through the source list.
			list.getLast().setSingularValueDescomposition(Double.NEGATIVE_INFINITY);
		}
		return list;        
	}



	/**
	 * return a list with the descriptors whose 1-based positions are not in index
	 * @param index
	 * @param descriptors
	 * @return
	 */
	public LinkedList<Variable> returnAllDiferent(LinkedList<Integer> index,LinkedList<Variable> descriptors){
		LinkedList<Variable> list=new LinkedList<Variable>();                               
		// i runs 1-based to match index and keeps the original order. Like above, the reset
		// applies to the shared Variable objects.
		for (int i=1;i<=descriptors.size();i++){
			if (!(index.contains(i))){
				list.add(descriptors.get(i-1));
				list.getLast().setSingularValueDescomposition(Double.NEGATIVE_INFINITY);
			}
		}      
		return list;
	}


	/**
	 * Creates a new DataSet with the same instances and only the selected variables.
	 * @param oldData
	 * @param indexs
	 * @param newname
	 * @return
	 */
	public DataSet createNewDataAllSelected(DataSet oldData,LinkedList<Integer> indexs,String newname){
		LinkedList<Variable> list=returnAllSelected(indexs, oldData.list_variables);
		// The instance-name array is shared with oldData, not copied.
		DataSet dat=new DataSet(newname, oldData.name_instances, list);
		dat.number_variables=list.size();
		dat.number_intances=oldData.number_intances;
		return dat;
	}

	/**
	 * Creates a new DataSet with the same instances and all variables except the selected ones.
	 * @param oldData
	 * @param indexs
	 * @param newname
	 * @return
	 */
	public DataSet createNewDataAllDiferent(DataSet oldData,LinkedList<Integer> indexs,String newname){
		LinkedList<Variable> list=returnAllDiferent(indexs, oldData.list_variables);
		DataSet dat=new DataSet(newname, oldData.name_instances, list);
		dat.number_variables=list.size();
		dat.number_intances=oldData.number_intances;
		return dat;
	}

	/**
	 * Writes the DataSet as a tab separated table to the given file.
	 * @param saveData
	 * @param file
	 * @throws IOException
	 */
	public void saveData(DataSet saveData, File file)throws IOException{
		// An existing file is overwritten.
		FileWriter writer = new FileWriter(file.getPath());
		PrintWriter pw=new PrintWriter(writer);
		pw.print("name\t");
		for (Variable item : saveData.list_variables){pw.print(item.nombre + "\t");}
		pw.println();
		// Rows and columns follow number_intances and number_variables, while the header follows
		// list_variables. The counters must match the list sizes for the table to line up.
		for (int i = 0; i < saveData.number_intances; i++){				
			pw.print(saveData.name_instances[i] + "\t");        
			for (int j = 0; j < saveData.number_variables; j++){
				pw.print(saveData.list_variables.get(j).getValue_instances()[i] + "\t");
			}  
			pw.println();
		}
		// PrintWriter keeps a failed write to itself, so it is asked once it has closed the file.
		pw.close();
		writer.close();
		if (pw.checkError()) {
			throw new IOException("Writing Error " + file.getPath());
		}
	}

	public static LinkedList<DataSet> crearConjunto(DataSet d,int pos){
		Hashtable<String,ArrayList<Integer>> hash=new Hashtable<String,ArrayList<Integer>>();
		for (int i=0;i<d.list_variables.get(pos).getValue_instances().length;i++){   
			// Instances are grouped by the string form of their value, e.g. 2.0 gives key "2.0".
			// Hashtable key order is unspecified, so group order is too.
			String ele=""+d.list_variables.get(pos).getValue_instances()[i];
			if (hash.containsKey(ele))
				hash.get(ele).add(i);

			else{
				ArrayList<Integer> arr=new ArrayList<Integer>();
				arr.add(i); 
				hash.put(""+ele, arr);
			} 
		}

		LinkedList<DataSet> list=new LinkedList<DataSet>();
		Enumeration<String> it=hash.keys();
		while (it.hasMoreElements()){
			String name=it.nextElement();
			int ta=(hash.get(name)).size();
			DataSet data=new DataSet(name, new String[ta],new LinkedList<Variable>());
			// The name is cut at the last '.', so "2.0" becomes "2". NaN or Infinity have no '.',
			// and substring throws StringIndexOutOfBoundsException.
			data.name=name.substring(0,name.lastIndexOf("."));
			for (int i=0;i<ta;i++)
				data.name_instances[i]=d.name_instances[hash.get(name).get(i)];
			data.number_intances=ta;
			for (int i=0;i<d.list_variables.size();i++){
				String varName=d.list_variables.get(i).nombre;
				// Positions here are 1-based, unlike CrearData, which uses the 0-based i.
				int varPosition=i+1;
				double[] values=new double[ta];
				for (int j=0;j<ta;j++)
					values[j]=d.list_variables.get(i).getValue_instances()[hash.get(name).get(j)];

				Variable v=new Variable(varName,values,varPosition);
				
				data.list_variables.add(v);
				data.number_variables++;
			}
			list.add(data);
		}
		return list;
	}

	/**
     * 
     * @param ca es un string que contiene todas las posicione de los bines ej: 0,1,2,5,6,8,....100,
     * @return
    */
    public static LinkedList<Integer> verposiciones(String ca){
        LinkedList<Integer> bins=new LinkedList<Integer>();
        StringBuffer st=new StringBuffer(ca);
        // Expects a trailing comma, as in "0,1,2,". Without it the last digit is dropped, and an
        // empty string throws.
        st.deleteCharAt(ca.length()-1);
        String[] a=st.toString().split(",");
        for (int i=0;i<a.length;i++)
            bins.add(Integer.parseInt(a[i]));
        return bins;
    }
	
public DataSet CrearData(String name,String []nomMol,String []Desc,double [][] values){
	LinkedList<Variable> list=new LinkedList<Variable>();

	// values is variable-major: values[i] holds every instance of variable Desc[i], in the order
	// of nomMol.
	for(int i=0;i<values.length;i++){
		// Copying keeps later changes to values out of the Variable.
		double[] var=new double[values[i].length];
		for (int j=0;j<values[i].length;j++)
			var[j]=values[i][j];
		Variable des=new Variable(Desc[i], var, i);
		des.calculatestatistic();
		list.add(des);
	}

	return new DataSet(name,nomMol, list);

}
}
