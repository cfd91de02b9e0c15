/*
 * Orders objects by casting both to String and comparing them lexicographically; a non-String
 * argument throws ClassCastException and a null argument throws NullPointerException.
 */
package com.sollalix.testonetest.util.net;

import java.util.Comparator;

/**
 * 按字符串顺序比较
 */
final class StringComparator implements Comparator{
	final NetHelper netHelper;
	StringComparator(NetHelper helper){
		netHelper=helper;
	}
	StringComparator(){
		this(null);
	}
	public int compare(Object obj1, Object obj2) {
		return ((String)obj1).compareTo((String)obj2);
	}
}
