package com.welvodor.vehiclespeedalarm;

public class WebserviceCall3 {
	public String runQuery(String methodName, byte[] bytes, String fileName) {
		return null;
	}
}
