/*
 * Pairs an image URL string with a Bitmap so both travel as one object; either may be null until
 * set.
 */
package cn.belviro.app.manage.bean;

import android.graphics.Bitmap;

public class CarBitmapBean {
    private String imgUrl;
    private Bitmap imgBit;

    public Bitmap getImgBit() {
        return imgBit;
    }

    public void setImgBit(Bitmap imgBit) {
        this.imgBit = imgBit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
