/*
 * One row of CheckReportBeanItem's nested list, Serializable so it travels with its parent.
 */
package com.zentaria.androiddvllibrary.Bean;

import java.io.Serializable;

public class CheckReportBeanItemKids implements Serializable {
	
	public String 	G_JianYanXM;
	public String 	G_DanWei;
	public String 	G_CanKaoSX;
	public String 	G_CanKaoXX;
	public String 	G_JieGuo;
	public String 	G_TiShi;

}
