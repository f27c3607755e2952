package uclv.imman.core.entity;

public abstract class AbstractVar {

	/**
	 * number of bins used for histogram estimation
	 */
	public int bin;
	/**
	 * generic value for comparation, this value depends of CSE type applied
	 */
	public double value;
	/**
	 * indicate if the CSE must be order by the position of the molecule
	 */
	public boolean rankbyPosition;
	

	/**
	 * Subclasses overwrite value with a total Shannon entropy; SOrderVar's version leaves it
	 * unchanged.
	 */
	abstract public void changeValueToSE();
}
