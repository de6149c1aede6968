/*
 * Pager adapter for PhotoGalleryActivity that shows one zoomable PhotoView for each ImageBean in
 * the given list. Each page is inflated when the pager asks for it, and its image is loaded from
 * the bean's URL through ImageLoader. Tapping a page closes the gallery. Pages are removed from
 * the container when the pager destroys them.
 */
package com.syvizo.notepad.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.syvizo.notepad.util.ImageLoader;
import com.syvizo.notepad.database.ImageBean;

import fresh.notes.googleplay.R;

import java.util.List;

class PhotoGalleryAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private List images;
    private ViewPager viewPager;
    Context context;
    private final PhotoGalleryActivity activity;

    public PhotoGalleryAdapter(ViewPager viewPager, Context context, List images) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewPager = viewPager;
        this.context = context;
        // The cast requires the context passed in to be a PhotoGalleryActivity.
        this.activity = (PhotoGalleryActivity) context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageBean bean = (ImageBean) images.get(position);
        // Inflated with a null parent and added to the container by hand. destroyItem undoes the
        // addView.
        View imageLayout = inflater.inflate(R.layout.abs_gallery_item, null);
        PhotoView view = (PhotoView) imageLayout.findViewById(R.id.item_image);
        ImageLoader.loadImage(context, bean.getUrl(), view);
        view.enable();
        view.setOnClickListener(new PhotoClickListener(this));
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identities is
        // enough.
        return view == object;
    }
}
