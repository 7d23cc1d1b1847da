package com.galbevel.opo.model;

/**
 * 选择项
 */
public class SelectItem {
    private String id;
    private String code;
    private String name;
    private boolean isSelect;
    private boolean isDisabled;

    public SelectItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SelectItem(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }
}
