/*
 * Binds each PageInfo in dataList to a list row showing a thumbnail, star rating, title, price and
 * a currency-per-unit line. getView reuses a recycled row when it is given one and otherwise
 * inflates the cell layout, then fills the row's views from the item at that position. Thumbnails
 * are fetched through one shared ImageUtils, with the row position stored as the ImageView tag and
 * passed to the loader alongside an EmptyImageLoadListener.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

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

public final class PhotoInfoListAdapter extends AppsBaseAdapter<PageInfo> {
    public PhotoInfoListAdapter(Context context, int resource, int textViewResourceId, List<PageInfo> list) {
        super(context, resource, textViewResourceId, list);
    }

    public PhotoInfoListAdapter(Context context, int resource, List<PageInfo> list) {
        super(context, resource, list);
    }

    public PhotoInfoListAdapter(Context context, int resource, int textViewResourceId, List<PageInfo> list, View view) {
        super(context, resource, textViewResourceId, list, view);
    }

    /**
     * One loader serves all rows and is created together with the adapter.
     */
    private ImageUtils imageLoader = new ImageUtils();

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the image, rating and unit label below are each written in both
        // branches of their check, and a recycled row does not keep the previous item's values.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout4_cell, null);
        }

        PageInfo photoInfo = dataList.get(position);

        final ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
        // An empty picture shows the placeholder and drops the tag of a recycled row. A null picture
        // would throw a NullPointerException.
        if (!photoInfo.getPicture1().equals("")) {
            imageView.setTag(new Integer(position));
            // Passes 160 and 120 as the size limit, together with the same position that was just
            // stored in the tag.
            imageLoader.synLimitedSizeImage(context,
                    photoInfo.getPicture1(), 160, 120, position,
                    imageView, true, new EmptyImageLoadListener(this));
        } else {
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
        }
        AppsRatingView ratingView = (AppsRatingView) v
                .findViewById(R.id.rating_view);
        // A rating of 0 shows no stars. Nonzero values are cast straight to char.
        if (photoInfo.getRating1() != 0) {
            // A rating of 51 therefore arrives as '3', and a rating of 3 arrives as the character
            // with code 3.
            ratingView.setRating((char) photoInfo.getRating1());
        } else {
            // The zero case passes the character '0', which is code 48, not the character with
            // code 0.
            ratingView.setRating('0');
        }

        TextView title = (TextView) v.findViewById(R.id.textview_title);
        TextView price = (TextView) v.findViewById(R.id.textview_price);
        TextView unit = (TextView) v.findViewById(R.id.textview_unit);
        TextView currency = (TextView) v.findViewById(R.id.textview_curreny);

        // The rating label goes into the unit field, followed by a colon; no label leaves it empty.
        if (!TextUtils.isEmpty(photoInfo.getRating1Lable())) {
            unit.setText(photoInfo.getRating1Lable() + ":");
        } else {
            unit.setText("");
        }
        title.setText(photoInfo.getTitle());
        price.setText(photoInfo.getPrice());
        // Any exception raised while building the text is swallowed, and the currency view keeps
        // whatever text it had before.
        try {
            if (!TextUtils.isEmpty(photoInfo.getUnit())) {
                // With a unit, the text is the filtered currency, a slash, then the filtered unit;
                // currency C and unit U give "C/U". Without a unit, only the currency is shown.
                currency.setText(AppsUtils.filterCurrency(
                        photoInfo.getCurrency(), context)
                        + "/"
                        + ResourceUtils.filterUnit(photoInfo.getUnit()
                        .toString()));
            } else {
                currency.setText(AppsUtils.filterCurrency(
                        photoInfo.getCurrency(), context));
            }
        } catch (Exception e) {
        }
        return v;
    }
}
