/*
 * Binds product rows for the shop detail list. getView reuses a view holder stored in the row's
 * tag, then fills in the first product image, the star rating, the formatted price, the currency
 * or unit text and colours that depend on purpose. Images come from imageCache, a URL-to-bitmap
 * map that AdapterImageCallback fills after each asynchronous load. releaseBitmap recycles every
 * cached bitmap and empties the map. The constructor also opens the orders DAO from
 * AppsDatabaseHelper.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.config.AppsConfig;
import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.j256.ormlite.dao.Dao;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情界面适配器
 */
public final class ShopDetailAdapter  extends AppsBaseAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> {
	
	/**
	 * The key is the image URL. AdapterImageCallback writes to it and getView reads it. Nothing
	 * but releaseBitmap removes entries.
	 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	 
    private ImageUtils imageLoader = new ImageUtils();
    private Dao<ShoppingCart, Integer> ordersDao= null;// 订单数据
    
	AppsDatabaseHelper databaseHelper; 
	public ProductClickListener  productClickListener;
	
	public ShopDetailAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> infors, Context context) {
		super(infors, context);
		
		databaseHelper = new AppsDatabaseHelper(context);
		// If the DAO cannot be obtained, the error is printed and ordersDao stays null.
		try {
			ordersDao = databaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public final void SetproductClickListen(ProductClickListener productClickListen ){
		 productClickListener = productClickListen;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ShopDetailViewHolder holder = null;
		// The holder is created and its views looked up only when a row is inflated. A recycled
		// row gets the holder back from its tag.
		if (convertView == null) {
		holder = new ShopDetailViewHolder(this);
		//获取xml并且转换成view对象
		 convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_base_lynxinshop_detail, null);

		 holder.imageView  = (ImageView)convertView.findViewById(R.id.imageView);
		 holder.ratingView = (AppsRatingView)convertView.findViewById(R.id.rating_view);
		 holder.nameTextView = (TextView)convertView.findViewById(R.id.textview_name);
		 holder.priceTextView = (TextView)convertView.findViewById(R.id.textview_price);
		 holder.ratingView = (AppsRatingView)convertView.findViewById(R.id.rating_view);
		 holder.unitTextView = (TextView)convertView.findViewById(R.id.textview_unit); 
		 holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.mLimearlayout_shopdetail);
		 
		 convertView.setTag(holder);

		}else{
			//通过view的getTag方法将其中的ViewHolder对象取出来 
			 holder   = (ShopDetailViewHolder) convertView.getTag();
		}

		SpecialPhotoInfoTabVO.SpecialPageInfo pageInfo = dataList.get(position);
		// A new listener is made on every bind so that a recycled row opens the product it shows
		// now, not the one it showed before.
		holder.itemLayout.setOnClickListener(new ProductItemClickListener(this,pageInfo ));
		
		String url  = null;
		// Only the first image entry is used. A null or empty list, a null first entry or an empty
		// URL leaves url null, and the row's background is cleared.
		if(pageInfo.getProductImageVOList()!=null && pageInfo.getProductImageVOList().size()>0  && pageInfo.getProductImageVOList().get(0)!=null  ){
			if(!TextUtils.isEmpty(pageInfo.getProductImageVOList().get(0).getImageURL()))
				url=pageInfo.getProductImageVOList().get(0).getImageURL();
		}

		
		if (!TextUtils.isEmpty(url)) {
			// On a cache hit the rounded bitmap is drawn at once. On a miss the row is blank, the
			// load is asynchronous and its result only goes into the cache, so the picture appears
			// on a later getView for this URL.
			if (imageCache.get(url) != null) {
				
					imageCache.get(url);
					// 进行渲染操作
					holder.imageView.setBackgroundDrawable(new BitmapDrawable(imageCache.get(url)));
			
			}else{
//				 获取imageView对象
				holder.imageView.setTag(new Integer(position));
				holder.imageView.setBackgroundDrawable(null);
				imageLoader.synLimitedSizeRadiusImage(context, url, 160, 120, position, holder.imageView, true, new AdapterImageCallback(this));
			}
		}else{
			// 进行渲染操作
			holder.imageView.setBackgroundDrawable(null);
		}
		
		if (!TextUtils.isEmpty(pageInfo.getRating())) {
			// Passes the first character of the rating string, the digit that the view reads. For
			// example "4" fills four stars.
			holder.ratingView.setRating(pageInfo.getRating().charAt(0));
		} else {
			// With no rating, the character '0' is passed.
			holder.ratingView.setRating('0');
		}
		if (!TextUtils.isEmpty(pageInfo.getPrice())) {										
			// The price is shown with two decimals: "12.5" becomes "12.50" and "3" becomes "3.00".
			// A price that is not numeric throws NumberFormatException out of getView.
			double price =  Double.valueOf(pageInfo.getPrice());
			DecimalFormat df = new DecimalFormat("0.00");
			holder.priceTextView.setText(df.format(price));
		} else {
			holder.priceTextView.setText("");
		}
		
		
	// If building the unit text throws, the text view keeps the text from this row's previous
	// binding.
	try {
			  if(!TextUtils.isEmpty(pageInfo.getUnit())){
//				  单位存在，则显示币种/单位
		    	holder.unitTextView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(),context)+"/"+ResourceUtils.filterUnit(pageInfo.getUnit().toString(),pageInfo.getUnit_text()));
		    	}else{
//		    		单位不存在，则将币种直接显示
		    	holder.unitTextView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(),context));
		    }
		
	} catch (Exception e) {
	}
		
		

			holder.nameTextView.setText(pageInfo.getProductName());
		
		// When purpose is 1, the price is red and the unit is shown. When it is 2, the price text
		// is replaced by showName in orange and the unit is hidden. Any other value keeps the
		// colour and visibility from the row's previous binding. A purpose that is not numeric
		// throws.
		int purpose = Integer.parseInt(pageInfo.getPurpose());
		if (purpose == 1) {
			holder.priceTextView.setTextColor(context.getResources().getColor(R.color.red));
			holder.unitTextView.setVisibility(View.VISIBLE);
		} else if (purpose == 2) {
			holder.priceTextView.setText(pageInfo.getShowName());
			holder.priceTextView.setTextColor(context.getResources().getColor(R.color.orange));
			holder.unitTextView.setVisibility(View.GONE);
		}
		
		// This global config flag hides price, unit and rating with INVISIBLE, so they still take
		// up space in the layout.
		if(AppsConfig.hidePriceInfo){
			holder.priceTextView.setVisibility(View.INVISIBLE);
			holder.unitTextView.setVisibility(View.INVISIBLE);
			holder.ratingView.setVisibility(View.INVISIBLE);
		}
		
		
		return convertView;
	}

	// 集合里面的Bitmap对象进行释放
	public void releaseBitmap() {
		// 如果集合大小大于0
		if (imageCache != null && imageCache.size() > 0) {
			// 使用下面的方式来遍历
			for (Map.Entry<String, Bitmap> entry : imageCache.entrySet()) {
				// Each bitmap that is not null and not yet recycled is recycled, then the map is
				// cleared. After that, getView misses the cache for every URL and loads again.
				Bitmap bitmap = entry.getValue();
				// 不为空 而且没被释放
				if (bitmap != null
						&&
						// 没被释放
						!bitmap.isRecycled()) {
					// 调用系统的内存回收机制
					bitmap.recycle();

				}

			}

			// 清空图片集合
			imageCache.clear();
		}
	}
	


}
