/*
 * Drives a ConvenientBanner of ads found inside a given view and sets two captions beside it once,
 * at construction. bindAds gives the banner a holder factory for page images, the dot indicator
 * drawables and a click listener over the same list. startAutoPlay and stopAutoPlay start and stop
 * page turning.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

public class AdBelowBanner {
    private ConvenientBanner banner;
    private TextView typeNameView;
    private TextView descView;
    /**
     * Package-private so AdItemClickListener can start activities from this context.
     */
    Context context;

    /**
     * desc goes to tv_desc and typeName to tv_typeName.
     */
    public AdBelowBanner(Context context, View view,String desc, String typeName, View.OnClickListener moreClickListener ){
        this.context = context;
        banner= (ConvenientBanner) view.findViewById(R.id.adBelowView);
        typeNameView= (TextView) view.findViewById(R.id.tv_typeName);
        descView= (TextView) view.findViewById(R.id.tv_desc);
        typeNameView.setText(typeName);
        descView.setText(desc);

    }
    public void bindAds(List<AdBelow> data){
        // AdHolderFactory makes one AdImageHolder per page, and the click listener keeps this same
        // list, so a page position indexes both.
        banner.setPages(new AdHolderFactory(this),data)
                .setPageIndicator(new int[]{R.drawable.ad_point,R.drawable.ad_point_seleted})
        .setOnItemClickListener(new AdItemClickListener(this,data));
    }
    public void startAutoPlay(){
        if (banner!=null) {
            banner.startTurning(3000L);
        }
    }
    public void stopAutoPlay(){
        banner.stopTurning();
    }

    /**
     * Creates and fills the view for one banner page; as an inner class, each instance belongs to
     * an AdBelowBanner.
     */
    public class AdImageHolder implements com.bigkoo.convenientbanner.holder.Holder<AdBelow>{
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView=new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdBelow data) {
            // Loads the ad's picUrl, cropped to a circle with bitmaps taken from Glide's shared
            // pool; skipMemoryCache(false) keeps the memory cache in use.
            com.bumptech.glide.Glide.with(context).load(data.picUrl)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(context).getBitmapPool())}).skipMemoryCache(false)
                    .crossFade().dontAnimate().into(imageView);
        }
    }
}
