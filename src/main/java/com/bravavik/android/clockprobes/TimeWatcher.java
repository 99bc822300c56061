/*
 * Provides standalone probes that compare successive readings of the wall clock, build Date
 * objects, rethrow a checked Exception as an unchecked one, and spin through empty loops. There
 * are no fields, so no call leaves state for another and any order works. Each compareClock method
 * runs the same three-branch test on its own fresh start value.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class TimeWatcher {
    
    /**
     * Reads the clock into start, then compares start with a new read in each condition rather
     * than with one shared second read.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        // Only a backward adjustment of the wall clock between the two reads makes this true;
        // currentTimeMillis is not monotonic.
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
     * Returns a new Date per call, holding the instant of construction.
     */
    public Date currentDateOne() {
        return new Date();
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
      * The try always throws, so the catch always runs and throws a RuntimeException whose cause
      * is the Exception with message Failed.
      */
     public void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
     
     
       /**
        * Independent of currentDateOne; two calls produce two distinct objects even within the
        * same millisecond.
        */
       public Date currentDateTwo() {
        return new Date();
    }
    
    
    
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
    
     public void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
     
       public Date currentDateThree() {
        return new Date();
    }
    
     
       /**
        * Callers need no try block or throws clause for the checked Exception, since only the
        * unchecked wrapper escapes.
        */
       public void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
       
    
    /**
     * Behaves like compareClockOne; its outcome depends only on the clock at call time.
     */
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
    
     public Date currentDateFour() {
        return new Date();
    }
     
      public void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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
   
    public void compareClockSeven() {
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
    
    
    /**
     * Last comparison method; it takes no input, and its output is one of three fixed messages.
     */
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
  
    
       /**
        * Iterates i over 0 to 9 with nothing in the body.
        */
       public void spinLoopOne() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
       
         public void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
       
         /**
          * Like the other loops, it is fixed at 10 iterations and has no side effects.
          */
         public void spinLoopThree() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
}
