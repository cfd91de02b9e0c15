/*
 * Shows a flat list of apps as rows of five icon and name slots, where row n holds the apps at
 * indexes 5n to 5n+4. getCount returns the number of rows, rounded up. getView fills the slots
 * that have apps and blanks the rest. Each icon is tagged with its logo URL, so the image loader
 * callback can find the view that currently shows that URL inside listView. Taps on an icon go to
 * the listener set with setOnItemClickListener.
 */
package com.sollalix.testonetest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.util.AsynclmageLoader;
import com.sollalix.testonetest.view.MyPullUpListView;

import java.util.ArrayList;
import java.util.List;

public class ApplistAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> list;
    private OnItemClickListener clickListener;
    private MyPullUpListView listView;

    public ApplistAdapter(Context context, List<AppInfo> list, MyPullUpListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // Ceiling of size / 5: for 12 apps, 12 / 5 = 2 and 2 * 5 != 12, so there are 3 rows; 10
        // apps give exactly 2, and an empty list gives 0.
        int count = list.size() / 5;
        if (count * 5 != list.size()) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // The holder is built once per inflated row. Its lists keep slot order, so index i maps to
        // iv(i+1) and tv(i+1).
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_applist, null);
            holder = new ViewHolder();

            ImageView iv1 = (ImageView) convertView.findViewById(R.id.iv1);
            ImageView iv2 = (ImageView) convertView.findViewById(R.id.iv2);
            ImageView iv3 = (ImageView) convertView.findViewById(R.id.iv3);
            ImageView iv4 = (ImageView) convertView.findViewById(R.id.iv4);
            ImageView iv5 = (ImageView) convertView.findViewById(R.id.iv5);
            holder.ivs.add(iv1);
            holder.ivs.add(iv2);
            holder.ivs.add(iv3);
            holder.ivs.add(iv4);
            holder.ivs.add(iv5);

            TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) convertView.findViewById(R.id.tv2);
            TextView tv3 = (TextView) convertView.findViewById(R.id.tv3);
            TextView tv4 = (TextView) convertView.findViewById(R.id.tv4);
            TextView tv5 = (TextView) convertView.findViewById(R.id.tv5);
            holder.tvs.add(tv1);
            holder.tvs.add(tv2);
            holder.tvs.add(tv3);
            holder.tvs.add(tv4);
            holder.tvs.add(tv5);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int number = 5;
        int size = list.size();
        // j is the list index of the row's first app: row 2 starts at index 10.
        int j = position * number;

        // Stops after five slots or at the end of the list. With 12 apps, row 2 fills only slots 0
        // and 1, from indexes 10 and 11.
        for (int i = 0; i < number && j < size; i++, j++) {

            final AppInfo appInfo = list.get(j);

            holder.tvs.get(i).setText(appInfo.getAppName());

            holder.ivs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(appInfo);
                    }
                }
            });

            // The tag is set before loading, so when this row is recycled it gets a new URL tag
            // and a late result for the old URL no longer finds it.
            holder.ivs.get(i).setTag(appInfo.getAppLogo());
            Bitmap bitmap = AsynclmageLoader.getInstance().loadImage(
                    appInfo.getAppLogo(), new AsynclmageLoader.ImageCallback() {

                        @Override
                        public void loadImage(Bitmap bitmap, String imageUrl,
                                              ImageView imageView) {
                            if (bitmap != null) {
                                // findViewWithTag returns the first view under listView whose tag
                                // equals the URL; null means no slot on screen shows that URL now,
                                // so nothing is set.
                                for (int position = 0; position < list.size(); position++) {
                                    ImageView iv = (ImageView) listView
                                            .findViewWithTag(imageUrl);
                                    if (iv != null) {
                                        iv.setImageBitmap(bitmap);
                                    }
                                }
                            } else {
                                for (int position = 0; position < list.size(); position++) {
                                    ImageView iv = (ImageView) listView
                                            .findViewWithTag(imageUrl);
                                    if (iv != null) {
                                        iv.setImageResource(R.drawable.loading_fail_pic);
                                    }
                                }
                            }
                        }
                    }, 0, 0, holder.ivs.get(i));

            // A bitmap returned at once is shown directly; otherwise the loading placeholder stays
            // until the callback sets the image or the failure picture.
            if (bitmap != null)
                holder.ivs.get(i).setImageBitmap(bitmap);
            else
                holder.ivs.get(i).setImageResource(R.drawable.loading_pic);
        }

        // k starts at the number of slots filled. With 12 apps, row 2 ends with j = 12, so k = 12
        // - 10 = 2 and slots 2 to 4 are cleared. Clearing the tag stops any pending callback from
        // matching them.
        for (int k = j - position * number; k < number; k++) {
            holder.tvs.get(k).setText("");
            holder.ivs.get(k).setTag(null);
            holder.ivs.get(k).setOnClickListener(null);
            holder.ivs.get(k).setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * May be set or replaced at any time; the click handlers read the field when the tap happens,
     * and a null listener ignores taps.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private class ViewHolder {
        ArrayList<ImageView> ivs = new ArrayList<ImageView>();
        ArrayList<TextView> tvs = new ArrayList<TextView>();
    }

    public interface OnItemClickListener {
        void onItemClick(AppInfo appInfo);
    }
}
