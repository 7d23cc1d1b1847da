/*
 * Describes one workbench entry: string fields whose JSON keys are mapped through Gson's
 * SerializedName, plus four boolean flags. The flags start false and change only through their
 * setters or the one-argument constructor.
 */
package com.galbevel.opo.bean.vo;

import com.google.gson.annotations.SerializedName;

public class WorkBenchVO {

   /**
    * Gson reads and writes this field under the JSON key img, so the Java name icon never appears
    * in the payload.
    */
   @SerializedName("img")
   private String icon;
   /**
    * name and code carry no annotation, so Gson matches them by their field names.
    */
   private String name;
   private String code;
   @SerializedName("sso_url")
   private String ssoUrl;
   /**
    * Kept as a String, so whatever text the JSON holds is stored as is, without being turned into
    * a boolean.
    */
   @SerializedName("is_app")
   private String isApp;
   @SerializedName("type_name")
   private String typeName;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * These four flags have no annotation, so Gson would use their field names. Each is false on a
     * new instance unless the constructor sets isMore.
     */
    private boolean isShowDelete;

    private boolean isShowAdd;
    private boolean isSelected;
    private boolean isMore;

    public WorkBenchVO(){

    }

    /**
     * Builds an entry with only isMore set, leaving every string null.
     */
    public WorkBenchVO(boolean isMore){
        this.isMore=isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getSsoUrl() {
        return ssoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        this.ssoUrl = ssoUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

}
