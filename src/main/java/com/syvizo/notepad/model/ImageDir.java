package com.syvizo.notepad.model;

/**
 * One folder of pictures in the picker: its path, its name (the last path segment, with the
 * leading slash), the first picture found in it and how many pictures it holds.
 */
public class ImageDir {
    private String dir;
    private String name;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf("/"));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
