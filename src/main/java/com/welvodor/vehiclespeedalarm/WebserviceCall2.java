package com.welvodor.vehiclespeedalarm;

public class WebserviceCall2 {
	public String runQuery(String methodName, String request, String text) {
		return null;
	}
}
