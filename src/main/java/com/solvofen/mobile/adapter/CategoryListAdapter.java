/*
 * Fills a list with the categories from DataService whose display type is empty, and shows each
 * one as a darkened image with its name in upper case. Taps go to an OnCategoryClickListener. The
 * data is loaded once, in the constructor, so categories that DataService gains later appear only
 * in a new adapter. Each image is a drawable found by a name built from the category's zone id.
 */
package com.solvofen.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView2;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.DataService;

import java.util.List;

public class CategoryListAdapter extends ArrayAdapter<Category> {

    private LayoutInflater mLayoutInflater;

    /**
     * May be null; taps are then ignored.
     */
    private OnCategoryClickListener listener;

    public CategoryListAdapter(Context context, int resource, OnCategoryClickListener listener) {
        super(context, resource);

        mLayoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        generateData();
    }


    private void generateData() {

        List<Category> all = DataService.getInstance().getAvailableCategories();

        // only categories without a special display type are listed
        for (Category cat : all) {
            // The display type must be non-null, since isEmpty is called on it directly.
            if (cat.getDisplayType().isEmpty()) add(cat);
        }
    }

    static class ViewHolder {
        DynamicHeightImageView2 imageView;
        TextView txtTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Category category = getItem(position);

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.category_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (DynamicHeightImageView2) convertView.findViewById(R.id.imageView);
            // The filter is set only when a view is inflated, because a recycled view keeps it.
            // MULTIPLY with gray 123 scales each channel to about 123/255 ≈ 48%, which darkens the
            // image.
            viewHolder.imageView.setColorFilter(Color.rgb(123,123,123), PorterDuff.Mode.MULTIPLY);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.imageView.setImageDrawable(getImage(category.getZoneId()));
        viewHolder.txtTitle.setText(category.getName().toUpperCase());

        // A new listener is set on every bind, so a recycled row reports the category now at its
        // position rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(category);
                }
            }
        });

        return convertView;
    }


    private Drawable getImage(int zoneId) {

        // Zone id 5 gives "cat_5". If no drawable has that name, getIdentifier returns 0, and
        // getDrawable then throws Resources.NotFoundException.
        String imageName= "cat_" + zoneId;
        return getContext().getResources().getDrawable(getContext().getResources().getIdentifier(imageName, "drawable",
                getContext().getPackageName()));
    }

    public interface OnCategoryClickListener {
        public void onItemClick(Category category);
    }

}
