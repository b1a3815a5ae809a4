/*
 * A paged response whose result holds a list of CheckReportBeanItem records.
 */
package com.zentaria.androiddvllibrary.Bean;

import java.util.List;

public class CheckReportBean {
	
	public int NextPage;
	public int PreviousPage;
	public int currentPage;

	public List<CheckReportBeanItem> result;
	public String primaryKey;
	public String statuscode;
	public String message;
	public int totalPageCount;

}
