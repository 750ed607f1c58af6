/*
 * Click listener for a list row's call button: it dials the phone number of the PageInfo it was
 * created with, using the adapter's context, and does nothing when the entry or its number is
 * missing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.PageInfo;

final class TelClickListener implements View.OnClickListener {
	PhotoInfoAdapter adapter;
	PageInfo item;
	
	TelClickListener(PhotoInfoAdapter adapter,PageInfo item){
		this.adapter=adapter;
		this.item=item;
	}

			@Override
			public final void onClick(View v) {
				try
		        {
		            // Any exception from building or starting the call intent is caught and
		            // ignored.
		            if (item != null && !TextUtils.isEmpty(item.getPhone()))
		            {
		                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone()));
		                adapter.getContext().startActivity(intent);
		            }
		        }
		        catch (Exception ex)
		        {

		        }	
			}
			
		
		};
