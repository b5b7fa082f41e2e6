// Stand-in for the tag-chip library's Tag, which no reachable registry serves: the fields TagActivity sets.
package com.cunoraz.tagview;

public class Tag {
    public String text;
    public boolean isDeletable;
    public float tagTextSize;

    public Tag(String text) {
        this.text = text;
    }
}
