/*
 * Describes one row of the complex-equation menu: its position, icon, title, the activity it opens
 * and the matrix dimension that activity should solve. buildItems creates four rows for 2 to 5
 * unknowns, each aimed at Activity_complex_eqn, with the size set through the chaining setMatDim.
 * The Parcelable part writes and reads only iconRes, title, selected, index and enabled.
 */
package com.norritec.group_math_tool.complex_eqn;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;
import com.norritec.group_math_tool.complex_eqn.equation.Activity_complex_eqn;

import java.util.ArrayList;

public class ComplexEqnMenuItem implements Parcelable {
    public int index;
    public int matDim;
    public int iconRes;
    public String title;
    public Class activityClass=null;
    public boolean selected;
    public boolean enabled;

    /**
     * New rows start unselected and disabled, and matDim stays 0 until setMatDim is called.
     */
    public ComplexEqnMenuItem(int index, int iconRes, String title, Class activityClass) {
        this.index = index;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
        this.selected = false;
        this.enabled = false;
    }

    /**
     * Each call builds a new list with titles resolved through context. The index values 0 to 3
     * equal the rows' list positions, and matDim runs from 2 to 5 in the same order.
     */
    public static ArrayList<ComplexEqnMenuItem> buildItems(Context context) {
        ArrayList<ComplexEqnMenuItem> items = new ArrayList<>();
        items.clear();
        items.add(new ComplexEqnMenuItem(0, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn2), Activity_complex_eqn.class).setMatDim(2));
        items.add(new ComplexEqnMenuItem(1, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn3), Activity_complex_eqn.class).setMatDim(3));
        items.add(new ComplexEqnMenuItem(2, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn4), Activity_complex_eqn.class).setMatDim(4));
        items.add(new ComplexEqnMenuItem(3, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn5), Activity_complex_eqn.class).setMatDim(5));
        return items;
    }

    /**
     * Returns this so the call can be chained onto the constructor inside buildItems.
     */
    public ComplexEqnMenuItem setMatDim(int matDim) {
        this.matDim = matDim;
        return this;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0. The Parcel constructor must read the fields back in this
     * exact order: iconRes, title, selected, index, enabled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeInt((true == selected) ? 1 : 0);
        dest.writeInt(index);
        dest.writeInt((true == enabled) ? 1 : 0);
    }

    public static final Parcelable.Creator<ComplexEqnMenuItem> CREATOR = new Parcelable.Creator<ComplexEqnMenuItem>() {
        @Override
        public ComplexEqnMenuItem createFromParcel(Parcel parcel) {
            return new ComplexEqnMenuItem(parcel);
        }

        @Override
        public ComplexEqnMenuItem[] newArray(int i) {
            return new ComplexEqnMenuItem[i];
        }
    };

    /**
     * Reads in write order, and only a stored 1 restores true. matDim and activityClass are not in
     * the parcel, so they keep their defaults of 0 and null.
     */
    public ComplexEqnMenuItem(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        selected = (1 == in.readInt()) ? true : false;
        index = in.readInt();
        enabled = (1 == in.readInt()) ? true : false;
    }
}
