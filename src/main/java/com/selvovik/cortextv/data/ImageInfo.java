package com.selvovik.cortextv.data;

/**
 * One entry of the server's image list; Gson fills it, and no caller reads a field yet.
 */
public class ImageInfo {
}
