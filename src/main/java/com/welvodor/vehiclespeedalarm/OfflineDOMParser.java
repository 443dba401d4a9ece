/*
 * Turns an RSS-style XML stream into one RSSItem per "item" element and appends each to the
 * parser's own RSSFeed. Each item's direct children are matched by element name, and children with
 * other names are ignored.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the bundled feed (asset offline_adv.xml) into an RSSFeed: the elements DOMParser reads, with
 * no download. A missing or broken stream gives the items read so far.
 */
public class OfflineDOMParser {
	/**
	 * One feed per parser, so a second parseXml call on the same instance appends its items after
	 * the first call's items.
	 */
	private RSSFeed _feed = new RSSFeed();

	public RSSFeed parseXml(InputStream in, Context context) {
		try {
			// The whole document is parsed before any item is built, so a malformed stream adds no
			// items.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList nodeList = doc.getElementsByTagName("item");
			for (int i = 0; i < nodeList.getLength(); i++) {
				RSSItem pItem = new RSSItem();
				NodeList children = nodeList.item(i).getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					Node child = children.item(j);
					String name = child.getNodeName();
					String value = child.getTextContent();
					if ("title".equals(name)) {
						pItem.setTitle(value);
					} else if ("description".equals(name)) {
						pItem.setDescription(value);
						// The picture becomes the src of the description's first img that has one,
						// or empty when there is none. A later "image" child overwrites it with
						// its last path segment: "pics/a/logo.png" gives "logo.png".
						pItem.setImage(Jsoup.parse(value).select("img").attr("src"));
					} else if ("image".equals(name)) {
						String[] arrValue = value.split("/");
						pItem.setImage(arrValue[arrValue.length - 1]);
					} else if ("link".equals(name)) {
						pItem.setLink(value);
					} else if ("pubDate".equals(name)) {
						// Drops a literal " +0000", so a date ending "09:00:00 +0000" ends
						// "09:00:00".
						pItem.setDate(value.replace(" +0000", ""));
					}
				}
				_feed.addItem(pItem);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return _feed;
	}
}
