package com.welvotro.sdk.ads;

/**
 * Playback and display options for MediaView; fields are public and read as they are set.
 */
public class MediaViewConfig {

    /** Enable log,
     * Set enableLog = true;p>
     * if you want MediaView print play-info to your console
     * </p>
     */
    public boolean enableLog = false;

    /** Enable test,
     * Set enableTest = true </p>
     * If you want use test campaigns.
     */
    public boolean enableTest = false;

    /** Hide AD Icon for developerChoice ad,
     * Set enable = true;p>
     * if you want hide Native MediaView DeveloperChoice AD Icon.
     * </p>
     */
    public boolean hideADIcon = true;

    /** Set enablePlayRepeated
     * Set enablePlayRepeated = true;p>
     * Will Player repeated When player completed
     * </p>
     */
    public boolean enablePlayRepeated = false;

    /** Allow Video auto play or not, default is true.
     * If setAutoPlay to false, Video is not play.</p>
     * Set autoPlay = false for not allow auto players Video
     */
    public boolean autoPlay = true;


    /** Allow Video silentOnStart at default.
     * If silentOnStart is false, Video is not silent at default.</p>
     * Set silentOnStart = false for not allow video silent at default
     * and will controlled by user If soundControl = true
     */
    public boolean silentOnStart = true;

    /** Keep sound control  or not, default is false.
     * If setSoundControl to true, Sound controller buttons will not hidden on user click
     * If soundControl = true, Sound controller button will still display after user clicked buttons.
     */
    public boolean soundControl = false;

    /**
     * Keep countdown for skip not display.
     * If hideCountDown = true, CountDown will hidden for skip.
     * Otherwise, CountDown will still display to user when click
     */
    public boolean hideCountDown = false;
}
