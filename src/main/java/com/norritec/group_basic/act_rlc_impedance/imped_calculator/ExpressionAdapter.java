/*
 * Shows each item of an Expression as one numbered row in a RecyclerView. Operator strings and
 * components each get their own row, in list order, because the row count and each bound item come
 * straight from the Expression's items list. Rows are inflated from one layout and filled through
 * ItemViewHolder, which sets the row number and the title.
 */
package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.aldador.R;

import app.expression.ImpedanceHolder;
import app.util.Logger;

public class ExpressionAdapter extends RecyclerView.Adapter {
    final String tag = "EECAL";
    Expression expression;
    Context context;

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView numberText;
        TextView titleText;
        ImageView deleteButton;
        ImageView editButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            numberText = itemView.findViewById(R.id.tv_num);
            titleText = itemView.findViewById(R.id.tv_title);
            deleteButton= itemView.findViewById(R.id.iv_del);
            editButton= itemView.findViewById(R.id.iv_edit);
        }

        public void bind(Object obj, int index) {
            // A string item shows as itself and a component shows its formatted value; any other
            // type leaves the title blank.
            String title="";
            if (obj instanceof String) {
                title=(String)obj;
            }
            else
            if (obj instanceof ImpedanceHolder) {
                ImpedanceHolder holder=(ImpedanceHolder)obj;
                title= holder.get_impedance_string();
            }

            // Numbers start at 1, so position 0 shows "1.".
            numberText.setText((index + 1) + ".");
            titleText.setText(title);        }

    }

    public ExpressionAdapter(Context context, Expression expression) {
        this.context = context;
        this.expression = expression;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug(tag, "onCreateViewHolder: ");
        View rootview = LayoutInflater.from(parent.getContext()).inflate(R.layout.listadapter_rlc_impedance2, parent, false);
        ItemViewHolder mystudent = new ItemViewHolder(rootview);
        return mystudent;
    }

    public void bindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Logger.debug(tag, "onBindViewHolder: pos=" + position);
        Object obj = expression.items.get(position);
        // Both buttons carry the row's position as their tag, which ties a tap back to the item
        // index.
        holder.deleteButton.setTag(position);
        holder.editButton.setTag(position);
        holder.bind(obj, position);
    }


    @Override
    public int getItemCount() {
        return expression.items.size();
    }

    public void setExpression(Expression exp) {
        // Only the reference changes; no change notification is sent here.
        expression=exp;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns an ItemViewHolder.
        bindViewHolder((ItemViewHolder) holder, position);
    }
}
