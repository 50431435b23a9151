/*
 * Enum of 36 cards, four suits each ranked 6 to ace, whose ordinals serve as card ids.
 */
package com.priritor.prisonpokerlite;

public enum Cards 
{
	//6-A
	c6, c7, c8, c9, c10, cj, cq, ck, ca,
	d6, d7, d8, d9, d10, dj, dq, dk, da,
	h6, h7, h8, h9, h10, hj, hq, hk, ha,
	s6, s7, s8, s9, s10, sj, sq, sk, sa;

	/**
	 * Id 9 gives "d6"; no match throws.
	 */
	public static String getById(Integer id) 
	{
	    for(Cards e : values()) 
	    {
	    	
	        if(e.ordinal() == id) return e.toString();
	      
	    }
	    
	    throw new IllegalArgumentException();
	    
	}

}
