/*
 * Static fields shared by all screens and kept for the life of the process.
 */
package com.lantalia.seventeentiga.Utils;

/**
 * Back presses counted across screens, for the ad shown every interval_back presses.
 */
public class Count {
    public static int counter_back = 0;
    public static int interval_back = 3;
}
