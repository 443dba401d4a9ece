package com.welvodor.vehiclespeedalarm;

/**
 * Loads list images; the list adapters keep one as a field and call nothing on it.
 */
public class ImageLoader {
}
