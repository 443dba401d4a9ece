package com.welvodor.vehiclespeedalarm;

/**
 * Sharing through an external server; the list screens keep one as a field and call nothing on it.
 */
public class ShareExternalServer {
}
