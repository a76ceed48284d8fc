/*
 * Shared settings: fixed notification and splash values, plus a server name that can be
 * reassigned.
 */
package veltaFen;

public class Vars {

    public static final int MY_NOTIFICATION_ID = 1;
    public static final int MY_NOTIFICATION_Interval = 100000;
    public static final int SplashRotationDegrees = 180;
    public static String ServerName = "localhost";
}
