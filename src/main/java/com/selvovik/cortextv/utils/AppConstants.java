/*
 * Shared string constants: key names and key prefixes for a stored video list, an HTML notice
 * shown as text, YouTube settings and a date pattern.
 */
package com.selvovik.cortextv.utils;

public class AppConstants {

    public static final String VIDEO_COUNT = "video_count";
    public static final String VIDEO_LIST = "video_list";

    public static final String VIDEO_ID = "video_id_";
    public static final String VIDEO_NAME = "video_name_";
    public static final String VIDEO_INDEX = "video_index_";
    public static final String VIDEO_URI = "video_uri_";

    /**
     * HTML markup with a bold app name and a link, so it must be rendered as HTML rather than
     * plain text.
     */
    public static final String PRIVACY_POLICIES =
            "<p>By using <b>CortexTV App</b>, you agree to our Terms and Conditions and that you have read our <a href=\"http://www.privacy-host.example/\">Privacy Policy</a>.";

    public static final String YOUTUBE_API_KEY = "QUw2WQE5PkP6TOoUFP62obE1h7BdbXGUZmVnKNKlQV4nBKlvfP77";

    public static final String SAMPLE_YOUTUBE_VIDEO_ID = "PNR06O9sSio";

    /**
     * Day, month and four-digit year, separated by hyphens.
     */
    public static final String DATE_FORMAT = "dd-MM-yyyy";
}
