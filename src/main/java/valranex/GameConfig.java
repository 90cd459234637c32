/*
 * Holds the screen size and the application settings read from the JAD. The size defaults to
 * 240x400 until SplashCanvas overwrites it with the real canvas size.
 */
package valranex;

public final class GameConfig {

    /**
     * Game Config Variable
     */

    public static int screenWidth = 240, screenHeight = 400;  //Set screen width/height
    public static final String appId;
    public static String exclusionSet = "";

    static {
        int[] offsets = { 0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76 };
        // The settings are copied from SlotMachineMania's static fields when this class is first
        // used, so they hold whatever the MIDlet constructor had stored by then.
        exclusionSet = SlotMachineMania.exclusionSet;
        appId=SlotMachineMania.appId;
    }
}
