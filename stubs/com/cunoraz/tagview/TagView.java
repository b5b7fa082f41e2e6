// Stand-in for the tag-chip library's TagView, which no reachable registry serves: a plain list of
// chips, each with its text and, when deletable, a delete mark that calls the delete listener.
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TagView extends LinearLayout {
    private OnTagDeleteListener deleteListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the chips stack one per line, unlike the library's TagView, which lays them
        // out in rows that wrap.
        setOrientation(VERTICAL);
    }

    public interface OnTagDeleteListener {
        void onTagDeleted(TagView view, Tag tag, int position);
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        deleteListener = listener;
    }

    public void addTag(final Tag tag) {
        final LinearLayout chip = new LinearLayout(getContext());
        chip.setBackgroundColor(Color.parseColor("#E0E0E0"));
        TextView text = new TextView(getContext());
        text.setText(tag.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        text.setPadding(16, 8, 16, 8);
        chip.addView(text);
        if (tag.isDeletable) {
            TextView delete = new TextView(getContext());
            delete.setText("\u00D7");
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize + 4);
            delete.setPadding(16, 4, 16, 4);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onTagDeleted(TagView.this, tag, indexOfChild(chip));
                    }
                }
            });
            chip.addView(delete);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 0);
        addView(chip, params);
    }

    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    public void remove(int position) {
        // Here remove only drops the chip view; the library's TagView also removes the tag from
        // the list it keeps.
        removeViewAt(position);
    }

    public void removeAll() {
        removeAllViews();
    }
}
