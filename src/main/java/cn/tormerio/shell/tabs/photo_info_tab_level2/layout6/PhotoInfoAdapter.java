/*
 * Binds each PageInfo in the adapter's list to a row showing a thumbnail, a title, a brief with
 * HTML tags removed, and a call button that is visible only when the entry has a phone number.
 * getView reuses the recycled view when one is given and otherwise inflates a fixed layout. Each
 * bind gives the row's button a new TelClickListener that holds that row's item, so a tap dials
 * the number of the entry currently shown. The constructors pass their arguments to
 * AppsBaseAdapter, which supplies the context and dataList that getView reads.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 图文列表信息
 * 
 */
public final class PhotoInfoAdapter extends  AppsBaseAdapter<PageInfo>
{
    /**
     * Overwritten on every getView call, so it only ever refers to the button of the row bound
     * most recently.
     */
    private Button telButton;

    /**
     * The resource id goes only to the base class; getView always inflates
     * adapter_tabs_photo_info_tab_level2_layout6 whatever id is passed here.
     */
    public PhotoInfoAdapter(Context context, int resource, List<PageInfo> objects)
	{

		super(context, resource,objects);

	}

	public PhotoInfoAdapter(Context context, int resource, int textViewResourceId, List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects,
			View defaultSelectView) {
		super(context, resource, textViewResourceId, objects, defaultSelectView);
	}
    
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View returnedView;

        if (convertView == null)
        {
            // Rows are inflated only when no recycled view is available; a recycled row's picture,
            // title and brief are each set or cleared below.
            returnedView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout6, null);
        }
        else
        {
            returnedView = convertView;
        }
        // position comes from the hosting list, so it indexes the same dataList the base adapter
        // counts.
        PageInfo item = dataList.get(position);
        ImageView imageView = (ImageView)returnedView.findViewById(R.id.level2_layout6_imageView1);

        // For a null entry the view is returned as it is, so a recycled row keeps whatever it
        // showed last.
        if (item != null)
        {
            // With no picture the ImageView shows the placeholder, not an earlier row's image.
            if (item.getPicture1() != null && !item.getPicture1().equals(""))
            {
                // Loads the picture from its URL into the thumbnail at 160 by 120, the same size
                // the detail screen uses.
                ImageUtils.setBitmapWithURL(imageView, item.getPicture1(),160, 120);
            }
            else
            {
                imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
            }
            ((TextView)returnedView.findViewById(R.id.level2_layout6_textview_title)).setText(item.getTitle());
            TextView textView = (TextView)returnedView.findViewById(R.id.level2_layout6_textview_desc);
            // Likewise, an empty brief clears the previous row's text.
            if (!TextUtils.isEmpty(item.getBriefDescription()))
            {
                // Removes tags with delHTMLTag first and then passes the text through
                // filterHtmlEncoding, the same order the detail screen uses for its brief text.
                textView.setText(ResourceUtils.filterHtmlEncoding(AppsUtils.delHTMLTag(item.getBriefDescription())));
            }
            else
            {
                textView.setText("");
            }
            telButton =(Button)returnedView.findViewById(R.id.level2_layout6_tel);
            if (item != null && !TextUtils.isEmpty(item.getPhone()))
            {
            	telButton.setVisibility(View.VISIBLE);
            }
            else
            {
            	// INVISIBLE rather than GONE keeps the button's space, so a row's layout is the
            	// same with or without a phone number.
            	telButton.setVisibility(View.INVISIBLE);
            }
            // Replacing the listener on every bind means a recycled button never keeps a listener
            // for the entry it showed before.
            telButton.setOnClickListener(new TelClickListener(PhotoInfoAdapter.this,item));
            
        }
        return returnedView;
		
	}

    }
