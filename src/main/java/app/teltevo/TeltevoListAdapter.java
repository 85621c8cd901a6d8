/*
 * Turns the demo list into ListView rows. Each title is numbered by its position, and the badge,
 * icon, description and section-header views are switched from the entry's flags. getView reuses
 * recycled row views by storing a ViewHolder in each view's tag, so the lookups by id happen only
 * when a row is first inflated. Every flag branch sets both the visible and the gone state,
 * because a recycled row still shows whatever the previous item left.
 */
package app.teltevo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

/**
 * Adapter for TeltevoDemo rows, each with a title, description, icon, badges and an optional
 * section header. items must contain only TeltevoDemo objects.
 */
public class TeltevoListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Kept by reference, so the adapter reflects later changes made to the caller's list.
     */
    List items;

    public TeltevoListAdapter(Context c, List _items)
    {
        this.inflater=LayoutInflater.from(c);
        this.items=_items;
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * Returns null outside 0 to size minus 1 instead of throwing, unlike getView, which calls
     * items.get directly.
     */
    public Object getItem(int i)
    {
        final int count=items.size();

        if (i>=0 && i<count)
        {
            return items.get(i);
        }
        else
        {
            return null;
        }
    }

    /**
     * Row ids are the positions themselves, not the demo's id field.
     */
    public long getItemId(int i) { return i; }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView==null)
        {
            //No reuseable convertView. Build a new one from XML
            convertView=inflater.inflate(R.layout.listadapter_logsim,null);

            holder=new ViewHolder();
            holder.titleView= (TextView)convertView.findViewById(R.id.title);
            holder.descView= (TextView)convertView.findViewById(R.id.tv_desc);
            holder.iconView = convertView.findViewById(R.id.imageView1);

            holder.inAppView = convertView.findViewById(R.id.tv_inapp);
            holder.previewView = convertView.findViewById(R.id.tv_preview);
            holder.proView = convertView.findViewById(R.id.tv_pro);
            holder.newView=convertView.findViewById(R.id.tv_new);
            holder.updateView = convertView.findViewById(R.id.iv_update);
            holder.proView = convertView.findViewById(R.id.tv_pro);
            holder.ultraView = convertView.findViewById(R.id.tv_ultra);

            holder.sectionLayout = convertView.findViewById(R.id.ll_section);
            holder.sectionNameView = convertView.findViewById(R.id.tv_sectionname);

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }

        TeltevoDemo d = (TeltevoDemo)items.get(position);

        // position+1 is added before the text is joined, since evaluation runs left to right, so
        // position 0 with title Introduction shows "1. Introduction".
        holder.titleView.setText(position+1 + ". "+ d.title);

        // description must not be null; the TeltevoDemo constructor sets it to "".
        if(d.description.length()==0)
        {
            holder.descView.setVisibility(View.GONE);
        }
        else
        {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(d.description);
        }

        // Both 0 and -1 mean no icon; every demo in the catalog passes -1, so the icon is hidden
        // for all of them.
        if(d.iconRes==0 || d.iconRes==-1)
        {
            holder.iconView.setVisibility(View.GONE);
        }
        else
        {
            holder.iconView.setImageResource(d.iconRes);
            holder.iconView.setVisibility(View.VISIBLE);
        }

        // The badge views below follow the same visible-or-gone pattern, one view per flag.
        if(d.inApp)
        {
            holder.inAppView.setVisibility(View.VISIBLE);
        }
        else{
            holder.inAppView.setVisibility(View.GONE);
        }

        if(d.hasPreview)
        {
            holder.previewView.setVisibility(View.VISIBLE);
        }
        else{
            holder.previewView.setVisibility(View.GONE);
        }

        if(d.hasPro)
        {
            holder.proView.setVisibility(View.VISIBLE);
        }
        else{
            holder.proView.setVisibility(View.GONE);
        }

        if(d.hasUltra)
        {
            holder.ultraView.setVisibility(View.VISIBLE);
        }
        else{
            holder.ultraView.setVisibility(View.GONE);
        }

        if(d.isNew)
        {
            holder.newView.setVisibility(View.VISIBLE);
        }
        else{
            holder.newView.setVisibility(View.GONE);
        }

        if(d.hasUpdate)
        {
            holder.updateView.setVisibility(View.VISIBLE);
        }
        else{
            holder.updateView.setVisibility(View.GONE);
        }

        // The section name text is written only when the header is shown; a hidden header may keep
        // an older name, which stays invisible.
        holder.sectionLayout.setVisibility(d.getHasSection()?View.VISIBLE:View.GONE);
        if(d.getHasSection()) holder.sectionNameView.setText(d.sectionName);

        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row needs no findViewById calls.
     */
    static class ViewHolder
    {
        TextView titleView;
        TextView descView;
        ImageView iconView;
        TextView inAppView;
        TextView previewView;
        TextView proView;
        TextView ultraView;
        TextView newView;
        ImageView updateView;

        LinearLayout sectionLayout;
        TextView sectionNameView;
    }
}
