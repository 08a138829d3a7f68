/*
 * Array adapter whose rows come from the item_drop_down layout. Both the dropdown rows and the
 * closed view take their text from MainActivity.objectNames by position, not from the values list
 * passed in, and both hide the arrow on the last entry. The two lists must therefore match in
 * length and order, or positions run past objectNames and throw IndexOutOfBoundsException.
 */
package com.alreno.lanberix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class MenuItemAdapter extends ArrayAdapter<String> {

    public final int rowHeightPx;

    public MenuItemAdapter(final MainActivity context, ArrayList<String> values) {
        super(context, R.layout.item_drop_down, R.id.item_drop_down_addText, values);

        float scale = getContext().getResources().getDisplayMetrics().density;
        // Fixed 50 dp row height converted to pixels and rounded: at density 2.75 it is 50 * 2.75
        // + 0.5 = 138.0, which is cast to 138.
        rowHeightPx = (int) ((50)*scale + 0.5f);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // ------------ INFLATE VIEW ------------
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the XML root's layout params are not applied; the
            // row height is set by hand on the next lines.
            row = inflater.inflate(R.layout.item_drop_down, null);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeightPx);
            row.setLayoutParams(lp);
        }

        // ------------ SET TEXT ------------
        TextView text_item = row.findViewById(R.id.item_drop_down_addText);
        text_item.setText(MainActivity.objectNames.get(position));

        // -------- IF LAST ITEM -> HIDE ARROW --------
        ImageView arrow = row.findViewById(R.id.item_drop_down_arrImg);
        // Visibility is set in both branches because a recycled row may still carry the earlier
        // setting.
        if(position == MainActivity.objectNames.size() - 1) {
            arrow.setVisibility(View.INVISIBLE);
        }
        else {
            arrow.setVisibility(View.VISIBLE);
        }
        // A new touch listener is attached on every bind, replacing the previous one.
        arrow.setOnTouchListener(new RulerTextTouchListener());

        return row;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the row and fills in the adapter's own value, which
        // the next lines overwrite.
        View row = super.getView(position, convertView, parent);

        // ------------ SET TEXT ------------
        TextView text_item = row.findViewById(R.id.item_drop_down_addText);
        text_item.setText(MainActivity.objectNames.get(position));

        // -------- IF LAST ITEM -> HIDE ARROW --------
        ImageView arrow = row.findViewById(R.id.item_drop_down_arrImg);
        if(position == MainActivity.objectNames.size() - 1) {
            arrow.setVisibility(View.INVISIBLE);
        }
        else {
            arrow.setVisibility(View.VISIBLE);
        }
        // The closed view uses a different touch listener class from the dropdown rows.
        arrow.setOnTouchListener(new RulerTextTouchListenerAlt());

        return row;
    }

}
