/*
 * Groups standalone diagnostic helpers that share no fields, so they can be called in any order.
 * Clock checks take one millisecond reading, compare it with fresh reads and print exactly one of
 * three messages to standard output. Date getters each build a new Date for the present moment,
 * the static hello methods print a fixed greeting, and the failure methods always end by throwing
 * an unchecked exception.
 */
package com.bravavik.android.diagnostics;

import java.util.Date;

public class ClockDiagnostics {

    public void checkClockDrift() {
        // Each condition below reads the clock again, so the two comparisons are made against two
        // separate later instants.
        long previous = System.currentTimeMillis();

        // Compare with the system clock later
        if (System.currentTimeMillis() < previous) {
            // Only reachable when the wall clock stepped backwards between reads, as after a time
            // adjustment.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            // Example: previous 1000, first re-read 1000, second re-read 1000 prints this line; a
            // second re-read of 1001 prints the last message instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Same three-way check as checkClockDrift, with the same reads and messages.
     */
    public void checkClockTrend() {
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
    public void inspectClock() {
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
    public void verifyClock() {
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
    /**
     * Each call returns a new mutable Date, so a caller changing it with setTime affects no other
     * caller.
     */
    public Date getCurrentDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
    public Date getDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public Date getTimestamp() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public Date getNow() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public Date getSystemDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public Date getDateValue() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public Date createDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
    /**
     * Ten empty iterations with no side effects; the method changes no state and returns nothing.
     */
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * args is never read, so null or an empty array behaves the same; prints Hello and a line
     * separator.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Never returns normally: the checked Exception is caught at once and wrapped, so callers need
     * no throws clause.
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
    public void triggerFailure() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    /**
     * The wrapper's getMessage gives "java.lang.Exception: Failed", taken from the cause's
     * toString, and getCause returns the original Exception.
     */
    public void throwWrapped() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
}
