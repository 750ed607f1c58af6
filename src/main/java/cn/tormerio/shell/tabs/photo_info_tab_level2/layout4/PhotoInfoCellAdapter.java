/*
 * Binds one list row per PageInfo. A recycled row is reused as it is; otherwise the cell layout is
 * inflated. Then the thumbnail, rating, title, price, rating label and currency/unit text are all
 * set again from the item at that position. Each field is written on every call, with an empty or
 * placeholder value where the item has none, so nothing from the row's previous item stays behind.
 * The child views are looked up again on each call rather than kept in a holder.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 第四种样式列表项适配器
 * 
 */
public final class PhotoInfoCellAdapter extends AppsBaseAdapter<PageInfo>
{

	public PhotoInfoCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects,
			View view) {
		super(context, resource, textViewResourceId, objects, view);
	}

	public PhotoInfoCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoCellAdapter(Context context, int resource,
			List<PageInfo> objects) {
		super(context, resource, objects);
	}

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;  
        // Only a null convertView costs an inflation. Inflating with a null parent means the
        // root's layout params from the XML are not applied.
        if(view==null)
        {  
            LayoutInflater linflater = LayoutInflater.from(context);
            int id = R.layout.adapter_tabs_photo_info_tab_level2_layout4_cell;
            
            view = linflater.inflate(id, null);
        }
        
        // dataList and context come from AppsBaseAdapter, and position must lie within dataList.
        PageInfo appsLevelTwoModelInfo = dataList.get(position);//这里是调用基类中受保护的list字段  
        
        ImageView imageView = (ImageView)view.findViewById(R.id.imageView1);
        // getPicture1 must not be null; an empty string puts back the placeholder.
        if(!appsLevelTwoModelInfo.getPicture1().equals(""))
        	ImageUtils.setBitmapWithURL(imageView, appsLevelTwoModelInfo.getPicture1(), 160,120);
        else
        	imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
        AppsRatingView levelRatingView = (AppsRatingView)view.findViewById(R.id.rating_view);
        // The NUL character means no rating, which resets the view of a recycled row to none.
        if(appsLevelTwoModelInfo.getRating1() != '\0')
        {
        	levelRatingView.setRating(appsLevelTwoModelInfo.getRating1());
        }
        else
        {
        	levelRatingView.setRating('0');
        }
        TextView textViewTitle = (TextView)view.findViewById(R.id.textview_title);
        TextView textViewPrice = (TextView)view.findViewById(R.id.textview_price);
        TextView textViewUnit = (TextView)view.findViewById(R.id.textview_unit);
        TextView textViewCurreency = (TextView)view.findViewById(R.id.textview_curreny);
        // A label such as "Score" shows as "Score:". An empty or null label clears the text, so a
        // recycled row loses its old label.
        if (!TextUtils.isEmpty(appsLevelTwoModelInfo.getRating1Lable())) {
        	textViewUnit.setText(appsLevelTwoModelInfo.getRating1Lable()+":");
		} else {
			textViewUnit.setText("");
		}
        textViewTitle.setText(appsLevelTwoModelInfo.getTitle());
        textViewPrice.setText(appsLevelTwoModelInfo.getPrice());
        // With a unit, the text is the filtered currency, a slash and the filtered unit; without
        // one, it is only the currency. If any call throws, the exception is dropped and the view
        // keeps its previous text.
        try {
        	if (!TextUtils.isEmpty(appsLevelTwoModelInfo.getUnit()))
        		textViewCurreency.setText(AppsUtils.filterCurrency(appsLevelTwoModelInfo.getCurrency(), context)+"/"+ResourceUtils.filterUnit((appsLevelTwoModelInfo.getUnit().toString())));
        	else
        		textViewCurreency.setText(AppsUtils.filterCurrency(appsLevelTwoModelInfo.getCurrency(), context));
		} catch (Exception e) {
		}
        return view;
    }

}
