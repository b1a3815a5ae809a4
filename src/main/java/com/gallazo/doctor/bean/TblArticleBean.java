/*
 * Holds one article with its title, author, category and module, the URLs for its page and images,
 * and its read and keep counts. Every flag and count, readCount and keepCount included, is a
 * String, so they must be parsed before arithmetic or numeric sorting: as text, "10" sorts before
 * "9".
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class TblArticleBean implements Serializable {

    public String articleAuthor;

    public String articleId;

    public String articleTitle;

    public String categoryId;

    public String categoryName;

    public String ctime;

    public String description;

    public String h5Url;

    public String imageUrl;

    public String isDelete;

    public String isKeep;

    public String isRelease;

    public String isShowDoctor;

    public String isShowInHome;

    public String isShowResident;

    //收藏数
    public String keepCount;

    //模块id
    public String moduleId;

    //模块名称
    public String moduleName;

    public String mtime;

    public String organizationId;

    public String readCount;

    public String releaseDate;

    public String retUserArticleId;

    public String sortCode;

    public String thumbnailImageUrl;

}
