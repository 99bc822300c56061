/*
 * Stateless utility methods with no fields: static ones ignore args and print "Hello", and date
 * methods return a fresh Date for now. Loop methods spin ten empty iterations, fail methods always
 * throw a RuntimeException around a checked Exception("Failed"), and clock methods compare
 * successive System.currentTimeMillis readings and print the result. Nothing here depends on call
 * order.
 */
package com.bravavik.android.dummy;

import java.util.Date;

public class DummyUtils {

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHiAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHiThere(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }

    public Date currentTime() {
        return new Date();
    }

    public Date currentMoment() {
        return new Date();
    }

    public Date currentInstant() {
        return new Date();
    }

    public Date currentDay() {
        return new Date();
    }

    public Date currentStamp() {
        return new Date();
    }

    public Date currentDateTime() {
        return new Date();
    }

    /**
     * The body is empty; i runs from 0 to 9 and the method returns with no effect.
     */
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void waitLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void pauseLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Catching the just-thrown Exception converts it to an unchecked one, so this always ends in a
     * RuntimeException with the original kept as cause.
     */
    public void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void logClockDrift() {
        long startTime = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set back; only then does a later
        // reading come out below startTime and the first branch run.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockStatus() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
