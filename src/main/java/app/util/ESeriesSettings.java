package app.util;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.norritec.aldador.Myapp;

public class ESeriesSettings {
    private static ESeriesSettings instance = new ESeriesSettings();
    public enum ESeries {
        e192, e96, e48, e24, e12, e6
    }

    String note = "";
    double minValue = 1.0;
    double maxValue = 10.0;
    private ESeries seriesOne = ESeries.e96;
    private ESeries seriesTwo = ESeries.e24;
    private ESeries seriesThree = ESeries.e24;

    private ESeriesSettings() {

    }

    public static synchronized ESeriesSettings getInstance() {
        return instance;
    }

    public ESeries getSeriesTwo() {
        return seriesTwo;
    }

    public String getLabel() {
        return "";
    } //dummy

    public ESeries getSeriesThree() {
        return seriesThree;
    }

    public ESeries getSeriesOne() {
        return seriesOne;
    }


    public void setSeriesTwo(ESeries seriesTwo) {
        this.seriesTwo = seriesTwo;
    }

    //0:192, 1:96, 2:48, 3:24, 4:12, 5:6
    public void setSeriesTwoByIndex(int index) {
        if ((index<0) || (index>5)) return;
        if (index==0) seriesTwo= ESeries.e192;
        else if (index==1) seriesTwo= ESeries.e96;
        else if (index==2) seriesTwo= ESeries.e48;
        else if (index==3) seriesTwo= ESeries.e24;
        else if (index==4) seriesTwo= ESeries.e12;
        else if (index==5) seriesTwo= ESeries.e6;
    }

    int intValue;

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSeriesThree(ESeries seriesThree) {
        this.seriesThree = seriesThree;
    }

    //0:192, 1:96, 2:48, 3:24, 4:12, 5:6
    public void setSeriesThreeByIndex(int index) {
        if ((index<0) || (index>5)) return;
        if (index==0) seriesThree= ESeries.e192;
        else if (index==1) seriesThree= ESeries.e96;
        else if (index==2) seriesThree= ESeries.e48;
        else if (index==3) seriesThree= ESeries.e24;
        else if (index==4) seriesThree= ESeries.e12;
        else if (index==5) seriesThree= ESeries.e6;
    }

    public void setSeriesOne(ESeries seriesOne) {
        this.seriesOne = seriesOne;
    }

    //0:192, 1:96, 2:48, 3:24, 4:12, 5:6
    public void setSeriesOneByIndex(int index) {
        if ((index<0) || (index>5)) return;
        if (index==0) seriesOne= ESeries.e192;
        else if (index==1) seriesOne= ESeries.e96;
        else if (index==2) seriesOne= ESeries.e48;
        else if (index==3) seriesOne= ESeries.e24;
        else if (index==4) seriesOne= ESeries.e12;
        else if (index==5) seriesOne= ESeries.e6;

    }

    public String getShareDirectory(@NonNull Context context,@NonNull Activity act) {
        Myapp app=(Myapp)act.getApplication();
        final String SHARE_DIR = app.getFilesPath() + "/share";
        return SHARE_DIR;
    }

    /** The last file a result list was saved to ("" when none); the next save offers it again. */
    private String savedFilename = "";

    public String getSavedFilename() {
        return savedFilename;
    }

    public void setSavedFilename(String filename) {
        savedFilename = filename;
    }

    /** Where a new result file goes: the share directory. */
    public String getDefaultFilePath(@NonNull Context context, @NonNull Activity act) {
        return getShareDirectory(context, act);
    }

    // screen metrics, stored by the start screen
    private int width, height, density;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDensity(int density) {
        this.density = density;
    }
}
