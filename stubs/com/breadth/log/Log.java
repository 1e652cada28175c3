/*
 * Stand-in for the com.breadth framework's Log, which no registry serves.
 */
package com.breadth.log;

public class Log {
	public static void infoMessage(String message) {
		System.out.println(message);
	}
}
