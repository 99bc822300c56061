/*
 * Gathers standalone runtime probes: static methods print a fixed greeting, and instance methods
 * return a fresh Date, rethrow a checked Exception as a RuntimeException, compare successive clock
 * reads, or run an empty loop. With no fields, instances share no state and calls may come in any
 * order.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class ClockProbe {
    
    /**
     * Ignores args, so a null or empty array works the same.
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
     * Allocates a new Date stamped at construction on every call.
     */
    public Date currentDateOne() {
        return new Date();
    }
    
    /**
     * Always throws: the checked Exception is caught at once and becomes the cause of an unchecked
     * one, so no throws clause is needed.
     */
    public void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * The else-if re-reads the clock instead of reusing the first re-read; with start 1000 and
     * re-reads of 1000 then 1001, the forward message prints.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        // currentTimeMillis follows the wall clock, so a change to the system time can make this
        // read fall below start.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void throwFailureTwo() {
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
    
    public Date currentDateTwo() {
        return new Date();
    }
    
    public void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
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
    
    public Date currentDateThree() {
        return new Date();
    }
    
    public void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateFour() {
        return new Date();
    }
    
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
      
      public void spinLoopFour() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
      
      /**
       * Like the other loop methods, counts i from 0 to 9 with an empty body and leaves no state
       * behind.
       */
      public void spinLoopFive() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
}
