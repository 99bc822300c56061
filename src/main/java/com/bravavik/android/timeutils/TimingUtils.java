/*
 * Gathers standalone helpers that keep no fields, so any method may be called at any time in any
 * order. The clock checks compare one millisecond reading with fresh reads and print one of three
 * messages, the loops do no work, the date getters return a new Date for now, the static hello
 * methods print a fixed line, and the failure methods always throw an unchecked exception.
 */
package com.bravavik.android.timeutils;

import java.util.Date;

public class TimingUtils {

    public void checkClockDirection() {
            // Each branch condition reads the clock anew, so previous is compared with two
            // separate later instants.
            long previous = System.currentTimeMillis();

            // Compare with the system clock later
            if (System.currentTimeMillis() < previous) {
                // Reached only if the system clock was set back between reads.
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == previous) {
                // Example: previous 7000 and re-reads 7000, 7000 print this; re-reads 7000, 7001
                // print the final message.
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    /**
     * Empty body: the ten iterations leave all state unchanged.
     */
    public void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void idleDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Never returns normally; the checked Exception is wrapped so callers need no throws clause.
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
    /**
     * Returns a new Date each call, so callers can mutate it without affecting others.
     */
    public Date getDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }
    public void throwFailure() {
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
    public void reportFailure() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    public void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * args is not read; prints Hello and a line separator to standard output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The thrown RuntimeException's message is "java.lang.Exception: Failed", built from the
     * cause's toString.
     */
    public void throwError() {
        try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
    public Date getCurrentDate() {
        return new Date(); // Uses System.currentTimeMillis() under the hood
    }

    public void checkClockDrift() {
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
     * Same three-way check as checkClockDirection; the result is only the printed line.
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
    public static void greet(String[] args) {
        System.out.println("Hello");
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
    /**
     * Like the other failure methods, always throws; getCause returns the original Exception with
     * message "Failed".
     */
    public void failOnError() {
            try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }
}
