/*
 * Pairs a drawable resource id for an effect's thumbnail with the label shown for it.
 */
package unnamed;

public class EffectItem {
	int resId;
	String label;
	
	public EffectItem(int resId, String label){
		this.resId = resId;
		this.label = label;
	}

	public int getResId() {
		return resId;
	}

	public String getLabel() {
		return label;
	}
	
	
}
