/*
 * Groups standalone probes: static greeting printers, Date factories, methods that rethrow a
 * checked Exception unchecked, clock-read comparisons and empty ten-step loops. Without fields,
 * they share no state and need no call order.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class DelayProbe {
    
    /**
     * The args array is never read, so any value, null included, gives the same output.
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
    
    /**
     * Cannot return normally; callers see a RuntimeException whose getCause() is the Exception
     * with message Failed.
     */
    public void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Compares start against fresh reads: a later read prints the forward message, an equal one
     * prints stood still, and an earlier one happens only if the system clock was set back.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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
    
    /**
     * The Date reflects the clock when it was created, not when the caller uses it.
     */
    public Date currentDateOne() {
        return new Date();
    }
    public void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateTwo() {
        return new Date();
    }
    
    public Date currentDateThree() {
        return new Date();
    }
     public void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateFour() {
        return new Date();
    }
    
     /**
      * Equivalent to the other currentDate methods; each returns its own new instance.
      */
     public Date currentDateFive() {
        return new Date();
    }
    
      public Date currentDateSix() {
        return new Date();
    }
    
    public void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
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
     * The loop bound is fixed at 10 and i stays local, so the call has no side effect.
     */
    public void spinLoopFour() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
    
}
