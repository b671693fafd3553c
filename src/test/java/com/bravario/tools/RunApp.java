/*
 * Runs StartProbe's start method from a plain main method and prints each failure's stack trace to
 * standard error.
 */
package com.bravario.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** `mvn -q exec:java`: starts the backend stand-in and the app in its Robolectric host (StartProbe). */
public final class RunApp {
	public static void main(String[] args) {
		// Request.method runs exactly that one test method, even though the class is not named as
		// a test.
		Result result = new JUnitCore().run(Request.method(StartProbe.class, "start"));
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		// Robolectric's main thread never ends, and exec:java joins non-daemon threads: end the JVM.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
