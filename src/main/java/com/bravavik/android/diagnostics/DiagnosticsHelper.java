/*
 * Holds standalone diagnostic helpers with no shared fields: two clock checks that print one of
 * three messages, two getters that return the current time as a new Date, six loops with empty
 * bodies, static methods that print Hello, and methods that always throw an unchecked exception.
 */
package com.bravavik.android.diagnostics;

import java.util.Date;

public class DiagnosticsHelper {

        public void checkClockDrift() {
            // The two branch conditions each take their own clock reading, so one call compares
            // previous with two later instants.
            long previous = System.currentTimeMillis();

            // Compare with the system clock later
            if (System.currentTimeMillis() < previous) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == previous) {
                // Printed when the first re-read is not earlier and the second still equals
                // previous, as when both fall in the same millisecond.
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    /**
     * Same check as checkClockDrift; prints exactly one line per call.
     */
    public void checkClockStability() {
        long previous = System.currentTimeMillis();

        // Compare with the system clock later
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public Date getCurrentDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
    /**
     * Like getCurrentDate, a fresh Date per call; two calls may differ by a few milliseconds.
     */
    public Date getDateValue() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    /**
     * Empty body: the ten iterations change no state, so the method has no effect beyond running
     * them.
     */
    public void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void idleDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void waitCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void stall() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Ignores args; each of these static methods prints the same Hello line to standard output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Always throws: the checked Exception is wrapped in a RuntimeException whose message is
     * "java.lang.Exception: Failed".
     */
    public void raiseError() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    public void failWithException() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    public void throwFailure() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
}
