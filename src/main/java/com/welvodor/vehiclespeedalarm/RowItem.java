package com.welvodor.vehiclespeedalarm;

/**
 * Holder for one list row: a title, a unit title and an icon resource id.
 */
public class RowItem {
	private String title;
	private String unit_title = "";
	private int icon;
	
	public RowItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	
	public String getUnitTitle() {
		return unit_title;
	}
	
	public int getIcon() {
		return icon;
	}
}
