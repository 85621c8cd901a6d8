/*
 * Builds list rows for AnalysisData items. Each row is numbered from 1, shows the title and one
 * label per tool bit in flags, and shows a preview marker for pro-only items when the device is
 * neither unlocked nor enabled. Rows are recycled, and their views are cached in a ViewHolder
 * stored in the row's tag.
 */
package com.norritec.group_resource.act_cir_analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.calc.DeviceUtils;

public class CirAnalysisAdapter extends BaseAdapter {
    Context context;
    ArrayList<AnalysisData> items = new ArrayList<AnalysisData>();
    private LayoutInflater inflater;
    Myapp app;

    /**
     * Caches the six TextViews of a row so recycled rows skip repeated findViewById lookups.
     */
    static class ViewHolder {
        TextView numView, titleView, spreadsheetView,pythonView,octaveView, previewView;
    }

    public CirAnalysisAdapter(Myapp app, Context c, ArrayList<AnalysisData> items) {
        this.context = c;
        this.inflater = LayoutInflater.from(context);
        // The caller's list object is kept rather than copied, so changes made to it appear after
        // notifyDataSetChanged.
        this.items = items;
        this.app = app;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when no recycled view is offered. Otherwise the cached holder
        // is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_cir_analysis, null);
            holder = new ViewHolder();
            holder.numView = convertView.findViewById(R.id.tv_num);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.spreadsheetView = convertView.findViewById(R.id.tv_spreadsheet);
            holder.pythonView = convertView.findViewById(R.id.tv_python);
            holder.octaveView = convertView.findViewById(R.id.tv_octave);
            holder.previewView = convertView.findViewById(R.id.tv_preview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AnalysisData data = items.get(position);
        // Position 0 is shown as "1. ".
        holder.numView.setText((position + 1) + ". ");
        holder.titleView.setText(data.title);
        // Each label is set to either VISIBLE or GONE on every call, because a recycled row keeps
        // the visibility left by the item it showed before.
        holder.spreadsheetView.setVisibility(data.hasSpreadsheet()?View.VISIBLE:View.GONE);
        holder.pythonView.setVisibility(data.hasPython()?View.VISIBLE:View.GONE);
        holder.octaveView.setVisibility(data.hasOctave()?View.VISIBLE:View.GONE);

        // The preview marker shows only for proOnly items and only when the device is neither
        // unlocked nor enabled.
        if (DeviceUtils.isUnlocked(app) || DeviceUtils.isEnabled()) {
            holder.previewView.setVisibility(View.GONE);
        } else {
            if (data.proOnly) {
                holder.previewView.setVisibility(View.VISIBLE);
            } else {
                holder.previewView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
