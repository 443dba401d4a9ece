package com.welvodor.vehiclespeedalarm;

/**
 * Constants only; an implementing class can use them without the Config prefix.
 */
public interface Config {
 
    // Used to share GCM registration id with application server.
    public static final String APP_SERVER_URL = "http://appserver.example/gcm/gcm.php?shareRegId=1";
 
    // Google Project Number
    public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
    public static final String MESSAGE_KEY = "m";
 
}
