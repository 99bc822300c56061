/*
 * Bundles time and output helpers that keep no fields, so calls are independent and need no order.
 * Date getters return a new Date for the present moment, clock checks compare one millisecond
 * reading with fresh reads and print one of three messages, the loop methods do no work, the
 * static hello methods print a fixed line, and the failure methods always throw an unchecked
 * exception.
 */
package com.bravavik.android.timeutils;

import java.util.Date;

public class ClockHelper {

    /**
     * Prints Hello to standard output; args is not read, so any array, including null, gives the
     * same result.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date per call, so callers may mutate it without affecting later results.
     */
    public Date getSystemDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    /**
     * Iterates i from 0 to 9 with an empty body; no state changes and nothing is returned.
     */
    public void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Never returns normally: the checked Exception is caught and rethrown unchecked, so callers
     * need no throws clause and receive it as the cause.
     */
    public void raiseError() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    public Date getTimestamp() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
    public void checkClockDrift() {
            // Each branch condition takes a new clock reading, so the first and second comparisons
            // may see different times.
            long previous = System.currentTimeMillis();

            // Compare with the system clock later
            if (System.currentTimeMillis() < previous) {
                // Reached only if the wall clock was set back between the two reads.
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == previous) {
                // Example: previous 5000 and both re-reads 5000 prints this; re-reads of 5000 then
                // 5001 skip to the final message.
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    public void failWithException() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    public Date getCurrentDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public void waitCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void idleDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void reportFailure() {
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
    public void triggerFailure() {
            try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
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
     * Identical to the other clock checks; its only result is the printed line, not a return
     * value.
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
}
