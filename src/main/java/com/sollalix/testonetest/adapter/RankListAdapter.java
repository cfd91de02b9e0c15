/*
 * Fills ranking rows from WorldRankingItem entries, each wrapped in a ModelInfo to get the picture
 * URL, brand, model and release version. testType picks which score to show (1 soft, 2 hard, 3
 * total) and the matching label; ScoreLevelHelper maps that score to a star count and a badge
 * image. The rank shown is the list position plus one. The logo view is tagged with URL plus
 * position, so the loader callback updates only the row that asked for that image.
 */
package com.sollalix.testonetest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.ScoreLevelHelper;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.ScoreLevel;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.AsynclmageLoader;

import java.util.List;

// 排行榜列表
public class RankListAdapter extends BaseAdapter {

    private Context context;
    private List<WorldRankingItem> list;
    private ListView listView;//用于图片加载的回调

    public RankListAdapter(Context context, List<WorldRankingItem> list, ListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ranklist, null);

            holder.ivBrandLogo = (ImageView) convertView
                    .findViewById(R.id.ivBrandLogo);
            holder.tvModelName = (TextView) convertView
                    .findViewById(R.id.tvModelName);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
            holder.rb = (RatingBar) convertView.findViewById(R.id.rb); // 星级
            holder.ivBrand = (ImageView) convertView.findViewById(R.id.ivBrand);
            holder.tvRank = (TextView) convertView.findViewById(R.id.tvRank);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WorldRankingItem tempEnvGlance = list
                .get(position);

        // Decides below which score field, label and level table are used for this row.
        int testType = tempEnvGlance.getTestType();// 检测项目
        ModelInfo modelInfo = new ModelInfo(tempEnvGlance);
        holder.ivBrandLogo.setImageResource(R.drawable.loading_pic);
        // Adding the position keeps two rows that share a picture URL from having the same tag.
        // Once this view is recycled for another position its tag changes, so a late result for
        // this row no longer finds it.
        holder.ivBrandLogo.setTag(modelInfo.getMiddlePicUrl() + position);
        Bitmap bitmap = AsynclmageLoader.getInstance().loadImage(
                modelInfo.getMiddlePicUrl(),
                new AsynclmageLoader.ImageCallback() {

                    @Override
                    public void loadImage(Bitmap bitmap, String url, ImageView iv) {

                        if (bitmap != null) {
                            // The callback rebuilds the tag from the position captured when this
                            // getView call ran, and sets the image only if a view under listView
                            // still carries that exact tag.
                            for (int j = 0; j < list.size(); j++) {

                                // 根据imageUrl找到对应的iv，如果不为空则设置图片，否则不设置
                                ImageView v = (ImageView) listView
                                        .findViewWithTag(url + position);
                                if (v != null) {
                                    v.setImageBitmap(bitmap);
                                }
                            }
                        } else {

                            for (int j = 0; j < list.size(); j++) {

                                // 根据imageUrl找到对应的iv，如果不为空则设置失败图片，否则不设置
                                ImageView imageView = (ImageView) listView
                                        .findViewWithTag(url + position);
                                if (imageView != null) {
                                    imageView
                                            .setImageResource(R.drawable.loading_fail_pic);
                                }
                            }
                        }
                    }
                }, 0, 0, holder.ivBrandLogo);

        // A bitmap returned at once replaces the placeholder; otherwise the placeholder set above
        // remains until the callback runs.
        if (bitmap != null) {
            holder.ivBrandLogo.setImageBitmap(bitmap);
        } else {
            holder.ivBrandLogo.setImageResource(R.drawable.loading_pic);
        }

        // Built as "Brand Model(version)".
        holder.tvModelName.setText(modelInfo.getBrandName() + " "
                + modelInfo.getModelName() + "(" + modelInfo.getReleaseVer()
                + ")");
        // scoreLevel stays null for any testType other than 1 to 3. In that case tvScore, the
        // rating and the badge are not set, and they keep whatever the recycled row showed.
        ScoreLevel scoreLevel = null;
        switch (testType) {
            case 1:
                int totalScore = tempEnvGlance.getSoftScore();
                scoreLevel = ScoreLevelHelper.getScoreLevelByScore(totalScore, testType);
                // The string resource takes the score as its format argument.
                holder.tvScore.setText(context.getString(R.string.str_app_score, totalScore));
                break;
            case 2:
                totalScore = tempEnvGlance.getHardScore();
                scoreLevel = ScoreLevelHelper.getScoreLevelByScore(totalScore, testType);
                holder.tvScore.setText(context.getString(R.string.str_hard_score, totalScore));
                break;
            case 3:
                totalScore = tempEnvGlance.getTotalScore();
                scoreLevel = ScoreLevelHelper.getScoreLevelByScore(totalScore, testType);
                holder.tvScore.setText(context.getString(R.string.str_multiple_score, totalScore));
                break;
        }

        if (null != scoreLevel) {
            holder.rb.setRating(scoreLevel.getStarNum());
            holder.ivBrand.setImageResource(scoreLevel.getBrandResId());
        }

        // The int addition happens before the string concatenation, so position 0 shows "1", not
        // "01".
        holder.tvRank.setText(position + 1 + "");

        return convertView;
    }

    /**
     * Holds the row's child views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        ImageView ivBrandLogo, ivBrand;
        TextView tvScore;
        RatingBar rb;
        TextView tvModelName;
        TextView tvRank;
    }
}
