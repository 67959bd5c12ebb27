/*
 * Shared string constants, a store link prefix and key strings, reachable through the Constants
 * interface.
 */
package com.kr.dictionary.customs;

public interface Constants {
	String MARKET = "https://play.google.com/store/apps/details?id=";
	String SELECTED_LANG = "com.dic.lang";
	String SELECTED_TYPE = "com.dic.type";
	String ISBOOKED = "com.dic.isBookMARKED";
	String TOENGLISH = "com.dic.toEnglish";
	String SEARCHTYPE = "com.dic.searchType";
}
