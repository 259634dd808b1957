/*
 * Supplies one row view per string in a list, reusing recycled rows through a ViewHolder kept in
 * each row's tag. Each call sets the text size, background and text color again, because a
 * recycled row still carries the settings of the row it showed before.
 */
package com.obranix.english.tafseer.katheer;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * this custom Array Adapter changes the text color of the Bookmark text and
 * the row background according to the chosen day or night mode
 */
public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private String bookMark;
    private String listType;
    private final ArrayList<String> names;
    private String prefvalue;
    private int fontSize;
    /**
     * names is also handed to ArrayAdapter, so the adapter's item count and getView's lookups use
     * the same list.
     */
    public MyPerformanceArrayAdapter(Activity context, ArrayList<String> names, String preValue,int fontSize, String bookMark,String listType) {
        super(context, R.layout.list_row, names);
        this.context = context;
        this.names = names;
        this.prefvalue=preValue;
        this.fontSize=fontSize;
        this.bookMark=bookMark;
        this.listType=listType;
    }

    static class ViewHolder {
        public TextView text;
        public LinearLayout mainLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its two views; a recycled row gets them back
        // from its tag.
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.list_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) rowView.findViewById(R.id.row_textview);
            viewHolder.mainLayout = (LinearLayout) rowView.findViewById(R.id.main_row_bg);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // The size is set on every call because a recycled row may hold a different one.
        viewHolder.text.setTextSize(fontSize);
        // Any preference other than "Day", in any letter case, takes the night branch below.
        if(prefvalue.equalsIgnoreCase("Day")){
            viewHolder.mainLayout.setBackgroundResource(R.drawable.item_bg);
            // In demo books, headings past the demo chapter limit are greyed out.
            if(position>BookDataGetSet.getDemoChptr() && DataGetSet.getBookType().equals("Demo") && listType.equals("Heading")){
                viewHolder.text.setTextColor(Color.GRAY);
            }else{
                // Every row whose text matches the bookmark, ignoring case, is highlighted, so
                // duplicates are all highlighted.
                if(bookMark.equalsIgnoreCase(names.get(position))){
                    viewHolder.text.setTextColor(Color.BLUE);
                }
                else{
                    viewHolder.text.setTextColor(Color.BLACK);
                }
            }

        }else{
            viewHolder.mainLayout.setBackgroundColor(Color.BLACK);
            viewHolder.mainLayout.setBackgroundResource(R.drawable.title_ng);

            if(position>BookDataGetSet.getDemoChptr() && DataGetSet.getBookType().equals("Demo") && listType.equals("Heading")){
                viewHolder.text.setTextColor(Color.GRAY);
            }else{

                // Night mode uses yellow for the bookmark and white for other rows, against the
                // dark background.
                if(bookMark.equalsIgnoreCase(names.get(position))){
                    viewHolder.text.setTextColor(Color.YELLOW);
                }else{
                    viewHolder.text.setTextColor(Color.WHITE);
                }
            }


        }

        viewHolder.text.setText(names.get(position));

        return rowView;
    }
}
