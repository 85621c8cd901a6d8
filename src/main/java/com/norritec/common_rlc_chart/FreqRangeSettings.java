package com.norritec.common_rlc_chart;

import java.io.Serializable;

import app.freq.FrequencyRange;
import plot.PlotMode;

/**
 * Stores frequency range + plot options for Activity_rlc_freq_plot2.
 * Contains FrequencyRange (fL, fH, n_points, bLogScale),
 * plotType (PLOT_LOG / PLOT_LINEAR / PLOT_DB),
 * and dbFactor (multiplier applied to log10 of the magnitude for dB).
 */
public class FreqRangeSettings implements Serializable
{
    /**
     * Read directly by the activity and the dialog. Serializable so it can travel as the
     * "FreqRangePlot2" extra.
     */
    FrequencyRange range;
    PlotMode plotType;
    int dbFactor;

    public FreqRangeSettings(FrequencyRange freqRange, PlotMode plotType, int dbFactor)
    {
        this.range = freqRange;
        this.plotType = plotType;
        this.dbFactor = dbFactor;
    }

    /** Deep clone for passing into sub-dialogs */
    public FreqRangeSettings my_clone()
    {
        // Only range needs a clone; plotType and dbFactor are copied as values.
        return new FreqRangeSettings(this.range.my_clone(), this.plotType, this.dbFactor);
    }
}
