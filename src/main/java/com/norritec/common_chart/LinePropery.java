package com.norritec.common_chart;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a line chart is drawn: title, axis labels and formats, line style, grid, tap marker and the
 * exponent range of a log x axis. Handed to the full-screen chart screens as the "LinePropery" extra.
 */
public class LinePropery implements Parcelable {
    public String title = "";
    public String xLabel = "";
    public String yLabel = "";
    public int lineColor = Color.BLUE;
    public float lineWidth = 1.5f;
    public boolean drawCircles = false;
    public boolean drawValues = false;
    public boolean drawLine = true;
    public boolean showTitle = true;
    /** A tap on the chart marks the nearest point and shows its reading. */
    public boolean highlight = true;
    public boolean autoScale = true;
    public boolean showGrid = true;
    /** 0: samples on x; 1: a spectrum, whose y axis starts at zero. */
    public int scaleMode = 0;
    /** x range of a log chart, as powers of ten (used when xMaxExp > xMinExp). */
    public int xMinExp = 0;
    public int xMaxExp = 0;
    public Aaxis_Prop xAxis = new Aaxis_Prop("", "", 2);
    public Aaxis_Prop yAxis = new Aaxis_Prop("", "", 2);

    public LinePropery() {
    }

    protected LinePropery(Parcel in) {
        title = in.readString();
        xLabel = in.readString();
        yLabel = in.readString();
        lineColor = in.readInt();
        lineWidth = in.readFloat();
        boolean[] b = new boolean[7];
        in.readBooleanArray(b);
        drawCircles = b[0];
        drawValues = b[1];
        drawLine = b[2];
        showTitle = b[3];
        highlight = b[4];
        autoScale = b[5];
        showGrid = b[6];
        scaleMode = in.readInt();
        xMinExp = in.readInt();
        xMaxExp = in.readInt();
        xAxis = in.readParcelable(Aaxis_Prop.class.getClassLoader());
        yAxis = in.readParcelable(Aaxis_Prop.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(xLabel);
        dest.writeString(yLabel);
        dest.writeInt(lineColor);
        dest.writeFloat(lineWidth);
        dest.writeBooleanArray(new boolean[]{drawCircles, drawValues, drawLine, showTitle, highlight, autoScale, showGrid});
        dest.writeInt(scaleMode);
        dest.writeInt(xMinExp);
        dest.writeInt(xMaxExp);
        dest.writeParcelable(xAxis, flags);
        dest.writeParcelable(yAxis, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinePropery> CREATOR = new Creator<LinePropery>() {
        public LinePropery createFromParcel(Parcel in) {
            return new LinePropery(in);
        }

        public LinePropery[] newArray(int size) {
            return new LinePropery[size];
        }
    };
}
