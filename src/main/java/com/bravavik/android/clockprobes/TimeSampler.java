/*
 * Offers standalone probes: static greeting printers, Date factories, methods that always throw an
 * unchecked wrapper, clock comparisons and empty loops. They keep no fields, so any order of calls
 * is fine.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class TimeSampler {
    
    /**
     * Ignores args; the printed line is the same on every call.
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
    static public void printHelloFour(String[] args) {
        System.out.println("Hello");
    }
    static public void printHelloFive(String[] args) {
        System.out.println("Hello");
    }
    static public void printHelloSix(String[] args) {
        System.out.println("Hello");
    }
    
    /**
     * The no-argument Date constructor stamps the current millisecond, so results differ only in
     * when they were made.
     */
    public Date currentDateOne() {
        return new Date();
    }
    
    /**
     * Turns the checked Exception into the cause of a RuntimeException; the method has no normal
     * return path.
     */
    public void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Each condition reads the clock afresh, so the equality branch means the second fresh read
     * still matched start.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        // True only if the wall clock stepped back after start was taken.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
  
  
    
    public Date currentDateTwo() {
        return new Date();
    }
    
      public Date currentDateThree() {
        return new Date();
    }
      
        public Date currentDateFour() {
        return new Date();
    }
        
          /**
           * Another independent factory with no caching, so each call allocates.
           */
          public Date currentDateFive() {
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
    
    
    
    /**
     * Same unconditional throw as throwFailureOne.
     */
    public void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
      public Date currentDateSix() {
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
  
       
        /**
         * Ten empty iterations; returns with no effect.
         */
        public void spinLoopFour() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
    
}
