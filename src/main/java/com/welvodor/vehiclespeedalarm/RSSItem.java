/*
 * Holds one feed entry's strings, which the parsers set and the list screens read back through the
 * getters.
 */
package com.welvodor.vehiclespeedalarm;

import java.io.Serializable;

/**
 * One feed item: title, description, picture, link, date, and the app's status, free/pro and font
 * fields.
 */
public class RSSItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts null, so a getter returns null for any element the feed lacked, such as
	 * getLink() on an item with no link.
	 */
	private String _title = null;
	private String _description = null;
	private String _image = null;
	private String _link = null;
	private String _date = null;
	private String _status = null;
	private String _freePro = null;
	private String _font = null;

	void setTitle(String title) {
		_title = title;
	}

	void setDescription(String description) {
		_description = description;
	}

	/**
	 * Both the description's img src and an "image" element write here, so whichever the parser
	 * meets last wins.
	 */
	void setImage(String image) {
		_image = image;
	}

	void setLink(String link) {
		_link = link;
	}

	void setDate(String pubdate) {
		_date = pubdate;
	}

	void setStatus(String status) {
		_status = status;
	}

	void setfreePro(String freePro) {
		_freePro = freePro;
	}

	void setFont(String font) {
		_font = font;
	}

	public String getTitle() {
		return _title;
	}

	public String getDescription() {
		return _description;
	}

	public String getImage() {
		return _image;
	}

	public String getLink() {
		return _link;
	}

	public String getDate() {
		return _date;
	}
}
