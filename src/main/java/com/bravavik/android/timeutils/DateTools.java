/*
 * Offers standalone date, clock and output helpers with no shared state. The clock checks print
 * one of three messages after comparing one reading with later reads, the getters each return a
 * new Date for now, the loops do nothing, the static methods print Hello, and the failure methods
 * always throw.
 */
package com.bravavik.android.timeutils;

import java.util.Date;

public class DateTools {

    public void checkClockDrift() {
        // Both conditions read the clock again, so the comparisons may use two different later
        // times.
        long previous = System.currentTimeMillis();

        // Compare with the system clock later
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            // Example: previous 2000 with re-reads 2000 and 2000 prints this; re-reads 2000 then
            // 2001 print the last message.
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

    public void checkClockDirection() {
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
     * Every call allocates a fresh Date, so mutating one with setTime does not affect the others.
     */
    public Date getCurrentDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
    public Date getDateValue() {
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

    /**
     * Ten empty iterations; returns with no state changed.
     */
    public void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void idleDelay() {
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
    /**
     * args is not used; prints Hello and a line separator to standard output.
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

    public static void announce(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Always throws a RuntimeException wrapping the checked Exception, so callers need no throws
     * clause.
     */
    public void throwFailure() {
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
    public static void logHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Same as getCurrentDate: a new Date holding the current time.
     */
    public Date getDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
}
