package com.ixbenex.xdrawtool.Bean.SQL;

/**
 * One saved drawing: its file and the category it was saved under.
 */
public class DrawBean {

    Long id;
    String drawID;
    String text;
    String rangeName;
    String imgPath;

    public DrawBean(Long id, String drawID, String text, String rangeName, String imgPath) {
        this.id = id;
        this.drawID = drawID;
        this.text = text;
        this.rangeName = rangeName;
        this.imgPath = imgPath;
    }

    public String getDrawID() {
        return drawID;
    }

    public String getImgPath() {
        return imgPath;
    }
}
