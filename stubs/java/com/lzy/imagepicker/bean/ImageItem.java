package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** Stand-in for the ImagePicker library (not served here): one picked picture. */
public class ImageItem implements Serializable {
    /** Absolute path of the picture file. */
    public String path;
}
