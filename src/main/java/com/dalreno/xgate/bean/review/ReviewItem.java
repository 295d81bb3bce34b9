/*
 * Carries one product review together with details of the reviewed product, as a plain mutable
 * bean with no logic of its own. Each field is reached only through its getter and setter pair,
 * and setters store the given value as is, without checks or trimming. Dates, identifiers and
 * image references are kept as strings, so any parsing or formatting happens in the code that
 * reads them.
 */
package com.dalreno.xgate.bean.review;

/**
 * Field names start with capitals while the accessors use camel case, so a tool that maps by field
 * name and one that maps by bean property see different names for the same value.
 */
public class ReviewItem {
    private String CommentID;
    private String ProdId;
    private String ProdCatgId;
    private String ProdBrandId;
    private String ProdBrandLangName;
    private String ProdName;
    private String ProdLangName;
    private String ProdLangSize;
    private String ProdNum;
    private String ProdIntPic;
    private String img55;
    private String img100;
    private String img350;

    /**
     * SODate and CommentDate are raw strings, so comparing or sorting them compares text, not
     * points in time.
     */
    private String SODate;
    private String CommentTitle;
    private String CommentContent;

    /**
     * CommentStatus and CommentStatusString are set independently, and nothing in this class keeps
     * them consistent with each other.
     */
    private String CommentStatus;
    /**
     * Rating is a boxed Double, so it is null until set, and unboxing it into a primitive double
     * then throws NullPointerException.
     */
    private Double Rating;
    private String CommentStatusString;
    private String CommentDate;

    public String getCommentID() {
        return CommentID;
    }

    public void setCommentID(String commentID) {
        CommentID = commentID;
    }

    public String getProdId() {
        return ProdId;
    }

    public void setProdId(String prodId) {
        ProdId = prodId;
    }

    public String getProdCatgId() {
        return ProdCatgId;
    }

    public void setProdCatgId(String prodCatgId) {
        ProdCatgId = prodCatgId;
    }

    public String getProdBrandId() {
        return ProdBrandId;
    }

    public void setProdBrandId(String prodBrandId) {
        ProdBrandId = prodBrandId;
    }

    public String getProdBrandLangName() {
        return ProdBrandLangName;
    }

    public void setProdBrandLangName(String prodBrandLangName) {
        ProdBrandLangName = prodBrandLangName;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getProdLangName() {
        return ProdLangName;
    }

    public void setProdLangName(String prodLangName) {
        ProdLangName = prodLangName;
    }

    public String getProdLangSize() {
        return ProdLangSize;
    }

    public void setProdLangSize(String prodLangSize) {
        ProdLangSize = prodLangSize;
    }

    public String getProdNum() {
        return ProdNum;
    }

    public void setProdNum(String prodNum) {
        ProdNum = prodNum;
    }

    public String getImg55() {
        return img55;
    }

    public void setImg55(String img55) {
        this.img55 = img55;
    }

    public String getImg100() {
        return img100;
    }

    public void setImg100(String img100) {
        this.img100 = img100;
    }

    public String getImg350() {
        return img350;
    }

    public void setImg350(String img350) {
        this.img350 = img350;
    }

    public String getSODate() {
        return SODate;
    }

    public void setSODate(String SODate) {
        this.SODate = SODate;
    }

    public String getProdIntPic() {
        return ProdIntPic;
    }

    public void setProdIntPic(String prodIntPic) {
        ProdIntPic = prodIntPic;
    }

    public String getCommentTitle() {
        return CommentTitle;
    }

    public void setCommentTitle(String commentTitle) {
        CommentTitle = commentTitle;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public Double getRating() {
        return Rating;
    }

    /**
     * Accepts null, which clears the rating, and enforces no range.
     */
    public void setRating(Double rating) {
        Rating = rating;
    }

    public String getCommentStatus() {
        return CommentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        CommentStatus = commentStatus;
    }

    public String getCommentStatusString() {
        return CommentStatusString;
    }

    public void setCommentStatusString(String commentStatusString) {
        CommentStatusString = commentStatusString;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }
}
