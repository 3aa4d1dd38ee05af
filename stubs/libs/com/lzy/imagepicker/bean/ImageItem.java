// Stand-in for ImagePicker, written for this app: one picked image; path is a readable local file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public String mimeType;
    public long addTime;
}
