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

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MyDOMParser {
	//Feed is a collection of Item
	private RSSFeed _feed = new RSSFeed();

	/**
	 * Every call appends to the same _feed field, so calling this twice on one parser returns the
	 * first call's items as well as the new ones.
	 */
	public RSSFeed parseXml(String result, Context context)
	{
		try{
			URL u = null;
			try {
				u = new URL(result);

				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// keep the parser from resolving external entities
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the platform parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// If the URL is malformed, u stays null and this line throws. The outer catch then
			// returns the feed unchanged.
			Document doc = db.parse(new InputSource(u.openStream()));
			doc.getDocumentElement().normalize();
			// getting a NodeList of all of the RSS Feed Items
			NodeList itemLst = doc.getElementsByTagName("item");

			// Iterating through list of all nodes
			for (int i = 0; i < itemLst.getLength(); i++) {
				//load a single Node
				Node item = itemLst.item(i);
				//a single Node has multiple children (such as title, link and so on)
				RSSItem rssItem = new RSSItem();
				NodeList itemChilds = item.getChildNodes();
				// Iterating through every child, so compact XML (no whitespace between elements) loses none
				for (int n = 0; n < itemChilds.getLength(); n++) {
					String   objName=itemChilds.item(n).getNodeName();
					Node first=itemChilds.item(n).getFirstChild();
					String objValue=first!=null ? first.getNodeValue() : null;
					// The value is null for an empty element or a text node, and when the first child
					// is itself an element, so such children are skipped. Tag names are matched
					// case-sensitively, and unknown tags are ignored.
					if (objValue!=null) {
						if("title".equals(objName))
						{
							rssItem.setTitle(objValue);
						}
						else if("description".equals(objName))
						{
							rssItem.setDescription(objValue);
						}
						else if("image".equals(objName))
						{
							rssItem.setImage(objValue);
						}
						else if("link".equals(objName))
						{
							rssItem.setLink(objValue);
						}
						else if ("status".equals(objName))
						{
							rssItem.setStatus(objValue);
						}
						else if ("freePro".equals(objName))
						{
							rssItem.setfreePro(objValue);
						}
						else if ("pubDate".equals(objName))
						{
							// Only a trailing " +0000" offset is removed; any other offset is kept
							// in the stored date text.
							rssItem.setDate(objValue.replace(" +0000", ""));
						} 
						else if ("renderFont".equals(objName))
						{
							rssItem.setFont(objValue);
						}
					}
				}
				//add the RSS Item to the RSS Feed
				_feed.addItem(rssItem);
			}
		}
		catch(Exception e){
			// Any parse or network failure is swallowed. The caller still receives the items added
			// before the failure.
			e.getMessage();
		}
		return _feed;

	}

	public void DownloadFromUrl(String DownloadUrl, String path, Context context) {
		URLConnection ucon = null;
		InputStream input = null;
		FileOutputStream output = null;
		try {
			// The path is resolved under the app's private files directory. Any existing file
			// there is deleted before the download starts, so a failed download leaves no file or
			// a partial one.
			File ff = new File(context.getFilesDir(), path);
			if(ff.exists())
			{
				ff.delete();
			}
			URL url = new URL(DownloadUrl); 
			//create the new connection
			ucon = url.openConnection();

			//set up some things on the connection
			ucon.connect();

			//this is the total size of the file
			int totalSize = ucon.getContentLength();

			//create a buffer...
			byte[] buffer = new byte[1024];
			int bufferLength = 0; //used to store a temporary size of the buffer

			//now, read through the input buffer and write the contents
			//to the file
			// Input stream to read file - with 8k buffer
			input = new BufferedInputStream(url.openStream(), 8192);

			// Output stream to write file

			output = new FileOutputStream(ff.getPath());

			// read() returns -1 only at end of stream. Only the bytes actually read are written,
			// so a short final chunk is not padded.
			while ((bufferLength = input.read(buffer)) != -1) {
				output.write(buffer, 0, bufferLength);
			}

			output.flush();
		} 
		catch (Exception e)
		{
			// Failures are swallowed and the caller gets no signal.
			e.getMessage();
		}
		finally
		{
			// closing streams and the connection, a failed download included
			try { if (output != null) output.close(); } catch (IOException e) { }
			try { if (input != null) input.close(); } catch (IOException e) { }
			if (ucon instanceof HttpURLConnection)
				((HttpURLConnection) ucon).disconnect();
		}
	}
}
