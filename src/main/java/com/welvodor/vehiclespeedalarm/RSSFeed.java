/*
 * An ordered list of RSSItem objects, filled through addItem and read back by index.
 */
package com.welvodor.vehiclespeedalarm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed feed: its items in document order.
 */
public class RSSFeed implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<RSSItem> _itemlist = new ArrayList<RSSItem>();

	void addItem(RSSItem item) {
		_itemlist.add(item);
	}

	/**
	 * Indexes follow insertion order; an index outside 0..getItemCount()-1 throws
	 * IndexOutOfBoundsException.
	 */
	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemlist.size();
	}
}
