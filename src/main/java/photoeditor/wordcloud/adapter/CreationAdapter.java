package photoeditor.wordcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import photoeditor.wordcloud.R;

public class CreationAdapter extends BaseAdapter {
    private ArrayList<String> images =  new ArrayList<>();
    private Context context;

    public  CreationAdapter(ArrayList<String> images,Context context){
        // Copies the paths into its own list, so later changes to the caller's list do not alter
        // what the grid shows.
        this.images.addAll(images);
        this.context=context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.grid_items, null);
            // Each cell is a square one third of the screen width. On a 1080-pixel-wide screen
            // that is 360 by 360.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 3,
                    context.getResources().getDisplayMetrics().widthPixels / 3);
            holder = new ViewHolder();
            rowView.setLayoutParams(params);
            setView(rowView, holder);
            rowView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so findViewById runs only once per
            // inflated cell.
            holder = (ViewHolder) rowView.getTag();
        }
        setData(position, holder);
        return rowView;
    }

    class ViewHolder {
        ImageView img_creation;
    }

    private void setView(View rowView, ViewHolder holder) {
        holder.img_creation = (ImageView) rowView.findViewById(R.id.img_creation);
    }

    private void setData(int position, ViewHolder holder) {
        ImageLoader.getInstance().displayImage("file://"  + images.get(position), holder.img_creation);
    }
}
