/*
 * Mixes several kinds of standalone probe: rethrowing a checked Exception as a RuntimeException,
 * printing a greeting, building a Date, spinning an empty loop and comparing clock reads. No field
 * or call links them, so each method can be used alone and in any order.
 */
package com.bravavik.android.clockprobes;

import java.util.Date;

public class ExceptionProbe {
    
    /**
     * Static, and in effect takes no input: args is accepted but unused.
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
     * The try block throws at once, so the catch is the only way out and it throws too; the
     * wrapper carries the original as its cause.
     */
    public void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    public void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Each call yields a distinct Date for the current instant.
     */
    public Date currentDateOne() {
        return new Date();
    }
    
    public Date currentDateTwo() {
        return new Date();
    }
    
    
    /**
     * Runs ten empty iterations, i from 0 to 9, then returns.
     */
    public void spinLoopOne() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
    public void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateThree() {
        return new Date();
    }
    
    public void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    public void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    
    public void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
    
    /**
     * Up to three reads happen: start, then a fresh one per condition, so the equality branch
     * compares start with a later read than the first test used.
     */
    public void compareClockOne() {
        long start = System.currentTimeMillis();
        
        // Possible only when the system clock moves backward between reads.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    public void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public Date currentDateFour() {
        return new Date();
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
     * Last comparison probe; behaves exactly like compareClockOne.
     */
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
    
    
    
}
