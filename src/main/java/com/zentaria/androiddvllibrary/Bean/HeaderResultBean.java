/*
 * Same layout as AppUpdateBean's top level, but result is a plain String.
 */
package com.zentaria.androiddvllibrary.Bean;

public class HeaderResultBean {
	
	public int currentPage;
	public String 	id;
	public String 	message;
	public String 	primaryKeyString;
	public String 	result;
	public String 	statuscode;
	public int totalPageCount;

}
