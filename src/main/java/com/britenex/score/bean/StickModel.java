package com.britenex.score.bean;

/**
 * Generic list row that carries either header data of type H or item data of type T, with isHeader
 * telling callers which one to read. desTag is an extra string. Nothing stops both data fields, or
 * neither, from being set.
 */
public class StickModel<H, T> {

    private boolean isHeader;
    private String desTag;
    private H headerData;
    private T itemData;

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getDesTag() {
        return desTag;
    }

    public void setDesTag(String desTag) {
        this.desTag = desTag;
    }

    public H getHeaderData() {
        return headerData;
    }

    public void setHeaderData(H headerData) {
        this.headerData = headerData;
    }

    public T getItemData() {
        return itemData;
    }

    public void setItemData(T itemData) {
        this.itemData = itemData;
    }
}
