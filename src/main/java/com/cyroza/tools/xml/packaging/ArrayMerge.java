/*
 * Concatenates two object arrays into a new array with A's elements first; when either argument is
 * null, the other array itself is returned rather than a copy.
 */
package com.cyroza.tools.xml.packaging;

public class ArrayMerge {
	 public static Object[] merge(Object[] A, Object[] B){
	        if (A == null) return B;
	        if (B == null) return A;

	        int aLength = A.length;
	        int bLength = B.length;
	        int length =  aLength + bLength;
	        Object[] C = new Object[length];
	        for(int i = 0; i < length; i++){
	            if(i < aLength){		
	                C[i] = A[i];
	            }else{
	                C[i] = B[i - aLength];
	            }
	        }
	        return C;
	    }
}
