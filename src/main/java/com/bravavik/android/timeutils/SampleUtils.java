/*
 * Provides independent helpers that hold no fields: static methods that print Hello, clock checks
 * that print one of three messages, getters that return a new Date for now, empty loops, and
 * methods that always end in an unchecked exception.
 */
package com.bravavik.android.timeutils;

import java.util.Date;

public class SampleUtils {

    /**
     * args is never read; null and empty arrays print the same Hello line.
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

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockDrift() {
            // The reading taken here is compared with two later reads, one in each branch
            // condition.
            long previous = System.currentTimeMillis();

            // Compare with the system clock later
            if (System.currentTimeMillis() < previous) {
                // Printed only if the wall clock moved backwards between reads, as after a time
                // adjustment.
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
     * A new Date is built on each call, so two calls can differ by milliseconds and never share an
     * object.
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
     * The loop body is empty, so the method finishes without changing state.
     */
    public void idleDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * Wraps the checked Exception in a RuntimeException so callers need no throws clause; getCause
     * returns the original with message "Failed".
     */
    public void raiseError() {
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
    public void throwWrapped() {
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
    /**
     * Same as getCurrentDate: returns a new Date for the present moment.
     */
    public Date getDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
}
