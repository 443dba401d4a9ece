/*
 * Downloads an RSS document from the URL string given to parseXml, turns each <item> element into
 * an RSSItem and appends it to a feed held by this parser. Children named title, description,
 * image, link and pubDate fill the item's fields. An image value also triggers DownloadFromUrl,
 * which saves the referenced file into the app's private files folder under the last path segment
 * of the URL. Because the feed is a field, a second parseXml call on the same instance adds to the
 * items of the first.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DOMParser {
	

	/**
	 * Created once per parser; this class never replaces it, so it collects the items of every
	 * parseXml call.
	 */
	private RSSFeed _feed = new RSSFeed();

	/** Constructor */
	public DOMParser() {

	}

	public RSSFeed parseXml(String pXmlString, Context ctx) {
		URL url_value = null;
		
		try {
			// A malformed URL leaves url_value null; the openStream call below then throws, the
			// outer catch swallows it, and the feed is returned unchanged.
			url_value = new URL(pXmlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		try {		
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities from the remote feed
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}

			DocumentBuilder db = dbf.newDocumentBuilder();

			// Any exception from here on ends parsing silently, and items already added stay in
			// the feed.
			Document doc = db.parse(new InputSource(url_value.openStream()));
			
			doc.getDocumentElement().normalize();

			NodeList nodeList = doc.getElementsByTagName("item");
			
			int nLength = nodeList.getLength();

			for (int i = 0; i < nLength; i++) 
			{

				Node node = nodeList.item(i);
				RSSItem pItem = new RSSItem();

				NodeList nodeList_child_value = node.getChildNodes();
				int nChildLength = nodeList_child_value.getLength();

				// Every child is visited, so compact XML (no whitespace between elements) loses none;
				// whitespace text nodes have no name that matches below.
				for (int j = 0; j < nChildLength; j++) 
				{
					String sChildNodeName = nodeList_child_value.item(j).getNodeName();
					
					// An empty child element (and a text node) has no first child: its value is null.
					Node first = nodeList_child_value.item(j).getFirstChild();
					String value = first != null ? first.getNodeValue() : null;
					if (value != null) 
					{
						if ("title".equals(sChildNodeName))
						{
							pItem.setTitle(value);
						} else if ("description".equals(sChildNodeName))
						{
							pItem.setDescription(value);
							// The first <img> src inside the description HTML becomes the image,
							// and Elements.attr returns an empty string when there is none. If the
							// item also has an image child, whichever child comes later sets the
							// image.
							org.jsoup.nodes.Document doc2 = Jsoup.parse(value);
							Elements img = doc2.select("img");
							pItem.setImage(img.attr("src"));
						}
						else if ("image".equals(sChildNodeName))
						{
							String[] arrValue = value.split("/");
							// Example: "pics/2/car.png" splits into [pics, 2, car.png], so sImage
							// is "car.png", used both as the item's image and as the saved file
							// name.
							String sImage = arrValue[arrValue.length-1];
							pItem.setImage(sImage);
							DownloadFromUrl(value, sImage, ctx);
						}
						else if ("link".equals(sChildNodeName))
						{
							pItem.setLink(value);
						} else if ("pubDate".equals(sChildNodeName))
						{
							// replace removes every occurrence of the literal " +0000", so only
							// that exact offset is stripped and any other offset stays in the
							// text.
							pItem.setDate(value.replace(" +0000", ""));
						}
					}
				}
				_feed.addItem(pItem);
			}

		} catch (Exception ex) 
		{
			
		}
		
		return _feed;
	}
	
	
	public void DownloadFromUrl(String downloadUrl, String fileName, Context ctx) 
	{
		URLConnection ucon = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		try 
		{
			File baseDir = ctx.getFilesDir();
			File file = new File(baseDir,fileName);
			// A name such as "../x" resolves outside the files folder, so the method returns
			// without downloading.
			if(!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator))
				return;
			// The older copy is deleted first, so a failed download leaves no file or a partial
			// one rather than the old copy.
			if(file.exists()) 
				file.delete();
			URL url = new URL(downloadUrl);
			
	        /* Open a connection to that URL. */
	        ucon = url.openConnection();

	        ucon.connect();
	        ucon.getContentLength();
	        InputStream is = url.openStream();
	        
	        bis = new BufferedInputStream(is, 8192);
	        
	        fos = new FileOutputStream(file.getPath());
	        
	        byte data[] = new byte[1024];

	        int count;
	        while ((count = bis.read(data)) != -1) 
	        {
	            // writing data to file
	            fos.write(data, 0, count);
	        }
	        fos.flush();
		}
		catch(Exception ex) 
		{
			// Errors are swallowed, so the caller cannot tell whether the file was written.
			ex.getMessage();
		}
		finally
		{
			// Closed on every path, a failed download included.
			try { if (fos != null) fos.close(); } catch (IOException e) { }
			try { if (bis != null) bis.close(); } catch (IOException e) { }
			if (ucon instanceof HttpURLConnection)
				((HttpURLConnection) ucon).disconnect();
		}
	}
	
}
