package com.fenronex.app.entity;

/**
 * One block of a product's detail text: type 1 is text, 2 an image and 3 a video.
 */
public class ProductDetailEntity {
    private int type;
    private String text;
    private Image image;
    private Video video;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Image of a type 2 block.
     */
    public static class Image {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    /**
     * Video of a type 3 block.
     */
    public static class Video {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
