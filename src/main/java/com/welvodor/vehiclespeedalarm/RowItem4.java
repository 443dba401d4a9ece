/*
 * Holds three text fields and an icon resource id for one list row, with a getter and a setter for
 * each.
 */
package com.welvodor.vehiclespeedalarm;

public class RowItem4 {
	private String unit_title;
	private String title;
	private String num_title;
	private int icon;
	
	/**
	 * Arguments run number, title, unit, icon, an order that differs from the fields':
	 * RowItem4("1", "A", "B", 7) sets num_title "1", title "A" and unit_title "B".
	 */
	public RowItem4(String num,String title,String unit_, int icon) {
		this.unit_title = unit_;
		this.title = title;
		this.icon = icon;
		this.num_title=num;
	}
	public String getTitle() {
		return title;
	}
	
	public String getUnitTitle() {
		return unit_title;
	}
	
	public String getNumTitle() {
		return num_title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUnitTitle(String unit_title) {
		this.unit_title = unit_title;
	}
	
	public void setNumTitle(String num_title) {
		this.num_title = num_title;
	}
	
	public int getIcon() {
		return icon;
	}
	
	public void setIcon(int icon) {
		this.icon = icon;
	}
}
