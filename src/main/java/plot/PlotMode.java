package plot;

/** How the magnitude of a frequency sweep is put on the y axis: as it is, as log10, or in dB. */
public enum PlotMode {
    PLOT_LINEAR, PLOT_LOG, PLOT_DB
}
