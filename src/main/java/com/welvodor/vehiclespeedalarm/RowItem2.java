/*
 * Holds the four text fields and the icon resource id of one list row, set in the constructor and
 * changeable through matching getters and setters.
 */
package com.welvodor.vehiclespeedalarm;

public class RowItem2 {
	private String title;
	private String title2_;
	private String parttitle_;
	private	String audiotitle_;
	private int icon;
	
	/**
	 * Arguments map by position: the first to the title, the second to title2, the third to the
	 * part title, the fourth to the audio title, the fifth to the icon.
	 */
	public RowItem2(String title,String title2, String parttitle,String audiotitle, int icon) {
		this.title = title;
		this.title2_=title2;
		this.icon = icon;
		this.parttitle_=parttitle;
		this.audiotitle_=audiotitle;
	}
	public String getTitle() {
		return title;
	}
	
	public String getAudioTitle() {
		return audiotitle_;
	}
	
	public String getPartTitle() {
		return parttitle_;
	}
	
	public String getTitle2() {
		return title2_;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setAudioTitle(String audiotitle) {
		this.audiotitle_ = audiotitle;
	}
	
	public void setPartTitle(String partTitle) {
		this.parttitle_ = partTitle;
	}
	
	public void setTitle2(String title2) {
		this.title2_ = title2;
	}

	public int getIcon() {
		return icon;
	}
	
	public void setIcon(int icon) {
		this.icon = icon;
	}
}
