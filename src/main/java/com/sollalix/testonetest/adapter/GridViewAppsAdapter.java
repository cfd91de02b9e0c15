/*
 * Shows app logos in a grid as square ImageViews of side w. getView builds a new view on every
 * call and asks the image loader for the logo. A bitmap returned at once is shown directly,
 * otherwise the loading placeholder is shown. The callback sets the bitmap or the failure picture
 * on the view it receives.
 */
package com.sollalix.testonetest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.util.AsynclmageLoader;

import java.util.List;

public class GridViewAppsAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> apps;
    private int w;

    public GridViewAppsAdapter(Context context, List<AppInfo> apps, int w) {
        this.context = context;
        this.apps = apps;
        this.w = w;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // convertView is not reused, so no tag matching is needed: each load writes to its own
        // freshly made view.
        ImageView iv = new ImageView(context);
        // AbsListView.LayoutParams is the type an AdapterView child expects, and passing w twice
        // makes the cell square.
        iv.setLayoutParams(new AbsListView.LayoutParams(w, w));

        Bitmap bitmap = AsynclmageLoader.getInstance().loadImage(
                apps.get(i).getAppLogo(),
                new AsynclmageLoader.ImageCallback() {

                    @Override
                    public void loadImage(Bitmap bitmap, String imageUrl,
                                          ImageView imageView) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);


                        } else
                            imageView.setImageResource(R.drawable.loading_fail_pic);
                    }
                }, 0, 0, iv);

        if (bitmap != null)
            iv.setImageBitmap(bitmap);
        else
            iv.setImageResource(R.drawable.loading_pic);


        return iv;
    }
}
