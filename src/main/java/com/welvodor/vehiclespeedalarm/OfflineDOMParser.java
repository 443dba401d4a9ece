package com.welvodor.vehiclespeedalarm;

import android.content.Context;

import java.io.InputStream;

public class OfflineDOMParser {
	public RSSFeed parseXml(InputStream in, Context context) {
		return null;
	}
}
