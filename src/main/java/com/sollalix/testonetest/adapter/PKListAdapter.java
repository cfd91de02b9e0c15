/*
 * Lists phone comparison records, one per row. Each row shows the two sides' position, brand and
 * model with their scores, and a win flag chosen from the record's result code. Row views are
 * recycled through a ViewHolder, so every getView call resets each field it shows.
 */
package com.sollalix.testonetest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.PKRecord;

import java.util.ArrayList;

//手机PK
public class PKListAdapter extends BaseAdapter {
	
	private Context context;
	private  ArrayList<PKRecord> list;
    
	public PKListAdapter(Context context, ArrayList<PKRecord> list) { 
		this.context = context;
		this.list = list;
	} 
 
	public int getCount() {
		return list.size();
	}

	public Object getItem(int i) {
		return list.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_pklist, null); 
			holder.tvModelName1 = (TextView) convertView
					.findViewById(R.id.tv_modelName1);
			holder.tvModelName2 = (TextView) convertView
					.findViewById(R.id.tv_modelName2);
			holder.tvScore1 = (TextView) convertView
					.findViewById(R.id.tv_score1);
			holder.tvScore2 = (TextView) convertView
					.findViewById(R.id.tv_score2);
			holder.ivFlagWin1 = (ImageView) convertView
					.findViewById(R.id.ivFlagWin1);
			holder.ivFlagWin2 = (ImageView) convertView
					.findViewById(R.id.ivFlagWin2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PKRecord tempRecord=list.get(i);
		// Position, brand and model are joined with no separator.
		holder.tvModelName1.setText(tempRecord.getFromerPosition()+tempRecord.getFromerBrandName()+tempRecord.getFromerModelName());
		// Appending "" turns the score into a String, so setText(CharSequence) is called rather
		// than the setText(int) overload that expects a string resource id.
		holder.tvScore1.setText(tempRecord.getFromerScore()+"");
		holder.tvModelName2.setText(tempRecord.getMatcherPosition()+tempRecord.getMatcherBrandName()+tempRecord.getMatcherModelName());
		holder.tvScore2.setText(tempRecord.getMatcherScore()+"");
		// A result of 0 shows the second side's flag, 1 hides both flags, and 2 shows the first
		// side's flag. Any other value leaves the flags as the recycled row had them.
		switch (tempRecord.getResult()) {
		case 0:
			holder.ivFlagWin1.setVisibility(View.GONE);	
			holder.ivFlagWin2.setVisibility(View.VISIBLE);		
			break;
		case 1:
			holder.ivFlagWin1.setVisibility(View.GONE);	
			holder.ivFlagWin2.setVisibility(View.GONE);
			break;
		case 2:
			holder.ivFlagWin1.setVisibility(View.VISIBLE);	
			holder.ivFlagWin2.setVisibility(View.GONE);
			break;
		}
		
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private final class ViewHolder {

		TextView tvModelName1,tvModelName2, tvScore1,tvScore2;
		ImageView ivFlagWin1,ivFlagWin2;
	}
}
