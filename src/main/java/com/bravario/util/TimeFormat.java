/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds; for example 3725000 ms
 * gives 01:02:05.
 */
package com.bravario.util;

public class TimeFormat {

	 public static String formatDuration(Long duration) {
	        // intValue cuts the Long to 32 bits first, so durations over Integer.MAX_VALUE ms,
	        // about 24.8 days, wrap around; leftover milliseconds are dropped.
	        int totalSeconds =duration.intValue() / 1000;
	        int hours, minutes, seconds;
	        hours=0;
	        if (totalSeconds >= 60) {
	            minutes = totalSeconds / 60;
	            seconds = totalSeconds % 60;
	        } else {
	            minutes = 0;
	            seconds = totalSeconds;
	        }
	        if (minutes >= 60) {
	            hours = minutes / 60;
	            minutes = minutes%60;
	        }
	        String temp="";
	             temp += padTwoDigits(hours);
	            temp +=":";
	            temp += padTwoDigits(minutes);
	            temp +=":";
	            temp += padTwoDigits(seconds);
	       

	        return temp;
	 }

	 private static String padTwoDigits(int num) {
	        // Pads only to two digits: 100 stays "100", and a negative such as -5 becomes "0-5".
	        return num < 10 ? "0" + num : "" + num;
	    }
}
