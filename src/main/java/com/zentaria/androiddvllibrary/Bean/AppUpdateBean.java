/*
 * Holds an update response: top-level paging and status fields plus one nested ResultBean of
 * string fields, with no logic.
 */
package com.zentaria.androiddvllibrary.Bean;

public class AppUpdateBean {

    public int currentPage;
    public String id;
    public String message;
    public String primaryKeyString;
    public ResultBean result;
    public String statuscode;
    public int totalPageCount;

    public static class ResultBean {

        public String banbenhao;
        public String id;
        public String leixing;
        public String pk_app;
        public String primaryKeyString;
        public String shifougengxin;
        public String url;
    }
}
