/*
 * Bundles standalone probes: static methods print a greeting, and instance methods build a Date,
 * throw an unchecked wrapper around a checked Exception, compare repeated clock reads or spin
 * through an empty loop. No fields tie them together, so each call works alone and any call order
 * is allowed; the compareClock methods differ only in name.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class ClockSampler {
    
    /**
     * Prints to standard output without reading args.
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
     * Returns a new Date holding the millisecond time at construction; callers get a distinct
     * object each time.
     */
    public Date currentDateOne() {
        return new Date();
    }
    
    /**
     * Up to three clock reads take part: start, one for the less-than test and, if that test
     * fails, another for the equality test.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        // Only a backward step of the system clock between the two reads can make this true, since
        // currentTimeMillis tracks wall time.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * The catch always runs, because the try throws unconditionally; the RuntimeException keeps
     * the original as its cause, so stack traces show both.
     */
    public void throwFailureOne() {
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
    
    public Date currentDateTwo() {
        return new Date();
    }
    
    /**
     * Like throwFailureOne, it has no path that returns normally.
     */
    public void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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
    
    /**
     * Repeats the same start-then-reread pattern; for any sequence of clock values its output
     * matches compareClockOne.
     */
    public void compareClockFour() {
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
    
    public void compareClockFive() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
  
    public void compareClockSix() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void compareClockEight() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void compareClockNine() {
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
        * Ten iterations with an empty body do nothing observable; the counter is local, so
        * repeated calls cannot affect each other.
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
        * Like the other loops, it takes no input and returns once i reaches 10.
        */
       public void spinLoopFour() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
    
}
