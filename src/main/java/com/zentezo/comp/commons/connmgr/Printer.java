/*
 * Console output switch for the connection manager: each message gets a ">" prefix and is printed
 * only while printing is enabled, which it is until setPrintable(false).
 */
package com.zentezo.comp.commons.connmgr;

/**
 * 打印帮助类
 * 
 *
 */
public class Printer {
    private static final String PROMPT = ">";
    private static boolean isPrint = true;
    
    public static void println(String s){
    	if(isPrint){
            System.out.println(PROMPT + s);
    	}
    }
    
    public static void print(String s){
    	if(isPrint){
            System.out.print(PROMPT + s);
    	}
    }
    
    public static void setPrintable(boolean b){
    	isPrint = b;
    }
 


}
