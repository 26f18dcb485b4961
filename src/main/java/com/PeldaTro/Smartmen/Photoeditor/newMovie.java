package com.PeldaTro.Smartmen.Photoeditor;

/**
 * One sticker of the list: the drawable resource id that Glide loads, and the id the cell view
 * takes.
 */
public class newMovie {
    private int id;
    private int imageLink;

    public newMovie(int position, String type, int id, int imageLink) {
        this.id = id;
        this.imageLink = imageLink;
    }

    public int getId() {
        return id;
    }

    public int getImageLink() {
        return imageLink;
    }
}
