/*
 * Stateless clock and sample methods: static greetings that print "Hello" and ignore args, two
 * getters returning a fresh Date, and empty ten-iteration loops. The fail methods always end in a
 * RuntimeException wrapping Exception("Failed"), and most of the class is clock checks. Each clock
 * check reads the system time once as a baseline, then takes up to two more readings and prints
 * one of three messages.
 */
package com.bravavik.android.sample;

import java.util.Date;

public class DummyClock {

    public static void sayHelloNine(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints the same "Hello" as the other static greetings; the name adds no behaviour.
     */
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloEleven(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwelve(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date set to the current millisecond; callers own it and may change it freely.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date currentDateTime() {
        return new Date();
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void waitLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Converts the checked Exception into an unchecked one, so callers need no catch or throws;
     * the thrown object's message reads "java.lang.Exception: Failed".
     */
    public void failWithException() {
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

    public void logClockCheck() {
        long startTime = System.currentTimeMillis();
        // A first reading below startTime means the wall clock was set back between samples.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockDrift() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockTick() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            // With millisecond resolution, back-to-back readings can easily match, so "Time stood
            // still!" is a normal outcome.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockBeat() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockSync() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockPing() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void logClockAlarm() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * i stays local and the body is empty, so the loop leaves no observable effect.
     */
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void logClockStatus() {
        // The baseline comes from currentTimeMillis, a wall-clock value that can jump when the
        // device time is changed.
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
