package com.welvodor.vehiclespeedalarm;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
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
				// Iterating through children = object
				for (int n = 1; n < itemChilds.getLength(); n+=2) {
					String   objName=itemChilds.item(n).getNodeName();
					String objValue=itemChilds.item(n).getFirstChild().getNodeValue();
					// getNodeValue() is null when the first child is itself an element, so such
					// children are skipped. Tag names are matched case-sensitively, and unknown
					// tags are ignored.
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
			URLConnection ucon = url.openConnection();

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
			InputStream input = new BufferedInputStream(url.openStream(), 8192);

			// Output stream to write file

			FileOutputStream output = new FileOutputStream(ff.getPath());

			// read() returns -1 only at end of stream. Only the bytes actually read are written,
			// so a short final chunk is not padded.
			while ((bufferLength = input.read(buffer)) != -1) {
				output.write(buffer, 0, bufferLength);
			}

			//close the output stream when complete //
			output.flush();
			// closing streams
			output.close();
			input.close();	
		} 
		catch (Exception e)
		{
			// Failures are swallowed and the caller gets no signal.
			e.getMessage();
		}
	}
}
