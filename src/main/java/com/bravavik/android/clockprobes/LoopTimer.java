/*
 * Provides standalone probes: static greeting printers, Date factories, checked-to-unchecked
 * rethrows, clock comparisons and empty loops, none of which times a loop. With no fields, the
 * methods share no state and may be called in any order.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class LoopTimer {
    
    /**
     * Writes Hello plus a line separator to System.out; args is unused.
     */
    static public void printHelloOne(String[] args) {
        System.out.println("Hello");
    }
    
    static public void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }
    
    static public void printHelloThree(String[] args) {
        System.out.println("Hello");
    }
    
    /**
     * Wraps the current time, in milliseconds since the epoch, in a new Date.
     */
    public Date currentDateOne() {
        return new Date();
    }
    
      public Date currentDateTwo() {
        return new Date();
    }
    
    /**
     * With start 2000 and both later reads at 2003, the less-than test fails, the equality test
     * fails and the forward message prints.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Reached only when the less-than test failed and this separate read still equals
            // start.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    
    
    /**
     * The throw is unconditional; wrapping it in a RuntimeException lets the method omit a throws
     * clause.
     */
    public void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateThree() {
        return new Date();
    }
    
    public void compareClockTwo() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    public void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateFour() {
        return new Date();
    }
    
    
    public Date currentDateFive() {
        return new Date();
    }
    
    /**
     * Like each currentDate method, returns a fresh object that the caller may mutate without
     * affecting other callers.
     */
    public Date currentDateSix() {
        return new Date();
    }
    
    /**
     * Same branch logic as compareClockOne, with its own independent start reading.
     */
    public void compareClockThree() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Ten passes over an empty body; no state changes.
     */
    public void spinLoopOne() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    public void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
     public void spinLoopThree() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
     
        /**
         * Same as the other loops: bounded at 10 iterations, so it always terminates.
         */
        public void spinLoopFour() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
}
